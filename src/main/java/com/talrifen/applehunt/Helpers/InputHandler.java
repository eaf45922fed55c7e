/*
 * Turns touches into game actions according to the world's current state. touchDown presses
 * whichever buttons are active and, while running, records the touch point and the bow position.
 * touchDragged uses that record to move the bow vertically. touchUp fires the arrow, switches
 * between menu, ready and game-over states, opens the rating page or shows the leaderboard. Screen
 * coordinates are divided by the scale factors first, so they match the game's own units.
 */
package com.talrifen.applehunt.Helpers;

import com.badlogic.gdx.InputProcessor;
import com.talrifen.applehunt.AHGame;
import com.talrifen.applehunt.GameObjects.Arrow;
import com.talrifen.applehunt.GameObjects.Bow;
import com.talrifen.applehunt.GameWolrd.GameWorld;
import com.talrifen.applehunt.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

	private Bow myBow;
	/**
	 * These hold the touch point and bow position captured on touchDown; touchDragged tests the
	 * drag origin against them.
	 */
	private float bowY, bowX, lastY, lastX;
	private GameWorld myWorld;
	private Arrow myArrow;
	private SimpleButton shootButton;
	private float scaleFactorX, scaleFactorY;
	private List<SimpleButton> menuButtons, gameOverButtons;
	private SimpleButton playButton, leaderButton, rateButton, retryButton;
	/**
	 * arrowSpeed is the x velocity given to a fired arrow, fixed at 200.
	 */
	private int midPointY, arrowSpeed;
	private AHGame game;

	public InputHandler(AHGame game, GameWorld myWorld, float scaleFactorX, float scaleFactorY) {
		this.game = game;
		this.myWorld = myWorld;
		myBow = myWorld.getBow();
		myArrow = myWorld.getArrow();
		midPointY = myWorld.getMidPointY();
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;

		menuButtons = new ArrayList<SimpleButton>();
		gameOverButtons = new ArrayList<SimpleButton>();
		// Buttons are placed relative to the world's vertical midpoint; play and retry share one
		// rectangle, 40 by 22 at (23, midPointY + 26).
		playButton = new SimpleButton(23, midPointY + 66 - 40, 40, 22, AssetLoader.playButtonUp,
				AssetLoader.playButtonDown);
		leaderButton = new SimpleButton(73, midPointY + 66 - 40, 40, 22, AssetLoader.leaderButtonUp,
				AssetLoader.leaderButtonDown);
		rateButton = new SimpleButton(51, midPointY - 6, 35, 18, AssetLoader.rateButtonUp,
				AssetLoader.rateButtonDown);
		retryButton = new SimpleButton(23, midPointY + 66 - 40, 40, 22, AssetLoader.retryButtonUp,
				AssetLoader.retryButtonDown);
		menuButtons.add(playButton);
		menuButtons.add(leaderButton);
		menuButtons.add(rateButton);
		gameOverButtons.add(retryButton);
		// leaderButton is in both lists, so the menu and game-over screens share one button object
		// and its pressed state.
		gameOverButtons.add(leaderButton);

		// The shoot button is 34 by 34 at y = midPointY + 55; for a midPointY of 80 that gives
		// 135.
		shootButton = new SimpleButton(51, midPointY + 66 - 17 + 6, 34, 34, AssetLoader.shootButtonUp,
				AssetLoader.shootButtonDown);

		arrowSpeed = 200;

	}

	@Override
	public boolean keyDown(int keycode) {
		// Returning false leaves key and mouse events unhandled here.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);

		if (myWorld.isMenu()) {
			// isTouchDown only marks a press; touchUp later checks the same button for the
			// release.
			playButton.isTouchDown(screenX, screenY);
			leaderButton.isTouchDown(screenX, screenY);
			rateButton.isTouchDown(screenX, screenY);
		} else if (myWorld.isReady()) {
		}
		// This is a separate if rather than part of the else chain, so the game-over buttons are
		// checked whatever the menu branch did.
		if (myWorld.isGameOver() || myWorld.isHighScore()) {
			retryButton.isTouchDown(screenX, screenY);
			leaderButton.isTouchDown(screenX, screenY);
		}

		if (myWorld.isRunning()) {
			// Remember where the drag started and where the bow was at that moment
			lastX = screenX;
			lastY = screenY;
			bowX = myBow.getX();
			bowY = myBow.getY();

			shootButton.isTouchDown(screenX, screenY);

		}

		// Every touch is reported as handled.
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);

		if (myWorld.isRunning())

		{
			// The arrow fires only if the release lands on the shoot button and no arrow is
			// already in flight, so repeated taps cannot relaunch it.
			if (shootButton.isTouchUp(screenX, screenY) && !myArrow.isFired()) {
				myArrow.setFired(true);
				myArrow.setVelocityX(arrowSpeed);
				AssetLoader.arrowRun.play();
			}
		}
		if (myWorld.isMenu()) {
			if (playButton.isTouchUp(screenX, screenY)) {
				AssetLoader.buttonSelect.play();
				myWorld.ready();
				// Returning here skips the isReady check below, so the same release that enters
				// the ready state does not also start play.
				return true;
			} else if (rateButton.isTouchUp(screenX, screenY)) {
				game.getActionResolver().openRateURL();
			}
			
		} else if (myWorld.isGameOver() || myWorld.isHighScore()) {
			if (retryButton.isTouchUp(screenX, screenY)) {
				AssetLoader.buttonSelect.play();
				myWorld.restart();
			}
		}

		// When signed in, the stored best score is submitted before the board opens; otherwise the
		// tap only starts a login.
		if (myWorld.isMenu() || myWorld.isGameOver() || myWorld.isHighScore()) {
			if(leaderButton.isTouchUp(screenX, screenY)) {
				 if (game.getActionResolver().getSignedInGPGS()) {
					 game.getActionResolver().submitScoreGPGS(AssetLoader.getHighScore());
					 game.getActionResolver().getLeaderboardGPGS();
				 } else {
					 game.getActionResolver().loginGPGS();
				 }
			}
		}

		// Any release while ready starts play, so a tap anywhere leaves the ready state.
		if (myWorld.isReady()) {
			myWorld.start();
		}

		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);
		if (myWorld.isRunning()) {
			// Only move the bow if the drag started on (or near) it
			if (lastX > bowX - 3 && lastX < bowX + myBow.getWidth() + 8 && lastY > bowY - 3
					&& lastY < bowY + myBow.getHeight() + 3) {
				// This centres the bow vertically on the finger; x never changes here.
				myBow.setPositionY((screenY) - (myBow.getHeight() / 2));
			}
		}

		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	private int scaleX(int screenX) {
		// This divides by the scale factor and truncates; with a scaleFactorX of 4, a touch at 410
		// becomes 102.
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	public SimpleButton getShootButton() {
		return shootButton;
	}

	public List<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

	public List<SimpleButton> getGameOverButtons() {
		return gameOverButtons;
	}

}
