/*
 * Launches the real activity under Robolectric without stopping its game thread, so every wait
 * here passes in real time. One test checks that loading and the daily gift end at the main menu,
 * with its picture, its music and the save file in place. The other checks that a frame that fails
 * to draw still leaves the surface free for later frames.
 */
package com.Jalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.ninewedo.Jalnotia.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = Start.BitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@After
	public void leave() throws Exception {
		Start.stop();
	}

	@Test
	public void launchLoadsEverythingAndShowsTheMainMenu() throws Exception {
		MainActivity activity = Start.launch();
		Start.waitUntil(() -> GameView.instance.menuScreen.state == 4, 30000);
		Start.tap(240, 400);
		// The first launch of a day opens the daily gift over the menu; closing it returns there.
		Start.waitUntil(() -> GameView.instance.state == 8 && GameView.instance.dailyGiftScreen.state == 2, 30000);
		Start.tap(240, 680);
		Start.waitUntil(() -> GameView.instance.state == 10, 30000);
		Start.waitMs(200);

		assertEquals(10, GameView.instance.state);
		Bitmap frame = Start.shot("launch");
		// Pixel (240, 300) of the last posted frame must equal the same pixel of the xtspbx
		// drawable, so the menu picture itself is on screen.
		assertEquals(ResourceBitmaps.getBitmapById(R.drawable.xtspbx).getPixel(240, 300), frame.getPixel(240, 300));
		assertTrue(GameView.menuMusic.isPlaying());
		assertTrue(new File(activity.getFilesDir(), "zmplane").exists());
	}

	@Test
	public void aFrameThatFailsToDrawStillFreesTheSurface() throws Exception {
		Start.launch();
		Start.waitUntil(() -> GameView.instance.menuScreen.state == 4, 30000);
		MenuScreen menu = GameView.instance.menuScreen;
		Bitmap background = menu.bgImage;
		// With bgImage null the menu's drawing fails for a few frames. BitmapHolder refuses a
		// second lock until the first canvas is posted, so the frame changing after the image is
		// back shows that each failed frame still unlocked its canvas.
		menu.bgImage = null;
		Start.waitMs(300);
		menu.bgImage = background;
		Start.waitMs(1500);
		Bitmap before;
		synchronized (Start.class) { before = Start.frame; }
		Start.waitMs(300);
		synchronized (Start.class) { assertNotSame(before, Start.frame); }
	}
}
