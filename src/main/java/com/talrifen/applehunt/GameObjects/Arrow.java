package com.talrifen.applehunt.GameObjects;

import com.talrifen.applehunt.AHGame;
import com.talrifen.applehunt.GameWolrd.GameWorld;
import com.talrifen.applehunt.Helpers.AssetLoader;

/**
 * Five arrows a level. At rest the arrow rides on the bow; once fired it flies right, and one
 * that passes the right edge (x = 136) is lost. Losing the fifth ends the game.
 */
public class Arrow {

    private float x, y, startX, width, height, velocityX;
    private int arrowsLeft = 5;
    private boolean fired = false;
    private GameWorld world;

    public Arrow(float x, float y, float width, float height, GameWorld world, AHGame game) {
        this.x = x;
        this.y = y;
        startX = x;
        this.width = width;
        this.height = height;
        this.world = world;
    }

    public void update(float delta) {
        if (!fired) {
            // The same height the world's constructor gives it on the bow.
            Bow bow = world.getBow();
            y = bow.getY() + bow.getHeight() / 2.0f - 3;
            return;
        }
        x += velocityX * delta;
        if (x > 136) {
            arrowsLeft--;
            if (arrowsLeft > 0) {
                x = startX;
                fired = false;
                velocityX = 0;
            } else {
                gameOver();
            }
        }
    }

    // Saves the level and the score where they beat the stored ones, then shows the board.
    private void gameOver() {
        AssetLoader.gameOverAudio.play();
        if (world.getLevel() > AssetLoader.getHighLevel()) {
            AssetLoader.setHighLevel(world.getLevel());
        }
        if (world.getScore() > AssetLoader.getHighScore()) {
            AssetLoader.setHighScore(world.getScore());
            world.highScore();
        } else {
            world.GameOver();
        }
    }

    // Back on the bow, unfired, with all five arrows.
    public void reset(float x, float y) {
        this.x = x;
        this.y = y;
        fired = false;
        velocityX = 0;
        arrowsLeft = 5;
    }

    public void stop() {
        velocityX = 0;
    }

    public boolean isFired() {
        return fired;
    }

    public void setFired(boolean fired) {
        this.fired = fired;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public int getArrowsLeft() {
        return arrowsLeft;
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
