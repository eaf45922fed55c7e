package com.talrifen.applehunt;

import com.badlogic.gdx.Game;
import com.talrifen.applehunt.GoogleServices.ActionResolver;
import com.talrifen.applehunt.Helpers.AssetLoader;
import com.talrifen.applehunt.Screens.GameScreen;

/**
 * The game. The platform hands in its ActionResolver, which the input handler uses for sign-in,
 * scores and rating.
 */
public class AHGame extends Game {

	private ActionResolver actionResolver;

	public AHGame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		AssetLoader.load();
		setScreen(new GameScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		getScreen().dispose();
		AssetLoader.dispose();
	}

	public ActionResolver getActionResolver() {
		return actionResolver;
	}
}
