/*
 * Loads the texture regions, fonts and sounds the game uses into static fields, cutting every
 * region from one sprite sheet, and keeps the best score and level in a preferences store. load
 * must run before any field is read or any high-score accessor is called, since every field starts
 * null. dispose releases the sheet, fonts and sounds afterwards. Every region is flipped
 * vertically and both fonts get a negative y scale, so images and text are all mirrored the same
 * way.
 */
package com.talrifen.applehunt.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	/**
	 * The single sprite sheet that every region below cuts from; disposing it makes all of them
	 * unusable.
	 */
	public static Texture texture;
	/**
	 * Each region is set in load; the pairs ending in Up and Down are passed together to
	 * SimpleButton by InputHandler as a button's two images.
	 */
	public static TextureRegion bow, arrow, apple, shootButtonUp, shootButtonDown, playButtonUp, playButtonDown, leaderButtonUp, leaderButtonDown, standingArrow, title, retryButtonUp, retryButtonDown, gameOver, awesome, excellent, great, rateButtonUp, rateButtonDown, targetLine, grass, ground, scoreBoard, newHighScore, appleTree;
	public static BitmapFont font, shadow;
	public static Sound arrowRun, hitApple, scoreCount, buttonSelect, gameOverAudio, levelUpAudio;
	/**
	 * Key-value store holding highScore and highLevel; it stays null until load runs.
	 */
	public static Preferences prefs;
	
	public static void load() {
		texture = new Texture(Gdx.files.internal("data/AppleHunt_Assets_07.png"));
		// Nearest filtering keeps the sheet's pixels sharp when scaled instead of blending
		// neighbouring texels.
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		
		// TextureRegion arguments are x, y, width and height in sheet pixels, so this region is 12
		// by 36 starting at (0, 38); flip(false, true) mirrors it vertically.
		bow = new TextureRegion(texture, 0, 38, 12, 36);
		bow.flip(false, true);
		
		arrow = new TextureRegion(texture, 34, 14, 32, 5);
		arrow.flip(false, true);
		
		apple = new TextureRegion(texture, 42, 0, 10, 11);
		apple.flip(false, true);
		
		shootButtonUp = new TextureRegion(texture, 704, 0, 160, 160);
		shootButtonDown = new TextureRegion(texture, 864, 0, 160, 160);
		shootButtonUp.flip(false, true);
		shootButtonDown.flip(false, true);
		
		targetLine = new TextureRegion(texture, 34, 20, 22, 1);
		targetLine.flip(false, true);
		
		standingArrow = new TextureRegion(texture, 34, 22, 5, 32);
		standingArrow.flip(false, true);
		
		playButtonUp = new TextureRegion(texture, 0, 266, 160, 84);
		// The released image spans x 0 to 159, so the pressed image at x 161 leaves a one-pixel
		// gap; the other button pairs follow the same spacing.
		playButtonDown = new TextureRegion(texture, 161, 266, 160, 84);
		playButtonUp.flip(false, true);
		playButtonDown.flip(false, true);
		
		rateButtonUp = new TextureRegion(texture, 322, 266, 120, 63);
		rateButtonDown = new TextureRegion(texture, 443, 266, 120, 63);
		rateButtonUp.flip(false, true);
		rateButtonDown.flip(false, true);
		
		leaderButtonUp = new TextureRegion(texture, 564, 266, 160, 84);
		leaderButtonDown = new TextureRegion(texture, 725, 266, 160, 84);
		leaderButtonUp.flip(false, true);
		leaderButtonDown.flip(false, true);
		
		retryButtonUp = new TextureRegion(texture, 0, 351, 160, 84);
		retryButtonDown = new TextureRegion(texture, 161, 351, 160, 84);
		retryButtonUp.flip(false, true);
		retryButtonDown.flip(false, true);

		gameOver = new TextureRegion(texture, 0, 143, 280, 45);
		gameOver.flip(false, true);
		
		newHighScore = new TextureRegion(texture, 0, 189, 420, 45);
		newHighScore.flip(false, true);
		
		awesome = new TextureRegion(texture, 0, 101, 200, 26);
		awesome.flip(false, true);
		
		excellent = new TextureRegion(texture, 348, 101, 244, 26);
		excellent.flip(false, true);
		
		great = new TextureRegion(texture, 201, 101, 146, 26);
		great.flip(false, true);
		
		title = new TextureRegion(texture, 0, 235, 250, 30);
		title.flip(false, true);
		
		grass = new TextureRegion(texture, 468, 0, 136, 11);
		grass.flip(false, true);
		
		ground = new TextureRegion(texture, 468, 128, 136, 52);
		ground.flip(false, true);
		
		scoreBoard = new TextureRegion(texture, 322, 351, 400, 150);
		scoreBoard.flip(false, true);
		
		appleTree = new TextureRegion(texture, 723, 351, 94, 97);
		appleTree.flip(false, true);

		font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
		// A scale of 0.5 halves glyph size, and the negative y factor mirrors glyphs vertically to
		// match the flipped regions.
		font.setScale(.5f, -.5f);
		
		shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
		shadow.setScale(.5f, -.5f);

		arrowRun = Gdx.audio.newSound(Gdx.files.internal("data/Hit_Hurt23.wav"));
		
		hitApple = Gdx.audio.newSound(Gdx.files.internal("data/Explosion01.wav"));
		
		scoreCount = Gdx.audio.newSound(Gdx.files.internal("data/Pickup_Coin19.wav"));
		
		buttonSelect = Gdx.audio.newSound(Gdx.files.internal("data/Pickup_Coin2.wav"));
		
		gameOverAudio = Gdx.audio.newSound(Gdx.files.internal("data/Randomize33.wav"));
		
		levelUpAudio = Gdx.audio.newSound(Gdx.files.internal("data/Powerup187.wav"));
		
		// These preferences persist across runs; the defaults below are written only when a key is
		// absent, so saved values survive a reload.
		prefs = Gdx.app.getPreferences("AppleHuntUM");
		
		if(!prefs.contains("highScore")) {
			prefs.putInteger("highScore", 0);
		}
		
		if(!prefs.contains("highLevel")) {
			// The level default starts at 1 while the score default starts at 0.
			prefs.putInteger("highLevel", 1);
		}
	}
	
	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		// flush writes the value to storage immediately rather than leaving the change only in
		// memory.
		prefs.flush();
	}
	
	public static int getHighScore() {
		// Because load wrote a default when the key was missing, this reads a stored value, 0 on a
		// first run.
		return prefs.getInteger("highScore");
	}
	
	public static void setHighLevel(int val) {
		prefs.putInteger("highLevel", val);
		prefs.flush();
	}
	
	public static int getHighLevel() {
		// Reads the stored level, which is 1 on a first run.
		return prefs.getInteger("highLevel");
	}
	

	/**
	 * Releases the texture behind every region, both fonts and all six sounds. No region or text
	 * may be drawn after this.
	 */
	public static void dispose() {
		texture.dispose();
		font.dispose();
		shadow.dispose();
		arrowRun.dispose();
		hitApple.dispose();
		scoreCount.dispose();
		gameOverAudio.dispose();
		levelUpAudio.dispose();
		buttonSelect.dispose();
	}
}
