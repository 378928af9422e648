package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Pool of one-shot explosions and impacts kept packed in sprites[0..count-1]; each one plays the
 * frame set of its type once. Types: 1 boss debris, 2 player death, 3 enemy kill, 10 to 14 shot,
 * missile and bomb impacts.
 */
public class EffectList {

	AnimatedSprite sprites[];
	int count;
	/**
	 * Indexed by effect type. Only types 1 to 3 and 10 to 14 are loaded; the other slots stay
	 * null.
	 */
	Bitmap frames[][] = new Bitmap[15][];

	public EffectList(int capacity) {
		sprites = new AnimatedSprite[capacity];
	}

	public void spawn(int type, float x, float y, int startFrame, int steps) {
		// Once the pool is full, new effects are dropped without notice.
		if (count < sprites.length) {
			sprites[count] = new AnimatedSprite(frames[type], x, y, startFrame, steps);
			count++;
		}
	}

	public void tick() {
		for (int i = 0; i < count; i++) {
			sprites[i].advance();
			if (!sprites[i].alive) {
				// Replace the finished effect with the last one and recheck this slot
				sprites[i] = sprites[count - 1];
				sprites[count - 1] = null;
				count--;
				i--;
			}
		}
	}

	public void drawEffects(Canvas canvas, Paint paint) {
		for (int i = 0; i < count; i++) {
			sprites[i].draw(canvas, paint);
		}
	}

	public void clear() {
		for (int i = 0; i < sprites.length; i++) {
			sprites[i] = null;
		}
		count = 0;
	}

	public void clearFrames() {
		for (int t = 0; t < frames.length; t++) {
			frames[t] = null;
		}
	}

	public void loadFrames(Resources res) {
		loadSet(1, "tx1_", 10);
		loadSet(2, "tx2_", 9);
		loadSet(3, "tx3_", 6);
		loadSet(10, "tx10_", 3);
		loadSet(11, "tx11_", 6);
		loadSet(12, "tx12_", 3);
		loadSet(13, "tx4_", 8);
		loadSet(14, "tx5_", 10);
	}

	private void loadSet(int type, String prefix, int length) {
		frames[type] = new Bitmap[length];
		for (int i = 0; i < length; i++) {
			// Frame files are numbered from 1, e.g. tx1_1.png to tx1_10.png for type 1.
			frames[type][i] = ResourceBitmaps.getBitmapByName(prefix + (i + 1) + ".png");
		}
	}
}
