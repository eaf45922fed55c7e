/*
 * Draws each frame from the state held by a GameWorld, through one y-down orthographic camera
 * shared by a SpriteBatch and a ShapeRenderer. render first fills the background bands with
 * shapes, then draws textures, objects and text for the current state in one sprite batch, and
 * last lays a fading rectangle over everything. The fade is a tween on the shared alpha Value:
 * prepareTransition resets it and drawTransition advances it each frame. Buttons come from the
 * InputHandler installed as the input processor, so that handler must be set before construction.
 * scoreInt is the game-over counter that climbs toward the world's score, one step per frame.
 */
package com.talrifen.applehunt.GameWolrd;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.talrifen.applehunt.GameObjects.Apple;
import com.talrifen.applehunt.GameObjects.Arrow;
import com.talrifen.applehunt.GameObjects.Bow;
import com.talrifen.applehunt.Helpers.AssetLoader;
import com.talrifen.applehunt.Helpers.InputHandler;
import com.talrifen.applehunt.TweenAccessors.Value;
import com.talrifen.applehunt.TweenAccessors.ValueAccessor;
import com.talrifen.applehunt.ui.SimpleButton;

import java.util.List;

public class GameRenderer {
    private GameWorld myWorld;
    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;

    private SpriteBatch batcher;


    /**
     * Vertical reference in world units; most y positions below are offsets from it.
     */
    private int midPointY;

    private Bow bow;
    private Arrow arrow;
    private Apple apple;
    private SimpleButton shootButton;
    private List<SimpleButton> menuButtons;
    private List<SimpleButton> gameOverButtons;
    private Color transitionColor;
    private TweenManager manager;
    /**
     * Opacity of the transition overlay, tweened from 1 to 0 by manager; the overlay is drawn only
     * while it is above 0.
     */
    private Value alpha = new Value();
    /**
     * Score shown on the game-over board; it counts up toward GameWorld's score, and GameWorld
     * sets it back to 0 on every menu frame.
     */
    int scoreInt = 0;



