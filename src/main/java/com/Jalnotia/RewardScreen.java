/*
 * Shows a daily-login bonus panel over the main menu and grants the reward. checkDailyLogin
 * compares today's day number with the saved one and updates the streak in consecutiveDays. When
 * the streak advanced or broke, it opens the screen through resetState. update then runs the
 * states in order: 0 loads bitmaps during a short fade, 1 fades in over 10 frames, 2 waits for the
 * collect button, 20 fades out after the reward, and 21 frees the bitmaps and hands control back
 * with game.state 10. onDraw paints the menu underneath and the panel at the alpha of the current
 * state.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RewardScreen {
    /**
     * Whole days since the Unix epoch, in UTC, of the last check; SaveManager saves it.
     */
    public static int lastPlayedDay = 0;
    /**
     * Streak length 0..7 as kept by checkDailyLogin. It selects the reward in grantReward and sets
     * how many rows drawSlots shows as earned.
     */
    public static int consecutiveDays = 0;
	Bitmap bonusBackground;
	 Bitmap titleBitmap;
	 Bitmap highlightBitmap;
	 Bitmap slotBitmap;
	 Bitmap emptySlotBitmap;
	GameView game;
	 Bitmap closeBitmap;
	int state;
	int stateTimer;
	/**
	 * Percentage 30..100 for the highlight on today's row, stepping by pulseSpeed (±15) each
	 * frame.
	 */
	int pulseAlpha;
	int pulseSpeed;

	public RewardScreen(GameView game) {
		super();
		this.game = game;
	}

	public void releaseBitmaps() {
		this.bonusBackground = null;
		this.titleBitmap = null;
		this.highlightBitmap = null;
		this.slotBitmap = null;
		this.emptySlotBitmap = null;
		this.closeBitmap = null;
	}

	/**
	 * Only state 2 accepts touches, and only inside the collect button area. The reward is granted
	 * at once and the fade-out starts.
	 */
	public void onTouchDown(float touchX, float touchY) {
		switch(this.state) {
			case 2: {
				if(!((touchX > 140f) && (touchX < 340f) && (touchY > 620f) && (touchY < 740f))) {
					return;
				}

				GameView.playEffect(1);
				this.state = 20;
				this.stateTimer = 10;
				this.grantReward(RewardScreen.consecutiveDays);
			}
		}
	}

	/**
	 * Applies the reward for the streak index and opens infoScreen with the same index. Values
	 * outside 0..7 match no case and grant nothing.
	 */
	public void grantReward(int day) {
		switch(day) {
			case 0: {
				GameScene.score += 500f;
				this.game.infoScreen.start(0, 8);
				break;
			}
			case 1: {
				++GameScene.bombs;
				++SaveManager.storedShields;
				this.game.infoScreen.start(1, 8);
				break;
			}
			case 2: {
				GameScene.score += 1000f;
				this.game.infoScreen.start(2, 8);
				break;
			}
			case 3: {
				++GameScene.bombs;
				GameScene.maxLives = 4;
				this.game.infoScreen.start(3, 8);
				break;
			}
			case 4: {
				GameScene.score += 1500f;
				this.game.infoScreen.start(4, 8);
				break;
			}
			case 5: {
				GameScene.score += 2000f;
				this.game.infoScreen.start(5, 8);
				break;
			}
			case 6: {
				++GameScene.bombs;
				GameScene.maxLives = 4;
				++SaveManager.storedShields;
				this.game.infoScreen.start(6, 8);
				break;
			}
			case 7: {
				// from the eighth day on, one of the earlier rewards at random
				this.grantReward(Math.abs(GameView.random.nextInt() % 7));
				break;
			}
		}
	}

	public void loadBitmaps(Resources resources) {
		this.bonusBackground = ResourceBitmaps.getBitmapById(2130837779);
		this.titleBitmap = ResourceBitmaps.getBitmapById(2130837780);
		this.highlightBitmap = ResourceBitmaps.getBitmapById(2130837776);
		this.slotBitmap = ResourceBitmaps.getBitmapById(2130837777);
		this.emptySlotBitmap = ResourceBitmaps.getBitmapById(2130837778);
		this.closeBitmap = ResourceBitmaps.getBitmapById(2130837775);
	}

	/**
	 * Draws the panel at the given alpha: one background bitmap placed four times through the flip
	 * and rotate helpers, then eight day rows 51 pixels apart from y 220, the title and the
	 * button. The paint alpha is set back to 255 at the end.
	 */
	public void drawSlots(Canvas canvas, int alpha, Paint paint) {
		paint.setAlpha(alpha);
		canvas.drawBitmap(this.bonusBackground, 8f, 48f, paint);
		GraphicsUtil.drawHorizontallyFlipped(canvas, this.bonusBackground, 240f, 48f, paint);
		GraphicsUtil.drawVerticallyFlipped(canvas, this.bonusBackground, 8f, 400f, paint);
		GraphicsUtil.drawRotated(canvas, this.bonusBackground, 240f, 400f, 180f, 232f, 352f, paint);
		int slot;
		for(slot = 0; slot < 8; ++slot) {
			// Earned days use slotBitmap. Today's row adds the highlight at pulseAlpha percent of
			// alpha, for example 30 × 255 / 100 = 76. Later rows stay empty.
			if(slot < RewardScreen.consecutiveDays) {
				canvas.drawBitmap(this.slotBitmap, 55f, (slot * 51 + 220), paint);
			}
			else if(slot == RewardScreen.consecutiveDays) {
				canvas.drawBitmap(this.emptySlotBitmap, 55f, (slot * 51 + 220), paint);
				paint.setAlpha(this.pulseAlpha * alpha / 100);
				canvas.drawBitmap(this.highlightBitmap, 55f, (slot * 51 + 220), paint);
				paint.setAlpha(alpha);
			}
			else {
				canvas.drawBitmap(this.emptySlotBitmap, 55f, (slot * 51 + 220), paint);
			}
		}

		canvas.drawBitmap(this.titleBitmap, 70f, 70f, paint);
		canvas.drawBitmap(this.closeBitmap, 161f, 640f, paint);
		paint.setAlpha(255);
	}

	public void onDraw(Canvas canvas, Paint paint) {
		this.game.menuScreen.draw(canvas, paint);
		switch(this.state) {
			case 0: 
			case 21: {
				// stateTimer × 30 is shifted into the alpha byte of the colour, so timer 2 gives
				// alpha 60. The overlay strengthens as state 0 counts up and weakens as state 21
				// counts down.
				canvas.drawColor(this.stateTimer * 30 << 24 | 16777215);
				break;
			}
			case 1: 
			case 20: {
				canvas.drawColor(1694498815);
				// Alpha is stateTimer*25+5, running from 5 to 255 across the 10 frames of states 1
				// and 20.
				this.drawSlots(canvas, this.stateTimer * 25 + 5, paint);
				break;
			}
			case 2: {
				canvas.drawColor(1694498815);
				this.drawSlots(canvas, 255, paint);
			}
		}
	}

	/**
	 * Opens the screen from state 0 with the highlight at full strength, and sets the game's
	 * screen selector to 8.
	 */
	public void resetState() {
		this.state = 0;
		this.stateTimer = 0;
		this.pulseAlpha = 100;
		this.pulseSpeed = 15;
		this.game.state = 8;
	}

	public void update() {
		// The highlight steps 100, 85, 70, 55, 40, then is clamped to 30 and turns upward, rising
		// back to 100, where it turns down again.
		this.pulseAlpha += this.pulseSpeed;
		if(this.pulseAlpha >= 100) {
			this.pulseAlpha = 100;
			this.pulseSpeed = -Math.abs(this.pulseSpeed);
		}
		else if(this.pulseAlpha <= 30) {
			this.pulseAlpha = 30;
			this.pulseSpeed = Math.abs(this.pulseSpeed);
		}

		switch(this.state) {
			case 0: {
				++this.stateTimer;
				if(this.stateTimer >= 3) {
					this.stateTimer = 0;
					this.state = 1;
					break;
				}

				// Bitmaps load on the second frame, before state 1 first draws the panel.
				if(this.stateTimer == 2) {
					this.loadBitmaps(this.game.resources);
				}

				break;
			}
			case 1: {
				++this.stateTimer;
				if(this.stateTimer >= 10) {
					this.stateTimer = 0;
					this.state = 2;
				}

				break;
			}
			case 20: {
				--this.stateTimer;
				if(this.stateTimer <= 0) {
					this.stateTimer = 3;
					this.state = 21;
				}

				break;
			}
			case 21: {
				--this.stateTimer;
				if(this.stateTimer <= 0) {
					this.stateTimer = 0;
					// Hands control to game.state 10 and reloads the saved record. The bitmaps
					// were released one frame earlier, at stateTimer 1.
					this.game.state = 10;
					SaveManager.load();
					break;
				}

				if(this.stateTimer == 1) {
					this.releaseBitmaps();
				}

				break;
			}
		}
	}

	/**
	 * The day number is milliseconds divided by 86 400 000, so it changes at midnight UTC. For
	 * example, with last day 100, today 101 raises the streak (capped at 7) and shows the screen.
	 * Today 103 resets the streak to 0 and also shows the screen, while a second check on day 101
	 * shows nothing. The day is stored and saved in every case.
	 */
	public void checkDailyLogin() {
		int today = ((int)(System.currentTimeMillis() / 86400000L));
		if(today == RewardScreen.lastPlayedDay + 1) {
			if(RewardScreen.consecutiveDays < 7) {
				++RewardScreen.consecutiveDays;
			}

			this.resetState();
		}
		else if(today > RewardScreen.lastPlayedDay + 1) {
			RewardScreen.consecutiveDays = 0;
			this.resetState();
		}

		RewardScreen.lastPlayedDay = today;
		SaveManager.save();
	}
}
