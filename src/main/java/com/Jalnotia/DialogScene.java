package com.Jalnotia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Message and achievement popup (game state 5), drawn over the screen it returns to. Ids 1 to 3 are
 * messages; ids 10 to 39 are achievements, id n for BoardRenderer.achieved[n - 10]. It fades in,
 * holds, fades out, saves the flags its callers set and hands the game back to returnState.
 */
public class DialogScene {
	/**
	 * Popup timing in steps (one per update call): 5 fading in, 40 held, 5 fading out, so 50 steps
	 * in all.
	 */
	static final int FADE_STEPS = 5;
	static final int HOLD_STEPS = 40;

	GameView game;
	int id;
	float x;
	float y;
	int returnState;
	int step;
	Bitmap panel;
	Bitmap header;
	Bitmap caption;

	public DialogScene(GameView game) {
		this.game = game;
	}

	/**
	 * (x, y) is the centre of the panel. A popup raised while another is showing replaces it and
	 * returns where the first one would have.
	 */
	public void show(int id, float x, float y, int returnState) {
		// A replacing popup keeps the first popup's returnState, since the game is already in
		// state 5.
		if (game.state != 5) {
			this.returnState = returnState;
		}
		this.id = id;
		this.x = x;
		this.y = y;
		step = 0;
		panel = ResourceBitmaps.getBitmapByName("ts_im.png");
		if (id >= 10) {
			header = ResourceBitmaps.getBitmapByName("ts_ry.png");
			caption = ResourceBitmaps.getBitmapByName("ry_zi" + (id - 10) + ".png");
		} else {
			header = null;
			caption = ResourceBitmaps.getBitmapByName(id == 2 ? "ts_yjmj.png" : "ts_zi" + id + ".png");
		}
		game.state = 5;
	}

	public void update() {
		step++;
		// The popup ends on step 50, so it shows for 50 update calls.
		if (step >= FADE_STEPS * 2 + HOLD_STEPS) {
			panel = header = caption = null;
			SaveManager.save();
			game.state = (byte) returnState;
		}
	}

	public void draw(Canvas canvas, Paint paint) {
		// The screen being returned to is drawn first so the popup lies over it.
		game.draw(canvas, returnState);
		int alpha = 255;
		if (step < FADE_STEPS) {
			// With 5 fade steps, step 0 gives 42 and step 4 gives 212; fading out mirrors this,
			// step 45 gives 212 and step 49 gives 42.
			alpha = 255 * (step + 1) / (FADE_STEPS + 1);
		} else if (step >= FADE_STEPS + HOLD_STEPS) {
			alpha = 255 * (FADE_STEPS * 2 + HOLD_STEPS - step) / (FADE_STEPS + 1);
		}
		paint.setAlpha(alpha);
		float left = x - panel.getWidth() / 2;
		float top = y - panel.getHeight() / 2;
		canvas.drawBitmap(panel, left, top, paint);
		if (header != null) {
			canvas.drawBitmap(header, left + 10, y - header.getHeight() / 2, paint);
		}
		canvas.drawBitmap(caption, x - caption.getWidth() / 2, y - caption.getHeight() / 2, paint);
		// The paint is shared, so it goes back to opaque for later drawing.
		paint.setAlpha(255);
	}
}
