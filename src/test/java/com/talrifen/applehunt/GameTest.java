/*
 * Drives the game through the jobs a player does, from the desktop window's own input processor
 * and loop, and checks the world's state, the stored high score and level, and the calls made on
 * the platform resolver. A static game starts once for the class; before each test the world is
 * restarted and the recorder cleared. Every read or write of the world goes through onGame, which
 * runs it on the game's thread between frames. waitUntil polls through onGame, so it moves forward
 * with the game's frames. Positions are in game units and are scaled by 3 to window pixels.
 */
package com.talrifen.applehunt;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.talrifen.applehunt.GameObjects.Arrow;
import com.talrifen.applehunt.GameWolrd.GameWorld;
import com.talrifen.applehunt.GoogleServices.ActionResolver;
import com.talrifen.applehunt.Helpers.AssetLoader;
import com.talrifen.applehunt.Helpers.InputHandler;
import com.talrifen.applehunt.Screens.GameScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs, played through the real game in the desktop window (408 x 612, 3 pixels a game unit,
 * midPointY 102). Touches go to the game's own input processor; frames come from its own loop.
 */
public class GameTest {

    /**
     * Keeps each call in order as a string, so a test can compare the whole sequence at once.
     * loginGPGS also sets signedIn, so the next check sees a signed-in player.
     */
    static class RecordingResolver implements ActionResolver {
        final List<String> calls = new ArrayList<String>();
        boolean signedIn;
        public boolean getSignedInGPGS() { return signedIn; }
        public void loginGPGS() { calls.add("login"); signedIn = true; }
        public void submitScoreGPGS(int score) { calls.add("submit " + score); }
        public void unlockAchievementGPGS(String achievementId) { calls.add("unlock " + achievementId); }
        public void getLeaderboardGPGS() { calls.add("leaderboard"); }
        public void getAchievementsGPGS() { calls.add("achievements"); }
        public void showAd(boolean choice) { calls.add("ad " + choice); }
        public void openRateURL() { calls.add("rate"); }
    }

    // Relative to the user's home: the tests' preferences, apart from a player's.
    static final String PREFS = ".applehunt-test-prefs/";
    /**
     * Shared by every test; backToMenu empties it and signs the player out.
     */
    static final RecordingResolver resolver = new RecordingResolver();
    static AHGame game;

    @BeforeClass
    public static void startGame() throws Exception {
        // Deletes the tests' preferences folder before the game starts, so a high score or level
        // kept by an earlier run does not carry over.
        new FileHandle(System.getProperty("user.home") + "/" + PREFS).deleteDirectory();
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 408;
        config.height = 612;
        // With forceExit false, LWJGL does not call System.exit when the app exits, so the JUnit
        // process outlives stopGame.
        config.forceExit = false;
        config.preferencesDirectory = PREFS;
        game = new AHGame(resolver);
        new LwjglApplication(game, config);
        // Polls up to 400 times at 50 ms, about 20 seconds, for create() to set the GameScreen on
        // the game thread. It goes on either way; if the screen never came, the first world() call
        // fails instead.
        for (int i = 0; i < 400 && !(game.getScreen() instanceof GameScreen); i++) {
            Thread.sleep(50);
        }
    }

    @AfterClass
    public static void stopGame() {
        Gdx.app.exit();
    }

    @Before
    public void backToMenu() throws Exception {
        // The restart and the reset of the recorder run together on the game thread, so no frame
        // sees them half done.
        onGame(() -> {
            world().restart();
            resolver.calls.clear();
            resolver.signedIn = false;
            return null;
        });
    }

