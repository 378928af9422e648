/*
 * Runs the end-of-stage results screen as a small state machine in state: update steps it, draw
 * paints it, and onPress, onMove and onRelease drive it. reset must run first; it picks how many
 * reward slots the reel has and sets game.state to 22. update then fades the finished stage out,
 * records and saves progress through advanceLevel, and fades in a HUD of distance, score and kills
 * above a reward reel. Releasing the center button spins the reel, and when it stops applyReward
 * grants that slot. The left or right button then leads, after a fade, to the upgrade screen or
 * the plane screen. loadBitmaps must run before any drawing, since every draw method reads its
 * bitmaps.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GameView2 {
   GameView game;
   Bitmap topBg;
   Bitmap bottomBg;
   Bitmap panelBg;
   Bitmap centerButton;
   Bitmap centerButtonPressed;
   Bitmap leftButtonOff;
   Bitmap leftButtonOn;
   Bitmap rightButtonOff;
   Bitmap rightButtonOn;
   Bitmap slotFrame;
   Bitmap digits;
   Bitmap bottomBar;
   Bitmap[] slotIcons;
   Bitmap[] reelIcons;
   /**
    * Press flags are set by onPress inside a button's box and cleared by onMove when the pointer
    * leaves it. onRelease requires them, so a button acts only when the press starts and ends on
    * it.
    */
   private boolean centerPressed;
   public boolean leftPressed;
   private boolean rightPressed;
   /**
    * Local phase, separate from game.state: 0 fades the stage out, 1 fades the HUD in, 2 waits for
    * a spin, 3 spins, 5 shows the reward, 10 fades out, and 21 and 22 hand over to the upgrade or
    * plane screen.
    */
   int state;
   /**
    * Counts up to 10 in states 0 and 1, and down in states 3, 10, 21 and 22.
    */
   int timer;
   /**
    * Slot under the reel's centre, kept in 0..slotCount-1; reset starts it at 5.
    */
   int reelIndex;
   /**
    * Set by onRelease in state 5: 1 for the left button, which leads to the upgrade screen, and 2
    * for the right, which leads to the plane screen.
    */
   int choice;
   /**
    * Leftward shift of the reel in pixels; it is zero or negative while spinning and is pulled
    * back by 150 each time advanceReel moves a slot.
    */
   float scrollOffset;
   /**
    * Pixels subtracted from scrollOffset on each update in state 3.
    */
   float scrollSpeed;
   final int maxScroll;
   /**
    * Number of reel slots in use, 13 to 15, chosen by reset; the modulo in drawReels and
    * advanceReel needs it non-zero, so reset must run before the HUD is drawn.
    */
   int slotCount;

   /**
    * Sizes the arrays for the three HUD icons and six reel icons that loadBitmaps fills; every
    * bitmap stays null until then.
    */
   public GameView2(GameView game) {
      this.slotIcons = new Bitmap[3];
      this.reelIcons = new Bitmap[6];
      this.centerPressed = false;
      this.leftPressed = false;
      this.rightPressed = false;
      this.maxScroll = 60;
      this.game = game;
   }

   public void reset() {
      this.state = 0;
      this.timer = 0;
      this.reelIndex = 5;
      this.scrollOffset = 0.0F;
      GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
      // Index 14 grants unlocked[0] and index 13 grants unlocked[1] in applyReward, so earned
      // unlocks drop off the end of the reel; e.g. unlocked[0] true with unlocked[1] false gives
      // 14 slots, 0..13.
      if(!MenuScreen4.unlocked[0]) {
         this.slotCount = 15;
      } else if(!MenuScreen4.unlocked[1]) {
         this.slotCount = 14;
      } else {
         this.slotCount = 13;
      }

      // Points the outer game at this screen, while the local state starts at 0.
      this.game.state = 22;
   }

   /**
    * Only state 2, with the center button, and state 5, with the left and right buttons, react to
    * a press.
    */
   public void onPress(float x, float y) {
      switch(this.state) {
      case 2:
         if(x > 150.0F && x < 330.0F && y > 620.0F && y < 710.0F) {
            this.centerPressed = true;
            GameView.playEffect(1);
         }
         break;
      case 5:
         // The left and right boxes overlap for x between 216 and 225; a press there sets the left
         // flag because the left box is tested first.
         if(x > 50.0F && x < 225.0F && y > 620.0F && y < 710.0F) {
            this.leftPressed = true;
            GameView.playEffect(1);
         } else if(x > 216.0F && x < 390.0F && y > 620.0F && y < 710.0F) {
            this.rightPressed = true;
            GameView.playEffect(1);
         }
      }

   }

   /**
    * Grants the prize for a slot, using the same 0..14 numbering as drawSlot; e.g. index 10 shows
    * 800 there and adds 800 to GameScene.score here. Index 5, 13 or 14 sets an unlock flag
    * instead. It then starts infoScreen with reward + 10, giving 10..24, and 22, the game state
    * this screen runs under.
    */
   public void applyReward(int reward) {
      switch(reward) {
      case 0:
         GameScene.score += 100.0F;
         break;
      case 1:
         ++GameScene.shields;
         break;
      case 2:
         GameScene.score += 500.0F;
         break;
      case 3:
         GameScene.bombs += 3;
         break;
      case 4:
         GameScene.score += 100.0F;
         break;
      case 5:
         MenuScreen4.unlocked[2] = true;
         break;
      case 6:
         ++GameScene.bombs;
         break;
      case 7:
         ++GameScene.shields;
         break;
      case 8:
         GameScene.score += 100.0F;
         break;
      case 9:
         GameScene.score += 500.0F;
         break;
      case 10:
         GameScene.score += 800.0F;
         break;
      case 11:
         GameScene.score += 500.0F;
         break;
      case 12:
         GameScene.score += 100.0F;
         break;
      case 13:
         MenuScreen4.unlocked[1] = true;
         break;
      case 14:
         MenuScreen4.unlocked[0] = true;
      }

      this.game.infoScreen.start(reward + 10, 22);
   }

   /**
    * Fetches each bitmap through ResourceBitmaps.getBitmapById; slotIcons[i] is drawn on HUD row
    * i, and reelIcons is indexed by drawSlot.
    */
   public void loadBitmaps(Resources resources) {
      this.topBg = ResourceBitmaps.getBitmapById(2130837752);
      this.bottomBg = ResourceBitmaps.getBitmapById(2130837751);
      this.panelBg = ResourceBitmaps.getBitmapById(2130837641);
      this.centerButton = ResourceBitmaps.getBitmapById(2130837659);
      this.centerButtonPressed = ResourceBitmaps.getBitmapById(2130837660);
      this.leftButtonOff = ResourceBitmaps.getBitmapById(2130837673);
      this.leftButtonOn = ResourceBitmaps.getBitmapById(2130837674);
      this.rightButtonOff = ResourceBitmaps.getBitmapById(2130837667);
      this.rightButtonOn = ResourceBitmaps.getBitmapById(2130837668);
      this.slotFrame = ResourceBitmaps.getBitmapById(2130837666);
      this.digits = ResourceBitmaps.getBitmapById(2130837670);
      this.bottomBar = ResourceBitmaps.getBitmapById(2130837669);
      this.slotIcons[0] = ResourceBitmaps.getBitmapById(2130837661);
      this.slotIcons[1] = ResourceBitmaps.getBitmapById(2130837672);
      this.slotIcons[2] = ResourceBitmaps.getBitmapById(2130837671);
      this.reelIcons[0] = ResourceBitmaps.getBitmapById(2130837662);
      this.reelIcons[1] = ResourceBitmaps.getBitmapById(2130837663);
      this.reelIcons[2] = ResourceBitmaps.getBitmapById(2130837664);
      this.reelIcons[3] = ResourceBitmaps.getBitmapById(2130837665);
      this.reelIcons[4] = ResourceBitmaps.getBitmapById(2130838005);
      this.reelIcons[5] = ResourceBitmaps.getBitmapById(2130838006);
   }

   /**
    * Draws one reel slot around the point (x, y): an icon offset up and to the left, and for most
    * slots an amount below it from GraphicsUtil.renderScore. For example, slot 0 puts reelIcons[3]
    * at (x-25, y-30) and 100 at (x-35, y+15). Slots 5, 13 and 14 draw only an icon, and an index
    * outside 0..14 draws nothing.
    */
   public void drawSlot(Canvas canvas, int slot, float x, float y, Paint paint) {
      switch(slot) {
      case 0:
         canvas.drawBitmap(this.reelIcons[3], x - 25.0F, y - 30.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 100, 0), x - 35.0F, y + 15.0F, paint);
         return;
      case 1:
         canvas.drawBitmap(this.reelIcons[2], x - 32.0F, y - 37.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 1, 0), x - 5.0F, y + 15.0F, paint);
         return;
      case 2:
         canvas.drawBitmap(this.reelIcons[3], x - 25.0F, y - 30.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 500, 0), x - 35.0F, y + 15.0F, paint);
         return;
      case 3:
         canvas.drawBitmap(this.reelIcons[1], x - 32.0F, y - 37.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 3, 0), x - 5.0F, y + 15.0F, paint);
         return;
      case 4:
         canvas.drawBitmap(this.reelIcons[3], x - 25.0F, y - 30.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 100, 0), x - 35.0F, y + 15.0F, paint);
         return;
      case 5:
         canvas.drawBitmap(this.reelIcons[0], x - 70.0F, y - 40.0F, paint);
         return;
      case 6:
         canvas.drawBitmap(this.reelIcons[1], x - 32.0F, y - 37.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 1, 0), x - 5.0F, y + 15.0F, paint);
         return;
      case 7:
         canvas.drawBitmap(this.reelIcons[2], x - 32.0F, y - 37.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 1, 0), x, y + 15.0F, paint);
         return;
      case 8:
         canvas.drawBitmap(this.reelIcons[3], x - 25.0F, y - 30.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 100, 0), x - 35.0F, y + 15.0F, paint);
         return;
      case 9:
         canvas.drawBitmap(this.reelIcons[3], x - 25.0F, y - 30.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 500, 0), x - 35.0F, y + 15.0F, paint);
         return;
      case 10:
         canvas.drawBitmap(this.reelIcons[3], x - 25.0F, y - 30.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 800, 0), x - 40.0F, y + 15.0F, paint);
         return;
      case 11:
         canvas.drawBitmap(this.reelIcons[3], x - 25.0F, y - 30.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 500, 0), x - 35.0F, y + 15.0F, paint);
         return;
      case 12:
         canvas.drawBitmap(this.reelIcons[3], x - 25.0F, y - 30.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, 100, 0), x - 35.0F, y + 15.0F, paint);
         return;
      case 13:
         canvas.drawBitmap(this.reelIcons[5], x - 70.0F, y - 45.0F, paint);
         return;
      case 14:
         canvas.drawBitmap(this.reelIcons[4], x - 70.0F, y - 45.0F, paint);
      default:
      }
   }

   /**
    * At rest, with offset 0, it draws the previous, current and next slots at x 100, 240 and 380.
    * While moving, with a negative offset, it draws four slots 150 apart starting at x 90, all
    * shifted left by the offset, so the slot after next slides in from the right. A positive
    * offset draws nothing. Neighbours wrap by slotCount; e.g. with 15 slots and index 0, the left
    * neighbour is (15 + 0 - 1) % 15 = 14.
    */
   public void drawReels(Canvas canvas, int index, float offset, Paint paint) {
      if(offset == 0.0F) {
         this.drawSlot(canvas, index, 240.0F, 540.0F, paint);
         this.drawSlot(canvas, (index + 1) % this.slotCount, 380.0F, 540.0F, paint);
         this.drawSlot(canvas, (this.slotCount + index - 1) % this.slotCount, 100.0F, 540.0F, paint);
      } else if(offset < 0.0F) {
         this.drawSlot(canvas, index, 240.0F + offset, 540.0F, paint);
         this.drawSlot(canvas, (index + 1) % this.slotCount, 390.0F + offset, 540.0F, paint);
         this.drawSlot(canvas, (index + 2) % this.slotCount, 540.0F + offset, 540.0F, paint);
         this.drawSlot(canvas, (this.slotCount + index - 1) % this.slotCount, 90.0F + offset, 540.0F, paint);
      }

   }

   public void draw(Canvas canvas, Paint paint) {
      switch(this.state) {
      case 0:
         // The finished stage stays visible beneath the header while the header fades in over
         // timer 0..9.
         this.game.gameScene.render(canvas, paint);
         this.drawHeader(canvas, paint, this.timer);
         return;
      case 1:
         // A step of 10 gives the header alpha 250, its full strength from here on.
         this.drawHeader(canvas, paint, 10);
         // The HUD fades in as timer climbs in state 1, with alpha 5 at timer 0 up to 230 at timer
         // 9.
         paint.setAlpha(this.timer * 25 + 5);
         this.drawHud(canvas, paint);
         paint.setAlpha(255);
         canvas.drawBitmap(this.centerButton, 154.0F, 620.0F, paint);
         return;
      case 2:
         this.drawHeader(canvas, paint, 10);
         this.drawHud(canvas, paint);
         if(this.centerPressed) {
            canvas.drawBitmap(this.centerButtonPressed, 154.0F, 620.0F, paint);
         } else {
            canvas.drawBitmap(this.centerButton, 154.0F, 620.0F, paint);
         }
         return;
      case 3:
         this.drawHeader(canvas, paint, 10);
         this.drawHud(canvas, paint);
         // States 3 and 4 keep the center button drawn as held while the reel runs.
         canvas.drawBitmap(this.centerButtonPressed, 154.0F, 620.0F, paint);
         return;
      case 4:
         this.drawHeader(canvas, paint, 10);
         this.drawHud(canvas, paint);
         canvas.drawBitmap(this.centerButtonPressed, 154.0F, 620.0F, paint);
         return;
      case 5:
         this.drawHeader(canvas, paint, 10);
         this.drawHud(canvas, paint);
         if(this.leftPressed) {
            canvas.drawBitmap(this.leftButtonOn, 51.0F, 620.0F, paint);
         } else {
            canvas.drawBitmap(this.leftButtonOff, 51.0F, 620.0F, paint);
         }

         if(this.rightPressed) {
            canvas.drawBitmap(this.rightButtonOn, 261.0F, 620.0F, paint);
            return;
         }

         canvas.drawBitmap(this.rightButtonOff, 261.0F, 620.0F, paint);
         return;
      case 10:
         this.drawHeader(canvas, paint, 10);
         // In state 10 timer counts down from 10, so the same formula fades the HUD and both
         // buttons out from 255 toward 5.
         paint.setAlpha(this.timer * 25 + 5);
         this.drawHud(canvas, paint);
         canvas.drawBitmap(this.leftButtonOff, 51.0F, 620.0F, paint);
         canvas.drawBitmap(this.rightButtonOff, 261.0F, 620.0F, paint);
         paint.setAlpha(255);
         return;
      case 21:
         // After leaving, the next screen is drawn beneath while the header fades out as timer
         // falls from 10.
         this.game.upgradeScreen.drawScreen(canvas, paint);
         this.drawHeader(canvas, paint, this.timer);
         return;
      case 22:
         this.game.planeScreen.drawScene(canvas, paint);
         this.drawHeader(canvas, paint, this.timer);
      default:
         return;
      }
   }

   /**
    * Alpha is alphaStep * 25, so steps 0..10 cover 0..250; the paint is set back to 255 for the
    * caller.
    */
   public void drawHeader(Canvas canvas, Paint paint, int alphaStep) {
      paint.setAlpha(alphaStep * 25);
      canvas.drawBitmap(this.panelBg, 14.0F, 80.0F, paint);
      canvas.drawBitmap(this.topBg, 0.0F, 0.0F, paint);
      canvas.drawBitmap(this.bottomBg, 0.0F, 433.0F, paint);
      paint.setAlpha(255);
   }

   public void update() {
      switch(this.state) {
      case 0:
         // Frames 1..9 only count; on the tenth the stage's bitmaps are released, progress is
         // recorded and state 1 begins.
         ++this.timer;
         if(this.timer >= 10) {
            this.timer = 0;
            this.game.gameScene.releaseBitmaps();
            // Tested before advanceLevel, so it sees the player level from before this stage's
            // increment; the rest of this step still runs in the same frame.
            if(SaveManager.playerLevel == 2 && !MenuScreen4.unlocked[2]) {
               this.game.purchaseScreen.start(30, 22);
            }

            this.advanceLevel();
            this.state = 1;
            return;
         }
         break;
      case 1:
         ++this.timer;
         if(this.timer >= 10) {
            this.timer = 0;
            this.state = 2;
         }
         break;
      default:
         break;
      // These states have no timed step and wait for input to change the state.
      case 2:
      case 6:
      case 7:
      case 8:
      case 9:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 23:
         return;
      case 3:
         // Spin-up lasts the 40..99 frames set on release; speed grows by 3 per frame up to a cap
         // of 60.
         --this.timer;
         if(this.timer > 0) {
            this.scrollOffset -= this.scrollSpeed;
            this.scrollSpeed += 3.0F;
            if(this.scrollSpeed > 60.0F) {
               this.scrollSpeed = 60.0F;
            }
         } else {
            // Slow-down lowers speed by 2 per frame to a floor of 10, and only at that floor can
            // the reel stop.
            this.scrollOffset -= this.scrollSpeed;
            this.scrollSpeed -= 2.0F;
            if(this.scrollSpeed <= 10.0F) {
               this.scrollSpeed = 10.0F;
               // Stops on the current slot while it is within 15 pixels of centre. Together with
               // the next check, this keeps the reel from stopping on index 5, 13 or 14: those
               // indices are excluded here, and their predecessors 4, 12 and 13 are excluded
               // below.
               if(this.scrollOffset > -15.0F && this.reelIndex != 5 && this.reelIndex != 13 && this.reelIndex != 14) {
                  this.scrollOffset = 0.0F;
                  this.state = 5;
                  this.timer = 0;
                  this.applyReward(this.reelIndex);
                  return;
               }

               // Within 15 pixels of the next slot, it steps onto that slot and stops. Example: at
               // index 4, offset -140 and speed 10, the next frame reaches -150. This check skips
               // index 4, and the check below advances to index 5 at offset 0. Index 5 is skipped
               // above, so the reel scrolls on to -140 and stops on index 6.
               if(this.scrollOffset < -135.0F && this.reelIndex != 4 && this.reelIndex != 12 && this.reelIndex != 13) {
                  this.advanceReel();
                  this.scrollOffset = 0.0F;
                  this.state = 5;
                  this.timer = 0;
                  this.applyReward(this.reelIndex);
                  return;
               }
            }
         }

         // Since speed never exceeds 60, one advance per frame brings the offset back above -150.
         if(this.scrollOffset <= -150.0F) {
            this.advanceReel();
            return;
         }
         break;
      case 10:
         // Fade-out before leaving; at zero timer is set back to 10 to drive the hand-over fade in
         // state 21 or 22.
         --this.timer;
         if(this.timer <= 0) {
            this.timer = 10;
            switch(this.choice) {
            case 1:
               // The chosen screen loads its bitmaps and starts here, ten frames before it
               // receives game.state.
               this.game.upgradeScreen.loadBitmaps(this.game.resources);
               this.game.upgradeScreen.enterMain();
               this.state = 21;
               return;
            case 2:
               this.game.planeScreen.loadBitmaps(this.game.resources);
               this.game.planeScreen.startMenu();
               this.state = 22;
               return;
            default:
               return;
            }
         }
         break;
      case 21:
         // When the header fade ends, game.state becomes 18. In beginner mode with
         // UpgradeScreen.loaded set, the hint screen is also reset with 5 and 18.
         --this.timer;
         if(this.timer <= 0) {
            this.game.state = 18;
            if(UpgradeScreen.loaded && MainActivity.beginnerMode) {
               this.game.hintScreen.reset(5, 18);
               return;
            }
         }
         break;
      case 22:
         // Does the same hand-over for the plane screen, to game.state 15.
         --this.timer;
         if(this.timer <= 0) {
            this.game.state = 15;
         }
      }

   }

   public void onRelease(float x, float y) {
      switch(this.state) {
      case 2:
         // Acts only if the press began on the button and was not cancelled by onMove.
         if(x > 150.0F && x < 330.0F && y > 620.0F && y < 710.0F && this.centerPressed) {
            this.centerPressed = false;
            this.state = 3;
            // spin for a random number of frames
            this.timer = Math.abs(GameView.random.nextInt() % 60) + 40;
         }
         break;
      case 5:
         if(x > 50.0F && x < 225.0F && y > 620.0F && y < 710.0F && this.leftPressed) {
            this.leftPressed = false;
            this.choice = 1;
            // A timer of 10 drives the state-10 fade-out before the chosen screen opens.
            this.timer = 10;
            this.state = 10;
         } else if(x > 216.0F && x < 390.0F && y > 620.0F && y < 710.0F && this.rightPressed) {
            this.rightPressed = false;
            this.choice = 2;
            this.timer = 10;
            this.state = 10;
         }
      }

   }

   /**
    * Draws three framed icon rows 70 pixels apart, with frames at y 140, 210 and 280. Distance,
    * score and kills are printed beside rows 0, 1 and 2, truncated to int. The reel follows, then
    * bottomBar at x 166 and again through GraphicsUtil.drawHorizontallyFlipped at x 240.
    */
   public void drawHud(Canvas canvas, Paint paint) {
      for(int i = 0; i < 3; ++i) {
         canvas.drawBitmap(this.slotFrame, 100.0F, i * 70 + 140, paint);
         canvas.drawBitmap(this.slotIcons[i], 110.0F, i * 70 + 150, paint);
      }

      canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, (int)GameScene.distance, -2), 230.0F, 155.0F, paint);
      canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, (int)GameScene.score, -2), 230.0F, 225.0F, paint);
      canvas.drawBitmap(GraphicsUtil.renderScore(this.digits, (int)GameScene.totalKills, -2), 230.0F, 295.0F, paint);
      this.drawReels(canvas, this.reelIndex, this.scrollOffset, paint);
      canvas.drawBitmap(this.bottomBar, 166.0F, 485.0F, paint);
      GraphicsUtil.drawHorizontallyFlipped(canvas, this.bottomBar, 240.0F, 485.0F, paint);
   }

   /**
    * Records the cleared stage, moves to the next one and saves. GameScene.backgroundIndex must be
    * at least 1, because bossStars is indexed at backgroundIndex - 1.
    */
   public void advanceLevel() {
      // A star already above 0 is kept; only 0 becomes 1.
      if(GameScene.backgroundIndex <= 12 && BattleScene.bossStars[GameScene.backgroundIndex - 1] == 0) {
         BattleScene.bossStars[GameScene.backgroundIndex - 1] = 1;
      }

      // playerLevel rises only when the cleared stage is the furthest reached; e.g. stage 3 at
      // level 3 gives level 4, but replaying stage 2 at level 5 leaves it at 5.
      if(SaveManager.playerLevel <= GameScene.backgroundIndex) {
         ++SaveManager.playerLevel;
      }

      ++GameScene.backgroundIndex;
      // Past the last stage, both values are held at 12.
      if(GameScene.backgroundIndex > 12) {
         SaveManager.playerLevel = 12;
         GameScene.backgroundIndex = 12;
      }

      // The first clear marks MenuScreen slots 0 and 1 filled together.
      if(!MenuScreen.slotFilled[0]) {
         MenuScreen.slotFilled[0] = true;
         MenuScreen.slotFilled[1] = true;
      }

      SaveManager.save();
   }

   /**
    * Cancels a press whose pointer has left its button's box, using the exact complement of the
    * onPress ranges, so a later release does nothing.
    */
   public void onMove(float x, float y) {
      switch(this.state) {
      case 2:
         if((x <= 150.0F || x >= 330.0F || y <= 620.0F || y >= 710.0F) && this.centerPressed) {
            this.centerPressed = false;
            return;
         }
         break;
      case 5:
         if((x <= 50.0F || x >= 225.0F || y <= 620.0F || y >= 710.0F) && this.leftPressed) {
            this.leftPressed = false;
         } else if((x <= 216.0F || x >= 390.0F || y <= 620.0F || y >= 710.0F) && this.rightPressed) {
            this.rightPressed = false;
            return;
         }
      }

   }

   /**
    * Moves one slot along, wrapping at slotCount (e.g. 14 to 0 with 15 slots). Adding 150 keeps
    * the drawn reel where it was.
    */
   public void advanceReel() {
      this.reelIndex = (this.reelIndex + 1) % this.slotCount;
      this.scrollOffset += 150.0F;
   }
}
