/*
 * Declares platform calls the game makes without implementing them: GPGS sign-in, scores,
 * achievements, leaderboard display, ads and opening the rating page.
 */
package com.talrifen.applehunt.GoogleServices;

public interface ActionResolver {
	public boolean getSignedInGPGS();
	public void loginGPGS();
	public void submitScoreGPGS(int score);
	public void unlockAchievementGPGS(String achievementId);
	public void getLeaderboardGPGS();
	public void getAchievementsGPGS();
	public void showAd(boolean choice);
	public void openRateURL();
}
