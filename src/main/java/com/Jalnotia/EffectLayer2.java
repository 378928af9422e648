/*
 * Keeps a fixed-capacity pool of Enemy objects that all share one 11-slot bitmap array. loadFrames
 * fills that array, addEffect appends entries, updateEffects advances each live entry and removes
 * dead ones in place, and drawEffects renders the live entries.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

public class EffectLayer2 {
	
	/**
	 * Live entries always occupy indices 0 to count-1, and every slot from count upward is null.
	 */
	Enemy effects[];
	int count;
	Bitmap frames[] = new Bitmap[11];

	public EffectLayer2(int max) {
		effects = new Enemy[max];
	}
	
	public void clearFrames() {
		for (int f = 0; f < frames.length; f++) {
			frames[f] = null;
		}
	}
	
	/**
	 * Once count reaches the capacity given to the constructor, further calls are ignored without
	 * error. Each new Enemy receives the shared frames array itself rather than its own.
	 */
	public void addEffect(int type, float posX, float posY) {
		if (count < effects.length) {
			effects[count] = new Enemy(frames, type, posX, posY);
			count++;
		}
	}
	
	public void loadFrames(Resources r) {
		frames[0] = ResourceBitmaps.getBitmapById(R.drawable.fx000);
		frames[1] = ResourceBitmaps.getBitmapById(R.drawable.fx001);
		frames[2] = ResourceBitmaps.getBitmapById(R.drawable.fx002);	
		frames[3] = ResourceBitmaps.getBitmapById(R.drawable.btn000);
		frames[4] = ResourceBitmaps.getBitmapById(R.drawable.btn001);
		frames[5] = ResourceBitmaps.getBitmapById(R.drawable.btn002);
		frames[6] = ResourceBitmaps.getBitmapById(R.drawable.btn003);
		frames[7] = ResourceBitmaps.getBitmapById(R.drawable.btn004);
		frames[8] = ResourceBitmaps.getBitmapById(R.drawable.btn005);
		frames[9] = ResourceBitmaps.getBitmapById(R.drawable.btn006);
		frames[10] = ResourceBitmaps.getBitmapById(R.drawable.fx00a);
	}
	
	public void drawEffects(Canvas c, Paint p) {
		for (int i = 0; i < count; i++) {
			effects[i].draw(c, p);
		}
	}
	
	public void updateEffects(GameScene e) {
		for (int i = 0; i < count; i++) {
			effects[i].update(e);
			if (!effects[i].alive) {
				// Replace the dead effect with the last one and recheck this slot
				effects[i] = effects[count - 1];
				effects[count - 1] = null;
				count--;
				// Stepping i back makes the moved entry get updated in this same pass. For
				// example, with count 3 and slot 0 dead, the entry from slot 2 moves to slot 0 and
				// is updated next, so the order of the survivors changes.
				i--;
			}
		}
	}
	
	/**
	 * Nulls the whole array, not just the first count slots, and resets count so addEffect fills
	 * from index 0 again.
	 */
	public void clearEffects() {
		for (int i = 0; i < effects.length; i++) {
			effects[i] = null;
		}
		count = 0;
	}
	
	
}