    // Runs the work on the game's thread, between two frames, and returns its result.
    static <T> T onGame(Callable<T> work) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<T>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        // Waits at most 10 seconds. A throw inside the work comes back as an ExecutionException,
        // and a stalled loop as a TimeoutException.
        return result.get(10, TimeUnit.SECONDS);
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // Each check is a separate trip to the game thread, so frames pass between checks; the
        // assert fails once 15 seconds are gone.
        while (!onGame(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    static GameWorld world() {
        return ((GameScreen) game.getScreen()).getWorld();
    }

    static Arrow arrow() {
        return world().getArrow();
    }

    // Press and release at a point in game units, sent in window pixels.
    static void tap(int x, int y) throws Exception {
        onGame(() -> Gdx.input.getInputProcessor().touchDown(x * 3, y * 3, 0, 0)
                && Gdx.input.getInputProcessor().touchUp(x * 3, y * 3, 0, 0));
    }

    static void drag(int fromY, int toY, int x) throws Exception {
        onGame(() -> Gdx.input.getInputProcessor().touchDown(x * 3, fromY * 3, 0, 0)
                && Gdx.input.getInputProcessor().touchDragged(x * 3, toY * 3, 0));
    }

    static void tapPlayAndStart() throws Exception {
        tap(43, 139);
        tap(68, 60);
    }

    static void tapShoot() throws Exception {
        tap(68, 174);
    }

    // Holds the apple at rest on its play spot (y 87 to 103) and puts the arrow at the height y.
    static void aimAt(float arrowY) throws Exception {
        // The bow goes to arrowY - 15, and Arrow.update puts an unfired arrow at bow y + 36 / 2 -
        // 3, which is arrowY. For example, aimAt(33) puts the bow at 18, the top of its range, and
        // the arrow at 33, well above the apple's 87 to 103.
        onGame(() -> {
            world().getApple().restart(87);
            world().getBow().setPositionY(arrowY - 15);
            return null;
        });
    }

    static void missFive() throws Exception {
        aimAt(33);
        // After each of the first four misses Arrow.update puts the arrow back unfired. The fifth
        // calls gameOver instead and leaves it fired, so at zero the check skips isFired.
        for (int left = 4; left >= 0; left--) {
            int expected = left;
            tapShoot();
            waitUntil(() -> arrow().getArrowsLeft() == expected && (expected == 0 || !arrow().isFired()));
        }
    }

    @Test
    public void startsOnTheMenuWithAssetsAndInput() throws Exception {
        assertTrue(onGame(() -> world().isMenu() && AssetLoader.texture != null
                && Gdx.input.getInputProcessor() instanceof InputHandler));
    }

    @Test
    public void playGivesGetReadyThenATouchStarts() throws Exception {
        tap(68, 30);
        assertTrue(world().isMenu());
        tap(43, 139);
        assertTrue(world().isReady());
        tap(68, 60);
        assertTrue(world().isRunning());
    }

    @Test
    public void aDragOnTheBowMovesItAndTheArrow() throws Exception {
        tapPlayAndStart();
        drag(95, 60, 16);
        // 57 is the bow's 42 plus 36 / 2 minus 3, reached once the next update has run. The second
        // drag starts at x 100, and the bow stays at 42.
        waitUntil(() -> arrow().getY() == 57);
        assertEquals(42, world().getBow().getY(), 0);
        drag(40, 120, 100);
        assertEquals(42, world().getBow().getY(), 0);
    }

    @Test
    public void shootFiresOnceWhileTheArrowFlies() throws Exception {
        tapPlayAndStart();
        aimAt(33);
        tapShoot();
        waitUntil(() -> arrow().isFired() && arrow().getX() > 1);
        // Halted in flight, a second release must not send it on again.
        float x = onGame(() -> {
            arrow().stop();
            return arrow().getX();
        });
        tapShoot();
        // Empty trips let a few frames pass, so an arrow sent on again would have moved.
        for (int frame = 0; frame < 5; frame++) {
            onGame(() -> null);
        }
        assertEquals(x, arrow().getX(), 0);
    }

    @Test
    public void aHitScoresTheArrowsLeftAndTheNextLevelRuns() throws Exception {
        tapPlayAndStart();
        // The arrow at 95 lies inside the apple's 87 to 103, and the apple is held still, so the
        // shot hits.
        aimAt(95);
        tapShoot();
        waitUntil(() -> world().isLevelUp());
        // The score of 5 matches the five arrows left at the first shot.
        assertEquals(5, world().getScore());
        waitUntil(() -> world().isRunning());
        assertEquals(2, world().getLevel());
        assertEquals(5, arrow().getArrowsLeft());
        assertFalse(arrow().isFired());
    }

    @Test
    public void theFifthMissEndsTheGameAndANewHighScoreIsStored() throws Exception {
        AssetLoader.setHighScore(10);
        tapPlayAndStart();
        missFive();
        assertTrue(world().isGameOver());
        // A score of 0 does not beat the stored 10, so Arrow.gameOver keeps 10 and takes the
        // GameOver branch.
        assertEquals(10, AssetLoader.getHighScore());

        tap(43, 139);
        tapPlayAndStart();
        // A score of 12 beats the stored 10, so gameOver stores it and calls highScore; level 3 is
        // also above the stored level.
        onGame(() -> {
            world().addScore(12);
            world().setLevel(3);
            return null;
        });
        missFive();
        assertTrue(world().isHighScore());
        assertEquals(12, AssetLoader.getHighScore());
        assertEquals(3, AssetLoader.getHighLevel());
    }

    @Test
    public void retryGoesBackToTheMenuWithANewGame() throws Exception {
        tapPlayAndStart();
        onGame(() -> {
            world().addScore(3);
            world().setLevel(2);
            world().GameOver();
            return null;
        });
        tap(43, 139);
        assertTrue(world().isMenu());
        assertEquals(0, world().getScore());
        assertEquals(1, world().getLevel());
    }

    @Test
    public void leaderboardSignsInFirstThenSubmitsTheHighScore() throws Exception {
        tap(93, 139);
        // The player is signed out, so the first tap only logs in.
        assertEquals("[login]", resolver.calls.toString());
        tap(93, 139);
        // Now signed in, the same tap submits the stored high score and then opens the
        // leaderboard.
        assertEquals("[login, submit " + AssetLoader.getHighScore() + ", leaderboard]",
                resolver.calls.toString());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        tap(68, 105);
        assertEquals("[rate]", resolver.calls.toString());
    }
}
