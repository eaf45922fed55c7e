package com.talrifen.applehunt.GameObjects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.talrifen.applehunt.GameWolrd.GameWorld;

/**
 * The apple. It floats at its menu spot in the menu; in play it sits at PLAY_X, right of the
 * resting arrow (x 1 to 33) and left of the tree (x = 120), and moves up and down between the
 * top strip (y = 18) and the grass, faster each level.
 */
public class Apple {

    private static final float PLAY_X = 100;

    private float x, y, menuX, menuY, width, height, menuTime;
    // 1 moving down, -1 moving up, 0 at rest.
    private int direction = 0;
    private Rectangle bounds = new Rectangle(), arrowBounds = new Rectangle();
    private GameWorld world;

    public Apple(float x, float y, float width, float height, GameWorld world) {
        this.x = menuX = x;
        this.y = menuY = y;
        this.width = width;
        this.height = height;
        this.world = world;
    }

    public void update(float delta) {
        y += direction * (25 + 10 * world.getLevel()) * delta;
        float bottom = world.getMidPointY() + 66 - height;
        if (y < 18 || y > bottom) {
            y = MathUtils.clamp(y, 18, bottom);
            direction = -direction;
        }
    }

    public void updateMenu(float delta) {
        menuTime += delta;
        y = menuY + 2 * MathUtils.sin(menuTime * 2);
    }

    public void updateReady() {
        direction = 0;
    }

    public void goToMenu() {
        x = menuX;
        y = menuY;
        direction = 0;
    }

    public void restart(float y) {
        x = PLAY_X;
        this.y = y;
        direction = 0;
    }

    public void start() {
        direction = 1;
    }

    public void stop() {
        direction = 0;
    }

    public void reset(float y) {
        restart(y);
        start();
    }

    public boolean collides(Arrow arrow) {
        bounds.set(x, y, width, height);
        arrowBounds.set(arrow.getX(), arrow.getY(), arrow.getWidth(), arrow.getHeight());
        return bounds.overlaps(arrowBounds);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
