/*
 * Drives the main menu and the screens it opens by tapping fixed points on the 480x800 screen,
 * then reads or sets the game's static fields directly. Each test first reaches the idle main menu
 * through toMenu. relaunch rebuilds the app with its static fields as loading leaves them, so
 * anything still set after it came back from the save file.
 */
package com.Jalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;

public class MenuTest extends GameTest {

	@Test
	public void settingsSwitchTheSoundAndKeepIt() throws Exception {
		toMenu();
		assertTrue(GameView.menuMusic.isPlaying());
		Start.tap(40, 760);
		Start.waitUntil(() -> game.state == 12, 1000);
		Start.tap(330, 500);
		assertFalse(GameView.soundEnabled);
		assertFalse(GameView.menuMusic.isPlaying());
		Start.tap(380, 330);
		assertEquals(10, game.state);

		// After the relaunch, sound can only be off because the setting was written to the save
		// file.
		relaunch();
		toMenu();
		assertFalse(GameView.soundEnabled);
		assertFalse(GameView.menuMusic.isPlaying());
		Start.tap(40, 760);
		Start.waitUntil(() -> game.state == 12, 1000);
		Start.tap(150, 500);
		assertTrue(GameView.soundEnabled);
		assertTrue(GameView.menuMusic.isPlaying());
	}

	@Test
	public void boardShowsUnlockedTilesTurnsPagesAndGoesBack() throws Exception {
		toMenu();
		// Marking achievement 1 should make the board draw the highlight tile at (35, 255), the
		// second tile, while the first tile at (35, 150) stays plain.
		BoardRenderer.achieved[1] = true;
		Start.tap(300, 680);
		Start.waitUntil(() -> game.state == 13 && game.achievementBoard.state == 1, 2000);
		Bitmap frame = Start.shot("board");
		int highlight = ResourceBitmaps.getBitmapByName("ry_im2.png").getPixel(10, 10);
		assertNotEquals(highlight, frame.getPixel(35, 150));
		assertEquals(highlight, frame.getPixel(35, 255));

		// A 300 px swipe to the left turns the board to page index 1.
		Start.drag(400, 400, 100, 400);
		Start.waitUntil(() -> game.achievementBoard.state == 1, 1000);
		assertEquals(1, game.achievementBoard.pageIndex);

		Start.tap(300, 760);
		Start.waitUntil(() -> game.state == 10 && game.menuScreen.state == 10, 2000);
	}

	@Test
	public void dailyGiftIsGivenOncePerDay() throws Exception {
		toMenu();
		// The gift on the first launch of the day leaves the score at 500. The relaunch on the
		// same day must neither open the gift screen (state 8) nor add to the score.
		assertEquals(500, (int) GameScene.score);

		relaunch();
		Start.waitUntil(() -> game.menuScreen.state == 4, 10000);
		Start.tap(240, 400);
		Start.waitUntil(() -> game.menuScreen.state == 10, 10000);
		Start.waitMs(1000);
		assertEquals(10, game.state);
		assertEquals(500, (int) GameScene.score);
	}

	@Test
	public void dailyGiftDayRule() throws Exception {
		toMenu();
		// Day numbers are whole 86400000 ms days since the epoch. A last day of today-1 with a
		// streak of 2 gives the gift and a streak of 3. A second check on the same day gives
		// nothing. A gap of 3 days gives the gift again, resets the streak to 0 and stores today.
		int today = (int) (System.currentTimeMillis() / 86400000L);

		RewardScreen.lastPlayedDay = today - 1;
		RewardScreen.consecutiveDays = 2;
		game.dailyGiftScreen.checkDailyLogin();
		assertEquals(8, game.state);
		assertEquals(3, RewardScreen.consecutiveDays);

		game.state = 10;
		game.dailyGiftScreen.checkDailyLogin();
		assertEquals(10, game.state);
		assertEquals(3, RewardScreen.consecutiveDays);

		RewardScreen.lastPlayedDay = today - 3;
		game.dailyGiftScreen.checkDailyLogin();
		assertEquals(8, game.state);
		assertEquals(0, RewardScreen.consecutiveDays);
		assertEquals(today, RewardScreen.lastPlayedDay);
	}

	@Test
	public void achievementPopupShowsAndReturnsToItsScreen() throws Exception {
		toMenu();
		// With plane 2 unlocked, opening plane select first shows a popup (state 5) that returns
		// to state 15. Once it has faded out, achieved[8] must be set.
		MenuScreen4.unlocked[2] = true;
		Start.tap(300, 760);
		Start.waitUntil(() -> game.state == 5, 3000);
		assertEquals(15, game.popupScreen.returnState);
		Start.shot("popup");
		Start.waitUntil(() -> game.state == 15, 5000);
		assertTrue(BoardRenderer.achieved[8]);
	}

	@Test
	public void exitDialogCancelsOrQuits() throws Exception {
		toMenu();
		Start.back();
		Start.waitUntil(() -> game.state == 30 && game.exitDialog.state == 1, 1000);
		Start.tap(380, 330);
		Start.waitUntil(() -> game.state == 10, 1000);

		Start.back();
		Start.waitUntil(() -> game.state == 30 && game.exitDialog.state == 1, 1000);
		// Confirming the exit finishes the activity and clears GameView.running, which ends the
		// game loop.
		Start.tap(240, 515);
		Start.waitMs(110);
		assertTrue(activity.isFinishing());
		assertFalse(GameView.running);
	}
}
