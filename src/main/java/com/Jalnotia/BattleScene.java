/*
 * Runs the boss-selection screen: a carousel of twelve boss previews with arrow buttons and swipe
 * paging, two bottom buttons, and an overlay of three level slots. A state machine in state drives
 * it: 0 fades in, 1 waits for input, 2 slides to a neighbouring boss, 10 shows the slot overlay,
 * and 20 fades out back to the menu. The touch handlers only set pressed flags and change state,
 * update advances timers and carries out the transitions, and onDraw paints according to the
 * current state. loadBitmaps must run before onDraw, since drawing reads the bitmaps and boss
 * objects it creates, and releaseBitmaps drops them again. The static bossStars, selectedStage and
 * unlockedStages carry progress to the save file and to the stage that starts after a slot is
 * chosen.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.boss.BossEnemy;
import com.Jalnotia.boss.Enemy;
import com.Jalnotia.boss.FirstBoss;
import com.Jalnotia.boss.FirstBoss2;
import com.Jalnotia.boss.SecondBoss;
import com.Jalnotia.boss.SecondBoss2;
import com.Jalnotia.boss.Boss;

public class BattleScene {
	 /**
	  * Set when a touch starts inside the boss area in state 1. onTouchMove turns a horizontal
	  * drag of more than 20 pixels into one arrow tap and clears it.
	  */
	 boolean dragging;
	 GameView game;
	 Bitmap skyBitmap;
	 Bitmap hillBitmap;
	 Bitmap cloudBitmap;
	/**
	 * Values used here are 0, 1, 2, 10 and 20. game.state is the separate screen selector, which
	 * resetState sets to 14.
	 */
	int state;
	/**
	 * Frame counter whose meaning depends on state. It counts up from 0 to 10 in state 0 and down
	 * from 10 in state 20. In state 10 it is the countdown after a slot is released, and 0 means
	 * the slots accept touches.
	 */
	int stateTimer;
	 Bitmap lockBitmap;
	/**
	 * Index 0..11 of the boss shown. The modulo-12 steps of +1 and +11 keep it in range.
	 */
	int bossIndex;
/**
 * One entry per boss, giving the number of open slots for that boss: slot n is usable only while n
 * is below the value. A value above 0 enables the bottom-right button and undimmed drawing, and
 * SaveManager reads and writes all twelve entries.
 */
