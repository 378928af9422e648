package com.Jalnotia;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Launches the app as the start does, then stops its thread so each wait runs the game's own
 * frames on the test thread, one per 55 ms, the same on every machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = Start.BitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	MainActivity activity;
	GameView game;

	@Before
	public void launch() throws Exception {
		activity = Start.launch();
		// The frames that follow run on the test thread, 55 ms each, so timing does not depend on
		// the machine.
		Start.stop();
		game = GameView.instance;
	}

	void toPlay() throws Exception {
		toMenu();
		startStage();
	}

	/**
	 * From the main menu: PLAY, plane 1, START on stage select, until the stage runs. Past the
	 * first stage, plane select first opens a one-time offer (purchase menu 40), which is closed.
	 */
	void startStage() throws Exception {
		Start.tap(300, 760);
		Start.waitUntil(() -> game.state == 15 && game.planeScreen.state == 1, 3000);
		// 110 ms is two frames, enough for the one-time offer to open (state 6) when it comes.
		Start.waitMs(110);
		if (game.state == 6) {
			assertEquals(40, game.purchaseScreen.menuId);
			Start.waitUntil(() -> MenuScreen3.screenState == 2, 1000);
			// The offer's close control is at the top right.
			Start.tap(420, 60);
			Start.waitUntil(() -> game.state == 15 && game.planeScreen.state == 1, 3000);
		}
		Start.tap(400, 770);
		Start.waitUntil(() -> game.state == 16 && game.levelScreen.preview != null, 3000);
		// Three frames, so the stage preview has settled before START is pressed.
		Start.waitMs(200);
		Start.tap(320, 675);
		Start.waitUntil(() -> game.state == 20, 5000);
	}

	/** The first stage opens with a hint; a tap closes it. */
	void closeFirstHint() throws Exception {
		Start.waitUntil(() -> game.state == 4 && game.hintScreen.state == 3, 3000);
		assertEquals(1, game.hintScreen.kind);
		Start.tap(240, 400);
		Start.waitUntil(() -> game.state == 20, 2000);
	}

	/** A new launch of the app, as after the process ended; the files stay. */
	void relaunch() throws Exception {
		Start.stop();
		// launch() resets every static through Fresh.process, but the files in getFilesDir are
		// kept.
		launch();
	}

	@After
	public void leave() throws Exception {
		Start.stop();
	}

	/** Loading, the intro, and on a new day the daily gift, up to the idle main menu. */
	void toMenu() throws Exception {
		Start.waitUntil(() -> game.menuScreen.state == 4, 10000);
		Start.tap(240, 400);
		Start.waitUntil(() -> game.menuScreen.state == 10, 10000);
		// State 8 is the daily gift, shown only on the first launch of a day.
		if (game.state == 8) {
			Start.waitUntil(() -> game.dailyGiftScreen.state == 2, 2000);
			Start.tap(240, 680);
		}
		Start.waitUntil(() -> game.state == 10 && game.menuScreen.state == 10, 15000);
	}
}
