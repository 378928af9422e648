/*
 * Checks the save file across relaunches. Values saved by one launch must come back in the next. A
 * file that can't be read must give the defaults and be written over. Pausing and resuming the
 * activity must stop and restart the music of whichever screen is showing.
 */
package com.Jalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class SaveTest extends GameTest {

	/**
	 * Stops at the loaded title screen (menu state 4), before the daily gift could change the
	 * score that is checked.
	 */
	private void toLoaded() throws Exception {
		Start.waitUntil(() -> game.menuScreen.state == 4, 10000);
	}

	@Test
	public void aSaveFromOneLaunchIsReadByTheNext() throws Exception {
		toMenu();
		SaveManager.playerLevel = 3;
		GameScene.score = 1234;
		GameView.soundEnabled = false;
		MenuScreen4.unlocked[1] = true;
		UpgradeScreen.levels[2] = 4;
		BattleScene.bossStars[5] = 2;
		BoardRenderer.achieved[7] = true;
		SaveManager.save();

		relaunch();
		toLoaded();
		assertEquals(3, SaveManager.playerLevel);
		assertEquals(1234, (int) GameScene.score);
		assertFalse(GameView.soundEnabled);
		assertTrue(MenuScreen4.unlocked[1]);
		assertEquals(4, UpgradeScreen.levels[2]);
		assertEquals(2, BattleScene.bossStars[5]);
		assertTrue(BoardRenderer.achieved[7]);
	}

	@Test
	public void anUnreadableSaveGivesTheDefaultsAndIsRewritten() throws Exception {
		toMenu();
		File save = new File(activity.getFilesDir(), "zmplane");
		// The three-byte file can't be read as a save. The score of 777 is never saved, so after
		// the relaunch only the defaults remain.
		try (FileOutputStream out = new FileOutputStream(save)) {
			out.write(new byte[] {0, 0, 0});
		}
		GameScene.score = 777;

		relaunch();
		toLoaded();
		assertEquals(0, (int) GameScene.score);
		assertEquals(1, SaveManager.playerLevel);
		assertEquals(0, BattleScene.bossStars[0]);
		// Loading has written a full save with the defaults over the short file.
		assertTrue(save.length() > 3);
	}

	@Test
	public void pauseAndResumeKeepTheTrackOfTheScreen() throws Exception {
		toMenu();
		Start.controller.pause();
		assertFalse(GameView.menuMusic.isPlaying());
		Start.controller.resume();
		assertTrue(GameView.menuMusic.isPlaying());

		startStage();
		closeFirstHint();
		assertTrue(GameView.gameMusic.isPlaying());
		Start.controller.pause();
		assertFalse(GameView.gameMusic.isPlaying());
		// Pausing during play also switches to the pause screen (state 25). Resume restarts the
		// stage music while the game stays paused.
		assertEquals(25, game.state);
		Start.controller.resume();
		assertTrue(GameView.gameMusic.isPlaying());
		assertFalse(GameView.menuMusic.isPlaying());

		Start.waitUntil(() -> SlotReel.state == 1, 2000);
		Start.tap(240, 250);
		Start.waitUntil(() -> game.state == 20, 2000);
		// The boss arrives one tick later. Waiting for panelOffset 10 gives it time to come, and
		// its track is then the one that pause must stop and resume must restart.
		game.gameScene.enemies.spawner.ticks = 1399;
		Start.waitUntil(() -> GameScene.panelOffset == 10, 5000);
		assertTrue(GameView.bossMusic.isPlaying());
		Start.controller.pause();
		assertFalse(GameView.bossMusic.isPlaying());
		Start.controller.resume();
		assertTrue(GameView.bossMusic.isPlaying());
		assertFalse(GameView.gameMusic.isPlaying());
	}
}
