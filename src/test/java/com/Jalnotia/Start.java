/*
 * Test classes and scripts share this harness. launch builds a fresh activity, and stop ends the
 * game thread. From then on, waitMs drives the game itself, updating and drawing one frame per 55
 * ms of asked time into the bitmap-backed holder. The copy of each posted canvas is the frame that
 * shot saves and that tests compare. Touch and back events go straight to GameView.instance and
 * the activity, with a frame run between the events of a gesture. frame is shared with the game
 * thread, so it is read and written under the Start class lock.
 */
package com.Jalnotia;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start. Robolectric is the host: this builds MainActivity on a 480x800 screen, gives its
 * SurfaceView a bitmap canvas and MediaPlayer its media, then plays a script on the live game, one
 * command a line: tap X Y | drag X1 Y1 X2 Y2 | back | wait MS | shot NAME | state | pause | resume.
 * Run: mvn test -Dtest=Start -Dscript=FILE; shots are saved as target/shots/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = Start.BitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Set by launch; back, pause and resume use it.
	 */
	static ActivityController<MainActivity> controller;
	/**
	 * The latest posted frame, null until the first post; it is guarded by Start.class because the
	 * game thread can write it.
	 */
	static Bitmap frame;
	/** Set once the game thread is stopped: waits then run the game's frames on this thread. */
	static boolean stepped;

	/**
	 * Every SurfaceView gets its own BitmapHolder, so the game draws into a bitmap instead of a
	 * display.
	 */
	@Implements(SurfaceView.class)
	public static class BitmapSurfaceView extends ShadowSurfaceView {
		private final SurfaceHolder holder = new BitmapHolder();

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	/**
	 * A holder whose canvas draws into a 480x800 bitmap; each posted frame is kept. Like a real
	 * surface, it refuses a second lock before the first canvas is posted.
	 */
	static class BitmapHolder implements SurfaceHolder {
		/**
		 * Each lock returns a canvas over this bitmap, and each post copies it, so a kept frame
		 * does not change with later drawing.
		 */
		private final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		private boolean locked;

		public Canvas lockCanvas() {
			// A draw path that never reaches unlockCanvasAndPost makes every later lock throw, and
			// no new frame is posted after that.
			if (locked) throw new IllegalStateException("Surface was already locked");
			locked = true;
			return new Canvas(bitmap);
		}
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		public void unlockCanvasAndPost(Canvas canvas) {
			locked = false;
			// The copy is made outside the lock; only the swap of the reference is synchronised.
			Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
			synchronized (Start.class) { frame = copy; }
		}
		public void addCallback(Callback callback) {}
		public void removeCallback(Callback callback) {}
		public boolean isCreating() { return false; }
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
		public Rect getSurfaceFrame() { return new Rect(0, 0, 480, 800); }
		public Surface getSurface() { return null; }
	}

	public static MainActivity launch() {
		// Static fields return to their loaded values before the activity is built, while files on
		// disk stay, as in a new process.
		Fresh.process();
		frame = null;
		stepped = false;
		// Every media source reports a length of 1000 ms and no preparation delay, so MediaPlayer
		// can prepare and play under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	/** Ends the game thread; later waits run the game's frames here, one per 55 ms. */
	public static void stop() throws InterruptedException {
		// stepped is set first, then running is cleared so the game loop ends. Any thread with
		// GameView.run on its stack is joined for up to 3 s.
		stepped = true;
		GameView.running = false;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement element : thread.getStackTrace()) {
				if (element.getClassName().equals(GameView.class.getName()) && element.getMethodName().equals("run")) {
					thread.join(3000);
					break;
				}
			}
		}
	}

	public static void waitMs(long ms) throws InterruptedException {
		if (stepped) {
			GameView view = GameView.instance;
			// Runs ms / 55 frames, but at least one: 110 ms runs 2 frames, while 60 ms and 20 ms
			// each run 1.
			for (long i = 0; i < Math.max(1, ms / 55); i++) {
				view.update();
				Canvas canvas = view.getHolder().lockCanvas();
				view.draw(canvas, view.state);
				view.getHolder().unlockCanvasAndPost(canvas);
			}
			// Tasks posted to the main thread during these frames run before the wait returns.
			shadowOf(Looper.getMainLooper()).idle();
			return;
		}
		// When free-running, the main looper is kept idle and the thread sleeps in slices of up to
		// 20 ms until ms of real time have passed.
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(Math.min(20, Math.max(0, end - System.currentTimeMillis())));
		} while (System.currentTimeMillis() < end);
	}

	/** Waits on the game until the condition holds, failing after timeoutMs of game time. */
	public static void waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		for (long frames = 0; !condition.getAsBoolean(); frames++) {
			// In stepped mode game time is frames × 55, so a 3000 ms timeout fails at frame 55,
			// after 55 frames have run. The message names the states so a failed wait shows where
			// the game stopped.
			if (stepped ? frames * 55 > timeoutMs : System.currentTimeMillis() > end) {
				throw new AssertionError("timed out in state " + GameView.instance.state + " (hint " + GameView.instance.hintScreen.kind + ", menu " + MenuScreen3.screenState + ", phase " + Player.phase + ", popup " + GameView.instance.popupScreen.id + ")");
			}
			waitMs(stepped ? 55 : 20);
		}
	}

	private static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same, with no meta state. The event goes straight to
		// the view, and a recycled event must not be used again.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		GameView.instance.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// In stepped mode each 60 ms wait is one frame, so the game handles the press and the
		// release on separate frames.
		waitMs(60);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(60);
	}

	public static void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Ten moves in equal steps, one frame apart; from x 400 to 100, each step is 30 px.
		for (int i = 1; i <= 10; i++) {
			waitMs(60);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		waitMs(60);
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitMs(60);
	}

	public static void back() {
		// Only the key-down is sent; the activity gets no key-up.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	public static Bitmap shot(String name) throws Exception {
		Bitmap last;
		// Saves the last posted frame, not a new draw, so at least one frame must have been posted
		// first.
		synchronized (Start.class) { last = frame; }
		File file = new File("target/shots/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			last.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return last;
	}

	public static void run(String line) throws Exception {
		// Words are split on runs of whitespace. Blank lines and lines starting with # are
		// skipped, and any other unknown command throws with the line.
		String[] word = line.trim().split("\\s+");
		switch (word[0]) {
		case "tap": tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
		case "drag": drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4])); break;
		case "back": back(); break;
		case "wait": waitMs(Long.parseLong(word[1])); break;
		case "shot": shot(word[1]); break;
		case "state": System.out.println("state " + GameView.instance.state); break;
		case "pause": controller.pause(); break;
		case "resume": controller.resume(); break;
		default: if (!word[0].isEmpty() && !word[0].startsWith("#")) throw new IllegalArgumentException(line);
		}
	}

	@Test
	public void script() throws Exception {
		// Uses scripts/menu.txt when -Dscript is absent. The file is read before launch, so a
		// missing file fails before the app starts.
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("script", "scripts/menu.txt")));
		launch();
		try {
			for (String line : lines) {
				run(line);
			}
		} finally {
			// stop runs even when a line throws, so the game thread doesn't outlive the script.
			stop();
		}
	}
}
