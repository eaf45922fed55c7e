/*
 * Holds the game state machine and the bow, arrow and apple, advances them each frame and scores
 * hits. update dispatches on the current state: RUNNING steps the objects and, when the apple
 * meets the arrow, scores and enters LEVELUP, which after 0.75 s resets the objects, raises the
 * level and returns to RUNNING. menu, ready and restart switch state from outside; they and a hit
 * call the renderer, so setRenderer must come first. GAMEOVER and HIGHSCORE get no update step.
 */
package com.talrifen.applehunt.GameWolrd;

import com.talrifen.applehunt.AHGame;
import com.talrifen.applehunt.GameObjects.Apple;
import com.talrifen.applehunt.GameObjects.Arrow;
import com.talrifen.applehunt.GameObjects.Bow;
import com.talrifen.applehunt.Helpers.AssetLoader;

import java.util.Random;

public class GameWorld {
    public enum GameState {
        MENU, READY, LEVELUP, RUNNING, GAMEOVER, HIGHSCORE
    }

    private GameRenderer renderer;

    private int level = 1;
    private float timeBetweenLevels = 0;
    private int score = 0;
    private Random r = new Random();
    /**
     * Picks the praise image, 1 to 3; it is redrawn at random on each hit.
     */
    private int goodJob = 1;

    private GameState currentState;

    private int midPointY;

    // Game Objects
    private Bow bow;
    private Arrow arrow;
    private Apple apple;

    /**
     * The arrow's y centres it on the bow: midPointY - 25 + 36 / 2 - 3 = midPointY - 10.
     */
    public GameWorld(int midPointY, final AHGame game) {
        currentState = GameState.MENU;
        this.midPointY = midPointY;
        // Create a bow
        bow = new Bow(10, midPointY - 25, 12, 36, this);
        // Create a arrow
        arrow = new Arrow( 1,midPointY - 25 + bow.getHeight()/2.0f - 3,32, 5, this, game);

        apple = new Apple(30, midPointY - 30, 14, 16, this);

    }

    public void updateRunning(float delta) {
        // Caps the step, so a stalled 0.5 s frame moves objects only as far as 0.15 s would.
        if (delta > .15f) {
            delta = .15f;
        }


         bow.update(delta);
         arrow.update(delta);
         apple.update(delta);


        // Tested after all three objects have moved. A hit flashes white for 0.3 s and stops arrow
        // and apple; 1 to 5 arrows left adds that many points (3 left gives +3), and any other
        // count adds 0.
        if (apple.collides(arrow)) {
            renderer.prepareTransition(255, 255, 255, .30f);
            arrow.stop();
            apple.stop();
            AssetLoader.hitApple.play();

            // The score for a hit equals the number of arrows left.

            if(arrow.getArrowsLeft() == 5){
                addScore(5);
            }

            else if(arrow.getArrowsLeft() == 4){
                addScore(4);
            }
            else if(arrow.getArrowsLeft() == 3){
                addScore(3);
            }
            else if(arrow.getArrowsLeft() == 2){
                addScore(2);
            }
            else if(arrow.getArrowsLeft() == 1){
                addScore(1);
            }
            else addScore(0);

            currentState = GameState.LEVELUP;
            // nextInt(3) + 1 yields 1, 2 or 3.
            goodJob = r.nextInt(3)+1;



        }

    }

    private void updateReady(float delta) {
        apple.updateReady();
    }

    private void updateMenu(float delta) {
        apple.updateMenu(delta);
        // Runs every menu frame, so the scoreboard counter is always 0 when a game starts.
        renderer.setScoreInt(0);
    }

    private void updateLevelUp(float delta) {
        // Accumulates the capped-free delta; it is zeroed when the pause ends so the next level-up
        // waits the full 0.75 s again.
        timeBetweenLevels +=delta;

        if(timeBetweenLevels > 0.75f){
            // Reset the arrow

            arrow.reset( 1, midPointY - 25 + bow.getHeight()/2.0f - 3);
            // Reset bow position
            bow.reset( 10,midPointY - 25);
            apple.reset(midPointY -10);
            level++;
            currentState = GameState.RUNNING;
            timeBetweenLevels = 0;
        }
    }

    public void update(float delta) {

        // GAMEOVER and HIGHSCORE fall to default, so nothing moves on those screens.
        switch (currentState) {
            case READY:
                updateReady(delta);
                break;

            case RUNNING:
                updateRunning(delta);
                break;

            case MENU:
                updateMenu(delta);
                break;

            case LEVELUP:
                updateLevelUp(delta);
                break;

            default:
                break;
        }

    }


    public Bow getBow() {
        return bow;
    }

    public Arrow getArrow() {
        return arrow;
    }

    public Apple getApple() {
        return apple;
    }

    // Getting the middle height to help further on.
    public int getMidPointY(){
        return midPointY;
    }

    public void setRenderer(GameRenderer renderer){
        this.renderer = renderer;
    }

    public int getLevel(){
        return level;
    }

    public void setLevel(int level){
        this.level = level;
    }

    public boolean isReady() {
        return currentState == GameState.READY;
    }

    /**
     * Unlike menu and ready, this starts no fade.
     */
    public void start() {
        currentState = GameState.RUNNING;
        apple.start();
    }

    /**
     * Resets score, level and object positions, then menu() switches state and starts a 0.6 s
     * black fade.
     */
    public void restart() {
        score = 0;
        level = 1;
        apple.restart( midPointY - 15);
        arrow.reset( 1, midPointY - 25 + bow.getHeight()/2.0f - 3);
        bow.reset( 10, midPointY-25);
        menu();
    }

    public void menu() {
        currentState = GameState.MENU;
        apple.goToMenu();
        renderer.prepareTransition(0, 0, 0, .60f);
    }

    /**
     * Moves the apple back to its start height and fades in from black over 1 s.
     */
    public void ready() {
        currentState = GameState.READY;
        apple.restart( midPointY - 15);
        renderer.prepareTransition(0, 0, 0, 1f);
    }

    public boolean isGameOver() {
        return currentState == GameState.GAMEOVER;
    }

    public boolean isHighScore() {
        return currentState == GameState.HIGHSCORE;
    }

    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isRunning() {
        return currentState == GameState.RUNNING;
    }

    public boolean isLevelUp() {
        return currentState == GameState.LEVELUP;
    }

    public void GameOver() {
        currentState = GameState.GAMEOVER;
    }

    public void highScore() {
        currentState = GameState.HIGHSCORE;
    }

    public int getScore() {
        return score;
    }

    public void addScore(int increment) {
        score += increment;
    }

    public int getGoodJob() {
        return goodJob;
    }

    public void setGoodJob(int goodJob) {
        this.goodJob = goodJob;
    }
}
