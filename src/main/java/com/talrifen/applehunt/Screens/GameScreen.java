package com.talrifen.applehunt.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.talrifen.applehunt.AHGame;
import com.talrifen.applehunt.GameWolrd.GameRenderer;
import com.talrifen.applehunt.GameWolrd.GameWorld;
import com.talrifen.applehunt.Helpers.InputHandler;

/**
 * The game is 136 units wide and its height follows the window's shape. The order below matters:
 * the renderer reads the buttons from the input processor, and the world needs its renderer
 * before the first update.
 */
public class GameScreen extends ScreenAdapter {

	private GameWorld world;
	private GameRenderer renderer;
	private float runTime;

	public GameScreen(AHGame game) {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		float gameWidth = 136;
		float gameHeight = screenHeight / (screenWidth / gameWidth);
		int midPointY = (int) (gameHeight / 2);

		world = new GameWorld(midPointY, game);
		Gdx.input.setInputProcessor(new InputHandler(game, world, screenWidth / gameWidth,
				screenHeight / gameHeight));
		renderer = new GameRenderer(world, (int) gameHeight, midPointY);
		world.setRenderer(renderer);
	}

	@Override
	public void render(float delta) {
		runTime += delta;
		world.update(delta);
		renderer.render(delta, runTime);
	}

	@Override
	public void dispose() {
		renderer.dispose();
	}

	public GameWorld getWorld() {
		return world;
	}
}
