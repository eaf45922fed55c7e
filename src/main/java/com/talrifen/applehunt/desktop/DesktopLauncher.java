package com.talrifen.applehunt.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.talrifen.applehunt.AHGame;

/**
 * The desktop start: 408 x 612 pixels, 3 a game unit, so the game is 136 x 204 with midPointY 102.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Apple Hunt";
		config.width = 408;
		config.height = 612;
		new LwjglApplication(new AHGame(new DesktopActionResolver()), config);
	}
}
