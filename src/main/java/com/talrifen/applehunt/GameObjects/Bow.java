package com.talrifen.applehunt.GameObjects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.talrifen.applehunt.GameWolrd.GameWorld;

/**
 * The bow on the left. It moves only when dragged, and each update keeps it in the sky: below
 * the top strip (y = 18) and above the grass (midPointY + 66).
 */
public class Bow {

    private Vector2 position;
    private float width, height;
    private GameWorld world;

    public Bow(float x, float y, float width, float height, GameWorld world) {
        position = new Vector2(x, y);
        this.width = width;
        this.height = height;
        this.world = world;
    }

    public void update(float delta) {
        position.y = MathUtils.clamp(position.y, 18, world.getMidPointY() + 66 - height);
    }

    public void reset(float x, float y) {
        position.set(x, y);
    }

    public void setPositionY(float y) {
        position.y = y;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