    public GameRenderer(GameWorld world, int gameHeight, int midPointY) {
        myWorld = world; // Take the reference of the already created world.

        this.midPointY = midPointY;

        // Grab the reference of the buttons previously created, to draw them.
        shootButton = ((InputHandler) Gdx.input.getInputProcessor()).getShootButton();
        // The cast requires the current input processor to be an InputHandler, or a
        // ClassCastException is thrown here.
        menuButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuButtons();
        gameOverButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameOverButtons();

        cam = new OrthographicCamera();
        // y points down, width is fixed at 136 world units, so 136 is the right edge and 68 the
        // horizontal centre in all coordinates below.
        cam.setToOrtho(true, 136, gameHeight);


        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined); // Attach the camera.

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined); // Attach the camera.

        initiateGameObjects();

        // Used for the Transition Effect when going from screen to screen.
        transitionColor = new Color();
        // Starts a half-second fade from black; it also creates the TweenManager that
        // drawTransition uses, so it must run before the first render.
        prepareTransition(0, 0, 0, .5f);

    }

    // Used to initiate the Game Objects to pass to the screen for drawing
    public void initiateGameObjects() {
        // Only the references are cached; render reads their current positions each frame.
        bow = myWorld.getBow();
        arrow = myWorld.getArrow();
        apple = myWorld.getApple();
    }

    /**
     * Draws the title at 1/2.5 of its region size, centred at x 68; a 200-wide region becomes 80
     * wide and starts at 68 - 40 = 28.
     */
    private void drawMenuUI() {

        //Draw the title image.
        batcher.draw(AssetLoader.title, 68 - AssetLoader.title.getRegionWidth() / 2.5f / 2, midPointY - 60, AssetLoader.title.getRegionWidth() / 2.5f, AssetLoader.title.getRegionHeight() / 2.5f);

        for (SimpleButton button : menuButtons) {
            button.draw(batcher);
        }
    }

    public void render(float delta, float runTime) {
        // Clears to opaque black before anything is drawn.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Begin ShapeRenderer
        shapeRenderer.begin(ShapeType.Filled);
        // This is the background
        shapeRenderer.setColor(170 / 255.0f, 209 / 255.0f, 238 / 255.0f, 1);
        // The sky ends at midPointY + 66, where 11 units of grass start, followed by 52 units of
        // ground from midPointY + 77.
        shapeRenderer.rect(0.0f, 0.0f, 136, midPointY + 66);


        // The mountain strip is drawn only in LEVELUP and RUNNING.
        if (myWorld.isLevelUp() || myWorld.isRunning()) {
            shapeRenderer.setColor(124 / 255.0f, 157 / 255.0f, 181 / 255.0f, 1); //Mountain
            shapeRenderer.rect(0.0f, 0.0f, 136, 18);
        }

        // This is the grass
        shapeRenderer.setColor(66 / 255.0f, 144 / 255.0f, 0, 1);
        shapeRenderer.rect(0.0f, midPointY + 66, 136, 11);

        // This is the ground!
        shapeRenderer.setColor(195 / 255.0f, 133 / 255.0f, 27 / 255.0f, 1);
        shapeRenderer.rect(0.0f, midPointY + 66 + 11, 136, 52);

        shapeRenderer.end();
        // End ShapeRenderer

        // Begin SpriteBatch
        batcher.begin();
        // Disable transparency
        // This is good for performance when drawing images that do not require
        // transparency.
        batcher.disableBlending();
        // Grass and ground textures cover the same rectangles as the shape bands, drawn opaque
        // with blending off.
        batcher.draw(AssetLoader.grass, 0.0f, midPointY + 66, 136, 11);
        batcher.draw(AssetLoader.ground, 0.0f, midPointY + 66 + 11, 136, 52);
        batcher.enableBlending();

        //Draw Tree
        batcher.draw(AssetLoader.appleTree, -18, midPointY + 66 - 40, 39, 40);
        // The trees sit at x -18 and 120, so each is partly off-screen, and their 40-unit height
        // puts their bottoms on the grass top at midPointY + 66.
        batcher.draw(AssetLoader.appleTree, 120, midPointY + 66 - 40, 39, 40);

        // Bow and arrow are drawn before the apple and the UI, so those appear over them.
        drawBowAndArrow();

        // The apple is hidden on the game-over and high-score screens.
        if (!myWorld.isGameOver() && !myWorld.isHighScore()) {
            //draw apple
            batcher.draw(AssetLoader.apple, apple.getX(), apple.getY(), apple.getWidth(), apple.getHeight());
        }

        // Start drawing shoot button

        if (myWorld.isRunning()) {
            shootButton.draw(batcher);
        }


        // Picks the text layer: menu, ready prompt, in-play score (RUNNING or LEVELUP), or the
        // scoreboard for GAMEOVER and HIGHSCORE.
        if (myWorld.isMenu()) {
            drawMenuUI();

        } else if (myWorld.isReady()) {
            drawReady();

        } else {
            if (!myWorld.isGameOver() && !myWorld.isHighScore()) {
                if (myWorld.isLevelUp()){
                    drawLevelUp();
                    // The negative y scale flips glyphs upright under the y-down camera.
                    AssetLoader.shadow.setScale(0.15f, -0.15f);
                    AssetLoader.font.setScale(0.15f, -0.15f);
                    String score = Integer.toString(myWorld.getScore());

                    // Right-aligns the score at about 6 units per digit: "42" puts the shadow at
                    // 136 - 12 - 9 = 115, and the font one unit left and up of it forms the drop
                    // shadow.
                    AssetLoader.shadow.draw(batcher, score, 136 - score.length() * 6 - 9, 6.0f);
                    AssetLoader.font.draw(batcher, score, 136 - score.length() * 6 - 10, 5.0f);


                }
                else{
                    // Set the scale of the fonts.
                    AssetLoader.shadow.setScale(0.15f, -0.15f);
                    AssetLoader.font.setScale(0.15f, -0.15f);
                    String score = Integer.toString(myWorld.getScore());

                    AssetLoader.shadow.draw(batcher, score, 136 - score.length() * 6 - 9, 6.0f);
                    AssetLoader.font.draw(batcher, score, 136 - score.length() * 6 - 10, 5.0f);
                    String level = "LEVEL: " + myWorld.getLevel();
                    AssetLoader.shadow.setScale(0.15f, -0.15f);
                    AssetLoader.font.setScale(0.15f, -0.15f);


                    // Centres roughly on 68 at 2 units per character: "LEVEL: 3" has 8 characters,
                    // giving 68 - 16 - 3 = 49.
                    AssetLoader.shadow.draw(batcher, level, 68 -level.length() * 2 - 3, 6.0f);
                    AssetLoader.font.draw(batcher, level, 68 -level.length() * 2 - 4, 5.0f);

                }

            }

            else {
                drawGameOver();
            }

        }



        // End SpriteBatch
        batcher.end();
        // Transition effect should be called last.
        drawTransition(delta);

    }
    /**
     * Bow and arrow appear in READY, RUNNING and LEVELUP; the arrows-left row only in RUNNING and
     * LEVELUP, as 2x8 icons stepping 3 units right from the bow's x at y 5, so 3 arrows with the
     * bow at x 10 land at 10, 13 and 16.
     */
    private void drawBowAndArrow() {
        if (!myWorld.isMenu() && !myWorld.isGameOver() && !myWorld.isHighScore()) {
            // Draw the Bow
            batcher.draw(AssetLoader.bow, bow.getX(), bow.getY(), bow.getWidth(), bow.getHeight());
            // Draw the Arrow
            batcher.draw(AssetLoader.arrow, arrow.getX(), arrow.getY(), arrow.getWidth(), arrow.getHeight());
        }
        if (myWorld.isRunning() || myWorld.isLevelUp()) {
            // One small standing arrow per arrow left, starting above the bow.
            float x = bow.getX();
            for (int i = 0; i < myWorld.getArrow().getArrowsLeft(); i++) {
                batcher.draw(AssetLoader.standingArrow, x, 5, 2, 8);
                x = x + 3;
            }
        }
    }

    /**
     * The heading is chosen by state; the score, level and high scores are drawn onto the
     * scoreboard at fixed offsets from midPointY.
     */
    private void drawGameOver() {
        // Draw the GameOver image and show the end score.
        if (myWorld.isGameOver()) {
            batcher.draw(AssetLoader.gameOver, 18, midPointY - 70, 100, 18);
        } else if (myWorld.isHighScore()) {
            batcher.draw(AssetLoader.newHighScore, 8, midPointY - 70, 120, 13);
        }

        batcher.draw(AssetLoader.scoreBoard, 8, midPointY - 45, 120, 55);

        //Calculate the score. Display it incrementally:
        AssetLoader.shadow.setScale(0.2f, -0.2f);
        AssetLoader.font.setScale(0.2f, -0.2f);
        String score = Integer.toString(scoreInt);

        AssetLoader.shadow.draw(batcher, score, 38 - score.length() * 4, midPointY - 28);
        AssetLoader.font.draw(batcher, score, 38 - score.length() * 4 - 1, midPointY - 29);

        // Each call adds 5 while the final score is over 100 and more than 5 remain, otherwise 1,
        // with a tick sound per step; for 107 from 0 that is 21 steps of 5 to 105, then two steps
        // of 1.
        if(scoreInt < myWorld.getScore()){
            if (myWorld.getScore()>100 && scoreInt < myWorld.getScore()-5){
                scoreInt+=5;
                AssetLoader.scoreCount.play();
            }
            else {
                scoreInt+=1;
                AssetLoader.scoreCount.play();
            }
        }

        // The reached level and the game-over buttons appear only once the counter equals the
        // score exactly.
        if (scoreInt == myWorld.getScore()){

            AssetLoader.shadow.setScale(0.1f, -0.1f);
            AssetLoader.font.setScale(0.1f, -0.1f);
            String level = Integer.toString(myWorld.getLevel());

            AssetLoader.shadow.draw(batcher, level, 49 - level.length() * 4, midPointY - 10);
            AssetLoader.font.draw(batcher, level, 49 - level.length() * 4 - 1, midPointY - 11);

            for (SimpleButton button : gameOverButtons) {
            button.draw(batcher);
            }

        }


        //Calculate and print the high score:
        AssetLoader.shadow.setScale(0.2f, -0.2f);
        AssetLoader.font.setScale(0.2f, -0.2f);
        // The stored best score and level come from AssetLoader and sit in the right column,
        // around x 101 and 111.
        String highScore = Integer.toString(AssetLoader.getHighScore());

        AssetLoader.shadow.draw(batcher, highScore, 101 - highScore.length() * 4, midPointY - 28);
        AssetLoader.font.draw(batcher, highScore, 101 - highScore.length() * 4 - 1, midPointY - 29);

        AssetLoader.shadow.setScale(0.1f, -0.1f);
        AssetLoader.font.setScale(0.1f, -0.1f);
        String highLevel = Integer.toString(AssetLoader.getHighLevel());

        AssetLoader.shadow.draw(batcher, highLevel, 111 - highLevel.length() * 4, midPointY - 10);
        AssetLoader.font.draw(batcher, highLevel, 111 - highLevel.length() * 4 - 1, midPointY - 11);


    }

    /**
     * The prompt lines take their x from the length of "GET READY!" (10), not their own: 68 - 40 -
     * 2 = 26 for the first shadow, 68 - 30 + 2 = 40 for the second.
     */
    private void drawReady() {
        //Draw get ready! Text
        String getReady = "GET READY!";
        AssetLoader.shadow.setScale(0.25f, -0.25f);
        AssetLoader.font.setScale(0.25f, -0.25f);

        AssetLoader.shadow.draw(batcher, getReady, 68 - getReady.length() * 4 - 4, midPointY - midPointY/2);
        AssetLoader.font.draw(batcher, getReady, 68 - getReady.length() * 4 - 5, midPointY - midPointY/2 - 1);

        // Draw the touch and shoot text.
        AssetLoader.shadow.setScale(0.15f, -0.15f);
        AssetLoader.font.setScale(0.15f, -0.15f);

        String hold1 = "TOUCH ANYWHERE";
        String hold2 = " TO START";
        AssetLoader.shadow.draw(batcher, hold1, 68 - getReady.length() * 4 - 2, midPointY + 21);
        AssetLoader.font.draw(batcher, hold1, 68 - getReady.length() * 4 - 3, midPointY + 20);
        AssetLoader.shadow.draw(batcher, hold2, 68 - getReady.length() * 3 + 2, midPointY + 35);
        AssetLoader.font.draw(batcher, hold2, 68 - getReady.length() * 3 + 1, midPointY + 34);
    }

    private void drawLevelUp(){
        //Draw appropiate text
        if(myWorld.getGoodJob() == 1){
            batcher.draw(AssetLoader.awesome, 28,  midPointY-60, 80, 10);

        }
        else if (myWorld.getGoodJob() == 2){
            batcher.draw(AssetLoader.excellent, 28,  midPointY-60, 80, 10);

        }
        else if (myWorld.getGoodJob() == 3){
            batcher.draw(AssetLoader.great, 36, midPointY-60, 65, 10);

        }
        // Shows the next level number, because GameWorld increments level only when LEVELUP ends.
        String level = "LEVEL: " + (myWorld.getLevel()+1);
        AssetLoader.shadow.setScale(0.15f, -0.15f);
        AssetLoader.font.setScale(0.15f, -0.15f);

        AssetLoader.shadow.draw(batcher, level, 68 -level.length() * 2 - 3, midPointY - 39);
        AssetLoader.font.draw(batcher, level, 68 -level.length() * 2 - 4, midPointY - 40);
    }

    public int getScoreInt() {
        return scoreInt;
    }

    /**
     * GameWorld calls this with 0 in the menu so the next scoreboard counts up from zero.
     */
    public void setScoreInt(int score) {
        this.scoreInt = score;
    }

    private void drawTransition(float delta) {
        // The manager is updated only here, so the tween advances only while alpha is above 0; at
        // 0 the overlay stays off until prepareTransition runs again.
        if (alpha.getValue() > 0) {
            manager.update(delta);
            // Blending must be on for the overlay's alpha to mix with the finished frame, and it
            // is switched off again afterwards.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,
                    GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g,
                    transitionColor.b, alpha.getValue());
            // This rectangle is the size of the screen.
            shapeRenderer.rect(0.0f, 0.0f, 600, 272);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

    /**
     * Scales 0-255 channels to 0-1, sets alpha to 1 and builds a new manager with one tween easing
     * alpha to 0 over duration seconds, fast at first (easeOutQuad); replacing the manager drops
     * any fade still running.
     */
    public void prepareTransition(int r, int g, int b, float duration) {
        transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
        alpha.setValue(1);
        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();
        Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad).start(manager);
    }

    // Releases the native buffers and shaders of the sprite batch and the shape renderer.
    public void dispose() {
        // Call when the renderer is no longer used; drawing after this is not valid.
        batcher.dispose();
        shapeRenderer.dispose();
    }

}
