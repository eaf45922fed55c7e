package com.talrifen.applehunt.desktop;

import com.badlogic.gdx.Gdx;
import com.talrifen.applehunt.GoogleServices.ActionResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN: Google Play Games (sign-in, leaderboards, achievements), the ads and the store's rate
 * page can't be had on the desktop. This keeps the player's state in memory and logs each call;
 * it uses no network.
 */
public class DesktopActionResolver implements ActionResolver {

	private static final String TAG = "ActionResolver";
	private boolean signedIn = false;
	private int bestScore = 0;
	private List<String> achievements = new ArrayList<String>();

	@Override
	public boolean getSignedInGPGS() {
		return signedIn;
	}

	@Override
	public void loginGPGS() {
		signedIn = true;
		Gdx.app.log(TAG, "signed in");
	}

	@Override
	public void submitScoreGPGS(int score) {
		bestScore = Math.max(bestScore, score);
		Gdx.app.log(TAG, "score submitted: " + score);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		if (!achievements.contains(achievementId)) {
			achievements.add(achievementId);
		}
		Gdx.app.log(TAG, "achievement unlocked: " + achievementId);
	}

	@Override
	public void getLeaderboardGPGS() {
		Gdx.app.log(TAG, "leaderboard: best score " + bestScore);
	}

	@Override
	public void getAchievementsGPGS() {
		Gdx.app.log(TAG, "achievements: " + achievements);
	}

	@Override
	public void showAd(boolean choice) {
		Gdx.app.log(TAG, choice ? "ad shown" : "ad hidden");
	}

	@Override
	public void openRateURL() {
		Gdx.app.log(TAG, "would open the store page: market://details?id=com.talrifen.applehunt");
	}
}