public static int[] bossStars;
	/**
	 * Set in update when a slot countdown ends: 101 plus the boss index, minus 6 for bosses 6..11,
	 * so both halves map onto 101..106.
	 */
	public static int selectedStage;
	/**
	 * Set alongside selectedStage to the chosen level plus the boss index, plus 3 more for bosses
	 * 6..11. levelUp subtracts the same offsets back out.
	 */
	public static int unlockedStages;
	/**
	 * Pressed flags for the three slot buttons in state 10. onDraw picks the pressed bitmap from
	 * them, and a release launches a slot only while its flag is still set.
	 */
	private boolean[] bossDefeated;
	/**
	 * Pressed flag of the bottom-left button in state 1. It is set on touch down and cleared on
	 * release or when the finger moves off, and drawMenu chooses musicOnBitmap or musicOffBitmap
	 * from it.
	 */
	private boolean musicEnabled;
	/**
	 * Pressed flag of the bottom-right button, handled the same way; drawMenu chooses
	 * soundOnBitmap or soundOffBitmap from it.
	 */
	private boolean sfxEnabled;
	/**
	 * Horizontal shift of the carousel in state 2. It grows by scrollSpeed each frame until it
	 * reaches ±480, the distance at which the neighbouring boss is drawn.
	 */
	float scrollOffset;
	float touchStartX;
	float scrollSpeed;
	/**
	 * Outward bounce distance of the arrow pair, driven by scrollVelocity in update.
	 */
	float scrollX;
	float scrollVelocity;
	Bitmap backgroundBitmap;
	Bitmap bottomBarBitmap;
	Bitmap soundOffBitmap;
	Bitmap soundOnBitmap;
	Bitmap arrowBitmap;
	Bitmap musicOffBitmap;
	Bitmap musicOnBitmap;
	Bitmap padlockBitmap;
	Bitmap lockedBitmap;
	Bitmap[] normalBossBitmaps;
	Bitmap[] pressedBossBitmaps;
	Bitmap[] bossNameBitmaps;
	Enemy[] bosses;
	/**
	 * Level 1..3 picked in the slot overlay (slot index + 1). update uses it when the countdown
	 * reaches zero.
	 */
	int pendingLevel;

	static {
		// Seeds the first four bosses with 1 to 4 stars and leaves the other eight at 0.
		// SaveManager.load replaces every entry, either from the file or with zeros.
		int[] stars = new int[12];
		stars[0] = 1;
		stars[1] = 2;
		stars[2] = 3;
		stars[3] = 4;
		BattleScene.bossStars = stars;
		BattleScene.selectedStage = 1;
		BattleScene.unlockedStages = 1;
	}

	/**
	 * Only allocates the arrays: the 12-entry ones are indexed by boss and the 3-entry ones by
	 * slot. Bitmaps and boss objects stay null until loadBitmaps runs.
	 */
	public BattleScene(GameView game) {
		super();
		this.musicEnabled = false;
		this.sfxEnabled = false;
		this.bossDefeated = new boolean[] {
			false,
			false,
			false
		};
		this.normalBossBitmaps = new Bitmap[3];
		this.pressedBossBitmaps = new Bitmap[3];
		this.bossNameBitmaps = new Bitmap[12];
		this.bosses = new Enemy[12];
		this.pendingLevel = 0;
		this.game = game;
	}

	/**
	 * Drops the bitmap and boss references and clears the shared enemy frames. drawBoss cannot run
	 * again until loadBitmaps rebuilds the bosses.
	 */
	public void releaseBitmaps() {
		int i;
		this.backgroundBitmap = null;
		this.skyBitmap = ((Bitmap)null);
		this.hillBitmap = ((Bitmap)null);
		this.cloudBitmap = ((Bitmap)null);
		this.soundOffBitmap = ((Bitmap)null);
		this.soundOnBitmap = ((Bitmap)null);
		this.arrowBitmap = ((Bitmap)null);
		this.musicOffBitmap = ((Bitmap)null);
		this.musicOnBitmap = ((Bitmap)null);
		this.lockBitmap = ((Bitmap)null);
		for(i = 0; i < this.normalBossBitmaps.length; ++i) {
			this.normalBossBitmaps[i] = null;
			this.pressedBossBitmaps[i] = null;
		}

		for(i = 0; i < this.bosses.length; ++i) {
			this.bosses[i] = null;
		}

		for(i = 0; i < this.bossNameBitmaps.length; ++i) {
			this.bossNameBitmaps[i] = null;
		}

		this.game.gameScene.enemies.clearFrames();
	}

	/**
	 * Hit-tests fixed screen coordinates for the current state. The bottom buttons act only on
	 * release in onTouchUp, while an arrow tap starts the slide immediately. In state 10 a touch
	 * presses a slot button.
	 */
	public void onTouchDown(float touchX, float touchY) {
		switch(this.state) {
			case 1: {
				if((touchX > 5f) && (touchX < 150f) && (touchY > 730f)) {
					this.musicEnabled = true;
					GameView.playEffect(1);
				}
				else if((touchX > 330f) && ((touchY > 730f) && (touchX < 475f))) {
					// The right button stays inert for a boss with no stars.
					if(BattleScene.bossStars[this.bossIndex] <= 0) {
						return;
					}

					this.sfxEnabled = true;
					GameView.playEffect(1);
				}
				else if((touchY > 600f) && (touchY < 730f)) {
					// Left arrow. A positive speed moves the carousel right so the previous boss
					// slides in; at 50 per frame the offset passes 480 on the tenth frame. Touches
					// with x between 148 and 320 in this row do nothing.
					if(touchX < 148f) {
						this.scrollOffset = 0f;
						this.scrollSpeed = 50f;
						this.state = 2;
						GameView.playEffect(1);
					}
					else if(touchX > 320f) {
						// Right arrow: a negative speed brings the next boss in from the right.
						this.scrollOffset = 0f;
						this.scrollSpeed = -50f;
						this.state = 2;
						GameView.playEffect(1);
					}
				}
				else if((touchY > 119f) && ((touchY < 581f) && ((touchX > 13f) && (touchX < 476f)))) {
					// Remembers where the drag began so onTouchMove can measure the swipe.
					this.dragging = true;
					this.touchStartX = touchX;
				}

                break;
			}
			case 10: {
				// The back button is the left bottom button, as in state 1.
				if((touchX > 5f) && ((touchX < 150f) && (touchY > 730f))) {
					GameView.playEffect(1);
				}
				else if((touchX > 120f) && ((touchX < 360f) && ((touchY > 220f) && ((touchY < 580f) && (this.stateTimer == 0))))) {
					// Maps the touch to slots 120 pixels high starting at y 220. For example, y
					// 400 gives (400-220)/120 = 1; the bound y < 580 keeps the result in 0..2.
					int slot = ((int)((touchY - 220f) / 120f));
					// A locked slot, at or beyond the boss's star count, ignores the press.
					if(slot >= BattleScene.bossStars[this.bossIndex]) {
						return;
					}

					this.bossDefeated[slot] = true;
					GameView.playEffect(1);
				}

			}
		}
	}

	/**
	 * Fills every bitmap field and the twelve boss previews. It needs game.gameScene.enemies to
	 * exist, because the previews take their frames from it.
	 */
	public void loadBitmaps(Resources resources) {
		this.backgroundBitmap = ResourceBitmaps.getBitmapById(2130837621);
		this.bottomBarBitmap = ResourceBitmaps.getBitmapById(2130837771);
		this.skyBitmap = ResourceBitmaps.getBitmapById(2130837602);
		this.hillBitmap = ResourceBitmaps.getBitmapById(2130837600);
		this.cloudBitmap = ResourceBitmaps.getBitmapById(2130837601);
		this.lockBitmap = ResourceBitmaps.getBitmapById(2130837774);
		this.soundOffBitmap = ResourceBitmaps.getBitmapById(2130837619);
		this.soundOnBitmap = ResourceBitmaps.getBitmapById(2130837620);
		this.arrowBitmap = ResourceBitmaps.getBitmapById(2130837591);
		this.musicOffBitmap = ResourceBitmaps.getBitmapById(2130837653);
		this.musicOnBitmap = ResourceBitmaps.getBitmapById(2130837652);
		this.normalBossBitmaps[0] = ResourceBitmaps.getBitmapById(2130837592);
		this.normalBossBitmaps[1] = ResourceBitmaps.getBitmapById(2130837594);
		this.normalBossBitmaps[2] = ResourceBitmaps.getBitmapById(2130837597);
		this.pressedBossBitmaps[0] = ResourceBitmaps.getBitmapById(2130837593);
		this.pressedBossBitmaps[1] = ResourceBitmaps.getBitmapById(2130837595);
		this.pressedBossBitmaps[2] = ResourceBitmaps.getBitmapById(2130837598);
		this.padlockBitmap = ResourceBitmaps.getBitmapById(2130837596);
		this.lockedBitmap = ResourceBitmaps.getBitmapById(2130837599);
		int i;
		// Loads enemy frame sets 2 to 13, and the twelve name bitmaps whose file names end in the
		// boss index 0..11.
		for(i = 0; i < 12; ++i) {
			this.game.gameScene.enemies.loadFrames(i + 2, resources);
			this.bossNameBitmaps[i] = ResourceBitmaps.getBitmapByName("boss_name" + i + ".png");
		}

		// Six boss classes are each used twice, and ids 101..112 follow the boss index. The
		// previews read enemies.frames entries 1..12, not in sequence, after the loop above has
		// run. The x of 240 is overwritten by drawBoss before every draw.
		this.bosses[0] = new BossEnemy(this.game.gameScene.enemies.frames[1], 240f, 350f, 101);
		this.bosses[1] = new FirstBoss(this.game.gameScene.enemies.frames[2], 240f, 300f, 102);
		this.bosses[2] = new SecondBoss(this.game.gameScene.enemies.frames[4], 240f, 300f, 103);
		this.bosses[3] = new Boss(this.game.gameScene.enemies.frames[6], 240f, 300f, 104);
		this.bosses[4] = new FirstBoss2(this.game.gameScene.enemies.frames[5], 240f, 330f, 105);
		this.bosses[5] = new SecondBoss2(this.game.gameScene.enemies.frames[3], 240f, 330f, 106);
		this.bosses[6] = new BossEnemy(this.game.gameScene.enemies.frames[7], 240f, 350f, 107);
		this.bosses[7] = new FirstBoss(this.game.gameScene.enemies.frames[8], 240f, 300f, 108);
		this.bosses[8] = new SecondBoss(this.game.gameScene.enemies.frames[10], 240f, 300f, 109);
		this.bosses[9] = new Boss(this.game.gameScene.enemies.frames[12], 240f, 300f, 110);
		this.bosses[10] = new FirstBoss2(this.game.gameScene.enemies.frames[11], 240f, 330f, 111);
		this.bosses[11] = new SecondBoss2(this.game.gameScene.enemies.frames[9], 240f, 330f, 112);
	}

	/**
	 * Moves the shared preview object to posX, then draws it at the given alpha. The alpha is put
	 * back to 255 afterwards, because callers reuse the same Paint.
	 */
	public void drawBoss(Canvas canvas, int index, float posX, int alpha, Paint paint) {
		this.bosses[index].posX = posX;
		if(BattleScene.bossStars[index] > 0) {
			paint.setAlpha(alpha);
			this.bosses[index].draw(canvas, paint);
			paint.setAlpha(255);
		}
		else {
			// bosses without stars are drawn dimmed
			GameView.dimPaint.setAlpha(alpha);
			this.bosses[index].draw(canvas, GameView.dimPaint);
			GameView.dimPaint.setAlpha(255);
		}
	}

	/**
	 * Paints the shared menu background first, then the layer for the current state.
	 */
	public void onDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(MenuScreen.background, 0f, 0f, paint);
		switch(this.state) {
			case 0: 
			case 20: {
				// The fade alpha is stateTimer*25+5: 5 at timer 0 and 255 at timer 10. State 0
				// counts up and state 20 counts down, so one branch gives both fade-in and
				// fade-out. Setting the alpha before drawMenu fades the whole scene.
				paint.setAlpha(this.stateTimer * 25 + 5);
				this.drawMenu(canvas, paint);
				this.drawBoss(canvas, this.bossIndex, 240f, this.stateTimer * 25 + 5, paint);
				paint.setAlpha(255);
				break;
			}
			case 1: {
				this.drawMenu(canvas, paint);
                canvas.drawBitmap(this.bossNameBitmaps[this.bossIndex], 145f, 615f, paint);
				this.drawBoss(canvas, this.bossIndex, 240f, 255, paint);

                break;
			}
			case 2: {
				this.drawMenu(canvas, paint);
				// During a slide the current boss moves by scrollOffset, and its neighbour is
				// drawn 480 pixels away on the side it enters from. With a positive speed that is
				// the previous boss ((i+11)%12, so 0 gives 11) on the left; otherwise it is the
				// next boss on the right.
				this.drawBoss(canvas, this.bossIndex, 240f + this.scrollOffset, 255, paint);
				if(this.scrollSpeed > 0f) {
					this.drawBoss(canvas, (this.bossIndex + 11) % 12, 240f + this.scrollOffset - 480f, 255, paint);
				}
				else {
					this.drawBoss(canvas, (this.bossIndex + 1) % 12, 240f + this.scrollOffset + 480f, 255, paint);
				}

                break;
			}
			case 10: {
				this.drawMenu(canvas, paint);
                canvas.drawBitmap(this.bossNameBitmaps[this.bossIndex], 145f, 615f, paint);
				this.drawBoss(canvas, this.bossIndex, 240f, 255, paint);
				int slot;
				canvas.drawColor(-2013265920);
				// Slots sit 120 pixels apart starting at y 230, inside the 220..580 touch band the
				// handlers use.
				for(slot = 0; slot < 3; ++slot) {
					if(this.bossDefeated[slot]) {
						canvas.drawBitmap(this.pressedBossBitmaps[slot], 68f, (slot * 120 + 230), paint);
					}
					else {
						canvas.drawBitmap(this.normalBossBitmaps[slot], 68f, (slot * 120 + 230), paint);
					}

					// A locked slot gets a lock icon at x 350, and slots 1 and 2 also get a cover
					// bitmap over the button.
					if(slot >= BattleScene.bossStars[this.bossIndex]) {
						if(slot == 1) {
							canvas.drawBitmap(this.padlockBitmap, 68f, (slot * 120 + 230), paint);
						}
						else if(slot == 2) {
							canvas.drawBitmap(this.lockedBitmap, 68f, (slot * 120 + 230), paint);
						}

						canvas.drawBitmap(this.lockBitmap, 350f, (slot * 120 + 245), paint);
					}
				}

			}
		}
	}

	/**
	 * Enters this screen. It starts the fade-in at state 0, recentres the carousel and arrows,
	 * zeroes the game-scene parallax and sets the game's screen selector to 14. bossIndex is kept,
	 * so the last boss viewed is shown again.
	 */
	public void resetState() {
		this.state = 0;
		this.stateTimer = 0;
		this.scrollX = 0f;
		this.scrollVelocity = 10f;
		this.scrollOffset = 0f;
		this.dragging = false;
		GameScene.parallaxX = 0f;
		GameScene.parallaxY = 0f;
		this.game.state = 14;
	}

	/**
	 * Completes presses made in onTouchDown. A release counts only if the pressed flag is still
	 * set, meaning the finger never left the button.
	 */
	public void onTouchUp(float touchX, float touchY) {
		switch(this.state) {
			case 1: {
				if((touchX > 5f) && ((touchX < 150f) && ((touchY > 730f) && (this.musicEnabled)))) {
					this.musicEnabled = false;
					// Back: fades out over 10 frames in state 20, after which update returns to
					// the menu.
					this.state = 20;
					this.stateTimer = 10;
				}
				else if((touchX > 330f) && ((touchY > 730f) && ((touchX < 475f) && (this.sfxEnabled)))) {
					this.sfxEnabled = false;
					// Opens the slot overlay with stateTimer 0, so the slots accept touches at
					// once.
					this.state = 10;
					this.stateTimer = 0;
				}

                break;
			}
			case 10: {
				if((touchX > 5f) && ((touchX < 150f) && (touchY > 730f))) {
					// Back from the overlay to the carousel.
					this.state = 1;
					this.stateTimer = 0;
				}
				else if((touchX > 120f) && ((touchX < 360f) && ((touchY > 220f) && ((touchY < 580f) && (this.stateTimer == 0)))) && ((BattleScene.bossStars[this.bossIndex] > (((int)((touchY - 220f) / 120f))))) && (this.bossDefeated[((int)((touchY - 220f) / 120f))])) {
					// Recomputes the slot from y the same way onTouchDown did. It starts a 4-frame
					// countdown and records level slot+1; for example, y 500 gives slot 2 and
					// pendingLevel 3.
					this.bossDefeated[((int)((touchY - 220f) / 120f))] = false;
					this.stateTimer = 4;
					this.pendingLevel = ((int)((touchY - 220f) / 120f)) + 1;
				}

			}
		}

		// Any release ends a drag that did not reach the swipe threshold.
		if(this.dragging) {
			this.dragging = false;
		}
	}

	/**
	 * Draws the static backdrop, the two bottom buttons in their pressed or released look, and the
	 * arrow pair spread apart by scrollX, with the right arrow mirrored.
	 */
	public void drawMenu(Canvas canvas, Paint paint) {
		canvas.drawBitmap(this.backgroundBitmap, 0f, 0f, paint);
		canvas.drawBitmap(this.skyBitmap, 0f, 88f, paint);
		canvas.drawBitmap(this.hillBitmap, 0f, 545f, paint);
		canvas.drawBitmap(this.cloudBitmap, 142f, 590f, paint);
        canvas.drawBitmap(this.bottomBarBitmap, 0f, 716f, paint);
		if(this.sfxEnabled) {
			canvas.drawBitmap(this.soundOnBitmap, 329f, 728f, paint);
		}
		else {
			canvas.drawBitmap(this.soundOffBitmap, 329f, 728f, paint);
		}

		if(this.musicEnabled) {
			canvas.drawBitmap(this.musicOnBitmap, 6f, 728f, paint);
		}
		else {
			canvas.drawBitmap(this.musicOffBitmap, 6f, 728f, paint);
		}

		// The left arrow moves left and the right arrow moves right by the same scrollX (0..30),
		// so they bounce outward together.
		canvas.drawBitmap(this.arrowBitmap, 37f - this.scrollX, 600f, paint);
		GraphicsUtil.drawHorizontallyFlipped(canvas, this.arrowBitmap, this.scrollX + 385f, 600f, paint);
	}

	public void update() {
		// Velocity drops by 2 each frame. Starting from 0 with velocity 10, scrollX goes 10, 18,
		// 24, 28, 30, 30, 28, 24, 18, 10, and on the eleventh frame it is reset to 0 with velocity
		// 10.
		this.scrollX = this.scrollX + this.scrollVelocity;
		this.scrollVelocity -= 2f;
		if(this.scrollX <= 0f) {
			this.scrollX = 0f;
			this.scrollVelocity = 10f;
		}

		switch(this.state) {
			case 0: {
				// The fade-in lasts 10 frames, and the menu's bitmaps are cleared only once this
				// screen is fully opaque.
				++this.stateTimer;
				if(this.stateTimer < 10) {
                    return;
				}

				this.stateTimer = 0;
				this.state = 1;
				this.game.menuScreen.clearBitmaps();
				break;
			}
			case 2: {
				this.scrollOffset += this.scrollSpeed;
				// A full 480-pixel shift commits the slide: the offset resets and bossIndex steps
				// to the boss that slid in. Adding 11 mod 12 is a wrap-safe −1, so 0 gives 11.
				if(this.scrollOffset >= 480f) {
					this.scrollOffset = 0f;
					this.bossIndex = (this.bossIndex + 11) % 12;
					this.state = 1;
				}
				else if(this.scrollOffset <= -480f) {
					this.scrollOffset = 0f;
					this.bossIndex = (this.bossIndex + 1) % 12;
					this.state = 1;
				}

                break;
			}
			case 10: {
				// A positive timer means a slot was released, and the level starts only when the
				// timer reaches 0.
				if(this.stateTimer > 0) {
					--this.stateTimer;
					if(this.stateTimer > 0) {
                        return;
					}

					// For example, boss 2 at level 2 gives selectedStage 103 and unlockedStages 4.
					// Boss 8 at level 1 gives selectedStage 103 and unlockedStages 12.
					if(this.bossIndex < 6) {
						BattleScene.selectedStage = this.bossIndex + 101;
						BattleScene.unlockedStages = this.pendingLevel + this.bossIndex;
					}
					else {
						BattleScene.selectedStage = this.bossIndex + 101 - 6;
						BattleScene.unlockedStages = this.pendingLevel + 3 + this.bossIndex;
					}

					// Each boss gets its own background, 121 plus its index, and then the plane
					// screen is loaded and reset.
					GameScene.backgroundIndex = this.bossIndex + 121;
					this.game.planeScreen.loadBitmaps(this.game.resources);
					this.game.planeScreen.reset();
                    break;
				}

				// achievements for reaching 2, 3 and 4 stars on every boss
				if(!BoardRenderer.achieved[27] && (BattleScene.bossStars[0] >= 2) && ((BattleScene.bossStars[1] >= 2) && ((BattleScene.bossStars[2] >= 2) && ((BattleScene.bossStars[3] >= 2) && ((BattleScene.bossStars[4] >= 2) && ((BattleScene.bossStars[5] >= 2) && ((BattleScene.bossStars[6] >= 2) && ((BattleScene.bossStars[7] >= 2) && ((BattleScene.bossStars[8] >= 2) && ((BattleScene.bossStars[9] >= 2) && ((BattleScene.bossStars[10] >= 2) && (BattleScene.bossStars[11] >= 2)))))))))))) {
					// These checks run on every frame of state 10 while no countdown is active.
					// The achieved flag set here keeps the popup from showing again.
					BoardRenderer.achieved[27] = true;
					GameView.instance.popupScreen.show(37, 240f, 60f, 14);
				}

				if(!BoardRenderer.achieved[28] && (BattleScene.bossStars[0] >= 3) && ((BattleScene.bossStars[1] >= 3) && ((BattleScene.bossStars[2] >= 3) && ((BattleScene.bossStars[3] >= 3) && ((BattleScene.bossStars[4] >= 3) && ((BattleScene.bossStars[5] >= 3) && ((BattleScene.bossStars[6] >= 3) && ((BattleScene.bossStars[7] >= 3) && ((BattleScene.bossStars[8] >= 3) && ((BattleScene.bossStars[9] >= 3) && ((BattleScene.bossStars[10] >= 3) && (BattleScene.bossStars[11] >= 3)))))))))))) {
					BoardRenderer.achieved[28] = true;
					GameView.instance.popupScreen.show(38, 240f, 60f, 14);
				}

				if(!BoardRenderer.achieved[29] && (BattleScene.bossStars[0] >= 4) && ((BattleScene.bossStars[1] >= 4) && ((BattleScene.bossStars[2] >= 4) && ((BattleScene.bossStars[3] >= 4) && ((BattleScene.bossStars[4] >= 4) && ((BattleScene.bossStars[5] >= 4) && ((BattleScene.bossStars[6] >= 4) && ((BattleScene.bossStars[7] >= 4) && ((BattleScene.bossStars[8] >= 4) && ((BattleScene.bossStars[9] >= 4) && ((BattleScene.bossStars[10] >= 4) && (BattleScene.bossStars[11] >= 4)))))))))))) {
					BoardRenderer.achieved[29] = true;
					GameView.instance.popupScreen.show(39, 240f, 60f, 14);
				}

				break;
			}
			case 20: {
				// When the fade-out timer runs out, pendingAction is cleared and the menu reloads
				// its bitmaps and takes over.
				--this.stateTimer;
				if(this.stateTimer <= 0) {
					MenuScreen.pendingAction = 0;
					this.game.menuScreen.loadBitmaps(this.game.resources);
					this.game.menuScreen.returnToMenu();
                    break;
				}

                break;
			}
		}
	}

	/**
	 * Handles button release and swipes only. Because of the breaks, at most one pressed flag is
	 * cleared per call.
	 */
	public void onTouchMove(float touchX, float touchY) {
		// releases a pressed button once the finger leaves it
		switch(this.state) {
			case 1: {
				if(!((touchX > 5f) && (touchX < 150f) && (touchY > 730f)) && this.musicEnabled) {
					this.musicEnabled = false;
					break;
				}

				if(!((touchX > 330f) && (touchY > 730f) && (touchX < 475f)) && this.sfxEnabled) {
					this.sfxEnabled = false;
				}

				break;
			}
			case 10: {
				// Each slot's region runs from the top of slot 0 (y 220) to that slot's bottom
				// edge (340, 460, 580). A running countdown also releases the press, because
				// stateTimer must be 0 for it to stay pressed.
				if(!((touchX > 120f) && (touchX < 360f) && (touchY > 220f) && (touchY < 340f) && (this.stateTimer == 0)) && this.bossDefeated[0]) {
					this.bossDefeated[0] = false;
                    break;
				}

				if(!((touchX > 120f) && (touchX < 360f) && (touchY > 220f) && (touchY < 460f) && (this.stateTimer == 0)) && this.bossDefeated[1]) {
					this.bossDefeated[1] = false;
					break;
				}

				if(!((touchX > 120f) && (touchX < 360f) && (touchY > 220f) && (touchY < 580f) && (this.stateTimer == 0)) && this.bossDefeated[2]) {
					this.bossDefeated[2] = false;
				}

				break;
			}
			default: {
				break;
			}
		}

		if(this.dragging) {
			// a horizontal swipe acts like tapping the left or right arrow
			if((this.state == 1) && (Math.abs(touchX - this.touchStartX) > 20f)) {
				// The made-up points fall in the arrow row: (100, 700) hits the left arrow and
				// brings in the previous boss, and (400, 700) hits the right arrow. Clearing
				// dragging afterwards means one swipe moves only one boss.
				if(touchX > this.touchStartX) {
					this.onTouchDown(100f, 700f);
				}
				else {
					this.onTouchDown(400f, 700f);
				}

				this.dragging = false;
			}
		}
	}

	/**
	 * Raises the star count of the current boss using the level stored in unlockedStages, then
	 * saves.
	 */
	public void levelUp() {
		if(this.bossIndex < 6) {
			// Stars may rise while they are no more than the level played: unlockedStages less
			// the boss index that update added. The second half of the bosses also takes off the
			// 3 set in update. The new value is saved at once.
			if(BattleScene.bossStars[this.bossIndex] <= BattleScene.unlockedStages - this.bossIndex) {
				// For example, boss 2 played at level 2 has unlockedStages 4, and 4 − 2 = 2. So 2
				// stars become 3, while 3 stars stay at 3.
				int[] stars = BattleScene.bossStars;
				int index = this.bossIndex;
				stars[index] = stars[index] + 1;
			}
		}
		else if(BattleScene.bossStars[this.bossIndex] <= BattleScene.unlockedStages - 3 - this.bossIndex) {
			// For example, boss 8 at level 1 has unlockedStages 12, and 12 − 3 − 8 = 1. So 1 star
			// becomes 2.
			int[] stars = BattleScene.bossStars;
			int index = this.bossIndex;
			stars[index] = stars[index] + 1;
		}

		// The save runs even when no star was added.
		SaveManager.save();
	}
}
