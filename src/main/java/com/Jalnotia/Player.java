/*
 * Models the player's ship on a play field 480 wide and 800 tall. A static phase value drives a
 * per-frame state machine in update. It flies the ship in from below, moves it by relative finger
 * drags, runs timed fire patterns, drops it off the bottom after the last life and launches it
 * upward at stage end. Position, phase, weapon level and the fire-cycle counters are static, so
 * other classes read and change them directly, while pose, drag and timer fields belong to the
 * instance. loadBitmaps must run for the current type before draw, and reset starts a run at phase
 * -1; after that, update and draw run once per frame while onTouchDown, setTarget and onTouchUp
 * feed the drag. onHit, startDescent and the boost's timeout move the phase between play, death
 * and exit, and several of these steps raise one-shot banners through BoardRenderer.achieved and
 * the game's popup screen.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.Jalnotia.boss.WaveSpawner;

public class Player {
   /**
    * Values handled here: -1 entry climb, 0 play with shoot, 11 fall after the last life, 12
    * movement without firing, 15 boost firing through fireAuto, 21 exit hold and 22 exit launch.
    * For any other value update does nothing, though draw still draws the body.
    */
   public static int phase;
   /**
    * Ship type 1 to 4. It picks which sprite slots loadBitmaps fills, the draw offsets and the
    * patterns in shoot and fireAuto. A value outside 1 to 4 fires nothing, leaves the per-type
    * slots empty and draws no body.
    */
   public static int type = 1;
   /**
    * Read and cleared when the entry climb ends; if it is set at that moment and achievement slot
    * 7 is still open, that banner is shown.
    */
   public static boolean bonusPending = false;
   /**
    * Ship position in screen space. update keeps it inside 0..480 and 0..800 only in phases 0, 12
    * and 15; entry, death and exit take it past those limits (940 and 1240 below, under -200
    * above). Code that compares it with pool sprites or spawns into world pools adds
    * GameScene.parallaxX first.
    */
   public static float posX;
   public static float posY;
   /**
    * 0 to 3 selects the pattern within each type in shoot, and other values fire nothing for that
    * type. respawn sets it back to GameScene.startWeaponLevel, and drawSpecial passes it to
    * checkHit.
    */
   public static int weaponLevel;
   /**
    * Counts 0 to 9, advanced once per shoot call only for types 3 and 4 with weaponLevel above 0.
    */
   public static int animFrame;
   /**
    * Position in shoot's 12-call cycle. shoot increments it before testing, so the patterns see 1
    * to 12, and it goes back to 0 after 12. draw also reads it to blink the sprites drawn ahead of
    * the ship.
    */
   public static int tick;
   /**
    * Calls of fireAuto since the last setPhase; it both steps the boost patterns and decides when
    * the boost ends.
    */
   public static int frameCount = 0;
   /**
    * Swept up and down by fireAuto and fed into the fourth spawn argument of the swinging side
    * shots; setPhase puts it back to 10.
    */
   public static int swayAngle = 10;
   /**
    * fireSpecial's position in its 35-call cycle; cleared by setPhase.
    */
   public static int shotTimer;
   /**
    * Growth factor for the overlay drawn in phase 15, raised by 0.05 per draw; setPhase clears it
    * unless the phase being left is 15.
    */
   public static float glow;
   /**
    * Banking pose, kept between 2 and 12 by shiftPose with 6 as level. draw uses pose / 3: 2 gives
    * 0, 3 to 5 give 1, 6 to 8 give 2 (level), 9 to 11 give 3 and 12 gives 4. From 6, one step left
    * already shows slot 1 and four steps show slot 0, while the right side needs three steps for
    * flipped slot 1 and six for flipped slot 0.
    */
   int pose;
   int subPose;
   /**
    * Latest finger position while dragging, written by onTouchDown and setTarget.
    */
   float targetX;
   float targetY;
   /**
    * True between onTouchDown and onTouchUp. While it is false, setTarget drops finger moves and
    * update only eases the pose back to level.
    */
   public boolean dragging;
   final int slotA = 1;
   final int slotB = 3;
   /**
    * Fixed slots: 0 to 2 body poses, 3 and 4 or 6 and 7 the sprites drawn ahead of the ship, 8 and
    * 9 or 10 and 11 the pair drawn below it, 12 to 15 the shield overlay, 16 the phase 15 overlay,
    * 24 to 27 the drawSpecial columns, 28 and 29 the wing pods, 30 the extra sprite drawn at
    * random over the level pose. draw reads only the slots loaded for the current type, as long as
    * type has not changed since loadBitmaps.
    */
   Bitmap[] sprites;
   /**
    * How far the ship has already followed the finger. update moves the ship by targetX - lastX
    * and advances lastX by the same amount, so the ship copies the finger's movement instead of
    * jumping to where the finger is.
    */
   float lastX;
   float lastY;
   GameView game;
   private final int screenWidth = 480;
   /**
    * Per-frame movement when a drag step is capped at speed. Phase 21 reuses stepX as its frame
    * counter and phase 22 reuses stepY as the rising launch speed, so startDescent has to clear
    * stepX before phase 21 starts.
    */
   float stepX;
   float stepY;
   /**
    * Set to 30 and not changed in this class. It is both the largest drag step per frame and the
    * climb per frame in phase -1.
    */
   float speed;
   /**
    * While positive, draw shows the expanding shieldPulse ring and advances this by one per draw
    * until it passes 5 and returns to 0.
    */
   int flashTimer;
   /**
    * Frames of invulnerability: onHit does nothing while it is above 0, and draw shows the shield
    * overlay. Only phases 0, 12 and 15 count it down, so the 40 set by reset or respawn start
    * running once the entry climb ends.
    */
   int hurtTimer;
   boolean hasShield;

   /**
    * Only stores the game and sets defaults. sprites stays empty until loadBitmaps, and the ship
    * is not placed until reset.
    */
   public Player(GameView game) {
      this.speed = 30.0F;
      this.hurtTimer = 0;
      this.hasShield = false;
      // 32 slots cover the highest index used, 30; slots no type fills stay null.
      this.sprites = new Bitmap[32];
      this.game = game;
      this.flashTimer = 0;
   }

   /**
    * Switches phase and restarts tick, frameCount, shotTimer and swayAngle, so shoot, fireAuto and
    * fireSpecial begin from the first step of their patterns. The places that assign phase
    * directly (update, onHit, respawn, reset, startDescent) skip this restart.
    */
   public static void setPhase(int newPhase) {
      // The test reads the phase being left. Leaving 15, as fireAuto's timeout does, keeps glow;
      // leaving any other phase zeroes it, so a new boost grows its overlay from 0.
      if (phase != 15) {
         glow = 0.0F;
      }

      phase = newPhase;
      tick = 0;
      frameCount = 0;
      shotTimer = 0;
      swayAngle = 10;
   }

   /**
    * Drops this object's references in all 32 slots, so loadBitmaps must run again before draw,
    * drawWings or drawSpecial.
    */
   public void releaseBitmaps() {
      for(int i = 0; i < this.sprites.length; ++i) {
         this.sprites[i] = null;
      }

   }

   /**
    * Starts a drag with target and last at the same point. The first update sees a zero delta and
    * the ship stays put; only later finger movement moves it.
    */
   public void onTouchDown(float x, float y) {
      this.dragging = true;
      this.targetX = x;
      this.lastX = x;
      this.targetY = y;
      this.lastY = y;
   }

   // Sprite set depends on the selected ship type; ids are drawable resource ids
   public void loadBitmaps(Resources resources) {
      // Slots 0 to 2, 28 and 29 are filled for each type 1 to 4. The rest depends on type: 3 and 4
      // for types 1 and 2, 6 and 7 for types 3 and 4, 8 and 9 for types 1 to 3, 10 and 11 for type
      // 4, 16 for types 1 to 3, and 24 to 27 for types 3 and 4. These are the slots draw,
      // drawWings and drawSpecial read for each type.
      switch(type) {
         case 1:
            this.sprites[0] = ResourceBitmaps.getBitmapById(2130837832);
            this.sprites[1] = ResourceBitmaps.getBitmapById(2130837833);
            // Slot 2, the level pose, and slot 16 are passed through GraphicsUtil.tileMirrored
            // before being stored; the other slots take the bitmap as returned.
            this.sprites[2] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837834));
            this.sprites[3] = ResourceBitmaps.getBitmapById(2130837686);
            this.sprites[4] = ResourceBitmaps.getBitmapById(2130837687);
            this.sprites[8] = ResourceBitmaps.getBitmapById(2130837828);
            this.sprites[9] = ResourceBitmaps.getBitmapById(2130837829);
            this.sprites[16] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837655));
            this.sprites[28] = ResourceBitmaps.getBitmapById(2130837756);
            this.sprites[29] = ResourceBitmaps.getBitmapById(2130837758);
            break;
         case 2:
            this.sprites[0] = ResourceBitmaps.getBitmapById(2130837835);
            this.sprites[1] = ResourceBitmaps.getBitmapById(2130837836);
            this.sprites[2] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837837));
            this.sprites[3] = ResourceBitmaps.getBitmapById(2130837686);
            this.sprites[4] = ResourceBitmaps.getBitmapById(2130837687);
            this.sprites[8] = ResourceBitmaps.getBitmapById(2130837828);
            this.sprites[9] = ResourceBitmaps.getBitmapById(2130837829);
            this.sprites[16] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837654));
            this.sprites[28] = ResourceBitmaps.getBitmapById(2130837755);
            this.sprites[29] = ResourceBitmaps.getBitmapById(2130837758);
            break;
         case 3:
            this.sprites[0] = ResourceBitmaps.getBitmapById(2130837838);
            this.sprites[1] = ResourceBitmaps.getBitmapById(2130837839);
            this.sprites[2] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837840));
            this.sprites[6] = ResourceBitmaps.getBitmapById(2130837688);
            this.sprites[7] = ResourceBitmaps.getBitmapById(2130837689);
            this.sprites[8] = ResourceBitmaps.getBitmapById(2130837828);
            this.sprites[9] = ResourceBitmaps.getBitmapById(2130837829);
            this.sprites[16] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837656));
            this.sprites[24] = ResourceBitmaps.getBitmapById(2130837866);
            this.sprites[25] = ResourceBitmaps.getBitmapById(2130837867);
            this.sprites[26] = ResourceBitmaps.getBitmapById(2130837868);
            this.sprites[27] = ResourceBitmaps.getBitmapById(2130837869);
            this.sprites[28] = ResourceBitmaps.getBitmapById(2130837757);
            this.sprites[29] = ResourceBitmaps.getBitmapById(2130837758);
            break;
         case 4:
            this.sprites[0] = ResourceBitmaps.getBitmapById(2130837841);
            this.sprites[1] = ResourceBitmaps.getBitmapById(2130837842);
            this.sprites[2] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837843));
            this.sprites[6] = ResourceBitmaps.getBitmapById(2130837688);
            this.sprites[7] = ResourceBitmaps.getBitmapById(2130837689);
            this.sprites[10] = ResourceBitmaps.getBitmapById(2130837830);
            this.sprites[11] = ResourceBitmaps.getBitmapById(2130837831);
            this.sprites[24] = ResourceBitmaps.getBitmapById(2130837866);
            this.sprites[25] = ResourceBitmaps.getBitmapById(2130837867);
            this.sprites[26] = ResourceBitmaps.getBitmapById(2130837868);
            this.sprites[27] = ResourceBitmaps.getBitmapById(2130837869);
            this.sprites[28] = ResourceBitmaps.getBitmapById(2130837756);
            this.sprites[29] = ResourceBitmaps.getBitmapById(2130837758);
      }

      // Shared by all types and loaded after the switch, so even a type outside 1 to 4 gets the
      // shield overlay and slot 30.
      this.sprites[12] = ResourceBitmaps.getBitmapById(2130837515);
      this.sprites[13] = ResourceBitmaps.getBitmapById(2130837516);
      this.sprites[14] = ResourceBitmaps.getBitmapById(2130837517);
      this.sprites[15] = ResourceBitmaps.getBitmapById(2130837518);
      this.sprites[30] = ResourceBitmaps.getBitmapById(2130837978);
   }

   /**
    * Draws back to front: drawSpecial columns, the sprites ahead of the ship, the body, the phase
    * 15 overlay, the pair below, the flash ring and the shield overlay. It also advances glow and
    * flashTimer, and in phase 15 for types 3 and 4 it applies drawSpecial's hits, so those effects
    * run at the draw rate.
    */
   public void draw(Canvas canvas, Paint paint) {
      // type > 2 matches the types that load slots 24 to 27, which drawSpecial draws.
      if (phase == 15 && type > 2) {
         this.drawSpecial(canvas, paint);
      }

      // Hidden during the entry climb, the death fall and both exit phases.
      if (phase != 21 && phase != 22 && phase != 11 && phase != -1) {
         switch(type) {
            case 1:
            case 2:
               // tick % 12 <= 6 shows the sprite for the first seven values of the fire cycle (0
               // to 6) and hides it for the rest, so it blinks with the cycle. Math.abs(nextInt()
               // % 2) is 0 or 1, so slot 3 or 4 is picked at random on each frame.
               if (phase == 0 && tick % 12 <= 6) {
                  canvas.drawBitmap(this.sprites[3 + Math.abs(GameView.random.nextInt() % 2)], posX - 58.0F, posY - 152.0F, paint);
               } else if (phase == 15) {
                  canvas.drawBitmap(this.sprites[3 + Math.abs(GameView.random.nextInt() % 2)], posX - 58.0F, posY - 152.0F, paint);
               }
               break;
            case 3:
               // Types 3 and 4 blink only at weaponLevel 0; with a higher level the sprite shows
               // on every frame outside phase 12.
               if (phase == 0 && tick % 12 <= 6 && weaponLevel == 0) {
                  canvas.drawBitmap(this.sprites[6 + Math.abs(GameView.random.nextInt() % 2)], posX - 108.0F, posY - 115.0F, paint);
               } else if (weaponLevel > 0 && phase != 12 || phase == 15) {
                  canvas.drawBitmap(this.sprites[6 + Math.abs(GameView.random.nextInt() % 2)], posX - 108.0F, posY - 115.0F, paint);
               }
               break;
            case 4:
               if (phase == 0 && tick % 12 <= 6 && weaponLevel == 0) {
                  canvas.drawBitmap(this.sprites[6 + Math.abs(GameView.random.nextInt() % 2)], posX - 108.0F, posY - 153.0F, paint);
               } else if (weaponLevel > 0 && phase != 12 || phase == 15) {
                  canvas.drawBitmap(this.sprites[6 + Math.abs(GameView.random.nextInt() % 2)], posX - 108.0F, posY - 153.0F, paint);
               }
         }
      }

      // The body slot comes from pose / 3. Left banks draw slots 1 and 0 as stored, and right
      // banks draw the same slots flipped horizontally, so each type needs only three body
      // bitmaps.
      switch(type) {
         case 1:
         case 2:
         case 3:
            if (this.pose / 3 < 1) {
               canvas.drawBitmap(this.sprites[0], posX - 40.0F, posY - 45.0F, paint);
            } else if (this.pose / 3 < 2) {
               canvas.drawBitmap(this.sprites[1], posX - 40.0F, posY - 45.0F, paint);
            } else if (this.pose / 3 < 3) {
               canvas.drawBitmap(this.sprites[2], posX - 40.0F, posY - 45.0F, paint);
               // Math.abs(nextInt() % 3) is 0, 1 or 2, so slot 30 is added on about one level
               // frame in three.
               if (Math.abs(GameView.random.nextInt() % 3) == 0) {
                  canvas.drawBitmap(this.sprites[30], posX - 5.0F, posY + 4.0F, paint);
               }
            } else if (this.pose / 3 < 4) {
               GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[1], posX - 40.0F, posY - 45.0F, paint);
            } else {
               GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[0], posX - 40.0F, posY - 45.0F, paint);
            }
            break;
         // Type 4 uses offsets of 85 instead of 40 and 45, and its slot 30 sits at posY - 25
         // instead of posY + 4.
         case 4:
            if (this.pose / 3 < 1) {
               canvas.drawBitmap(this.sprites[0], posX - 85.0F, posY - 85.0F, paint);
            } else if (this.pose / 3 < 2) {
               canvas.drawBitmap(this.sprites[1], posX - 85.0F, posY - 85.0F, paint);
            } else if (this.pose / 3 < 3) {
               canvas.drawBitmap(this.sprites[2], posX - 85.0F, posY - 85.0F, paint);
               if (Math.abs(GameView.random.nextInt() % 3) == 0) {
                  canvas.drawBitmap(this.sprites[30], posX - 5.0F, posY - 5.0F - 20.0F, paint);
               }
            } else if (this.pose / 3 < 4) {
               GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[1], posX - 85.0F, posY - 85.0F, paint);
            } else {
               GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[0], posX - 85.0F, posY - 85.0F, paint);
            }
      }

      // Type 4 has no slot 16 and is left out. glow grows by 0.05 per draw from 0, so it reaches
      // about 1 after 20 frames and then stops rising until setPhase clears it.
      if (phase == 15 && type != 4) {
         if (glow < 1.0F) {
            glow += 0.05F;
         }

         // Type 2 places the overlay at posX - 4, posY - 30, and types 1 and 3 at posX, posY - 10.
         // glow is passed for both of the last two numeric arguments.
         if (type == 2) {
            GraphicsUtil.drawScaled(canvas, this.sprites[16], posX - 4.0F, posY - 30.0F, 144.0F, 50.0F, glow, glow, paint);
         } else {
            GraphicsUtil.drawScaled(canvas, this.sprites[16], posX, posY - 10.0F, 144.0F, 50.0F, glow, glow, paint);
         }
      }

      // frame picks slot 8 or 9 (10 or 11 for type 4) at random, and jitter moves both copies down
      // by 0 to 6 on each frame. The copies sit 10 (14 for type 4) either side of posX.
      int frame;
      float jitter;
      if (type < 4) {
         frame = Math.abs(GameView.random.nextInt() % 2);
         jitter = GameView.random.nextFloat() * 6.0F;
         GraphicsUtil.drawScaled(canvas, this.sprites[frame + 8], posX - 10.0F, posY + 20.0F + jitter, 16.0F, 0.0F, 0.7F, 0.8F, paint);
         GraphicsUtil.drawScaled(canvas, this.sprites[frame + 8], 10.0F + posX, posY + 20.0F + jitter, 16.0F, 0.0F, 0.7F, 0.8F, paint);
      } else {
         frame = Math.abs(GameView.random.nextInt() % 2);
         jitter = GameView.random.nextFloat() * 6.0F;
         GraphicsUtil.drawScaled(canvas, this.sprites[frame + 10], posX - 14.0F, posY + 40.0F + jitter, 16.0F, 0.0F, 0.7F, 0.8F, paint);
         GraphicsUtil.drawScaled(canvas, this.sprites[frame + 10], 14.0F + posX, posY + 40.0F + jitter, 16.0F, 0.0F, 0.7F, 0.8F, paint);
      }

      // The ring's half-size is 30 + 20 * flashTimer: 50 on the first frame and 130 on the fifth.
      // The increment to 6 then sets it back to 0, so the ring shows for five frames.
      if (this.flashTimer > 0) {
         canvas.drawBitmap(this.game.gameScene.shieldPulse, null, new RectF(posX - 30.0F - this.flashTimer * 20, posY - 30.0F - this.flashTimer * 20, posX + 30.0F + this.flashTimer * 20, posY + 30.0F + this.flashTimer * 20), paint);
         ++this.flashTimer;
         if (this.flashTimer > 5) {
            this.flashTimer = 0;
         }
      }

      // Shown for shield charges and also while hurtTimer runs, so the invulnerability after reset
      // or respawn looks like a shield. Slot 12 is drawn first, with one of 13 to 15 picked at
      // random on top.
      if (GameScene.shields > 0 || this.hurtTimer > 0) {
         canvas.drawBitmap(this.sprites[12], posX - 70.0F, posY - 70.0F, paint);
         canvas.drawBitmap(this.sprites[13 + Math.abs(GameView.random.nextInt() % 3)], posX - 70.0F, posY - 70.0F, paint);
      }

   }

   /**
    * Advances one frame according to phase. Phases 0, 12 and 15 share the drag movement and
    * clamping and differ only in firing: shoot, nothing, or fireAuto. -1 and 11 move the ship at a
    * fixed rate, 21 holds and 22 launches; -1 and 21 move on by assigning phase directly, so
    * setPhase's counter restart does not happen.
    */
   public void update(EffectLayer effects) {
      this.onEmpty();
      float dx;
      float dy;
      float dist;
      switch(phase) {
         case -1:
            // Climbs 30 per frame. From reset's 940 the ship reaches 540 on the 14th frame (550
            // after 13, then 520 clamped to 540); from respawn's 1240 it takes 24 frames.
            posY -= this.speed;
            if (posY <= 540.0F) {
               posY = 540.0F;
               // Set directly rather than through setPhase, so tick and the other counters keep
               // their values; hurtTimer starts counting down only from this frame.
               phase = 0;
               // The hint needs a level 1 player with the tutorial and beginner mode on, and a
               // spawner that has run fewer than 100 ticks.
               if (SaveManager.tutorialEnabled && SaveManager.playerLevel == 1 && this.game.gameScene.enemies.spawner.ticks < 100 && MainActivity.beginnerMode) {
                  this.game.hintScreen.reset(1, 20);
               }

               // Each achieved slot fires its banner only once. The flag is set before the banner
               // is shown, so later frames skip it.
               if (!BoardRenderer.achieved[1] && GameScene.backgroundIndex == 2) {
                  BoardRenderer.achieved[1] = true;
                  this.game.popupScreen.show(11, 240.0F, 60.0F, 20);
               }

               if (!BoardRenderer.achieved[7] && bonusPending) {
                  BoardRenderer.achieved[7] = true;
                  this.game.popupScreen.show(17, 240.0F, 60.0F, 20);
               }

               // Cleared whether or not the banner was shown, so a set flag is checked on one
               // entry only.
               bonusPending = false;
            }
            break;
         case 0:
            // hurtTimer counts down only in phases 0, 12 and 15.
            if (this.hurtTimer > 0) {
               --this.hurtTimer;
            }

            // Fires before moving, so this frame's shots spawn at the previous frame's position.
            this.shoot(effects);
            // dx and dy are how far the finger has moved beyond what the ship has already
            // followed. Example: a jump of 90 to the right gives dist 90, so the ship moves 30 and
            // lastX advances 30; the next two frames move 30 each (30 is not below speed), and the
            // fourth frame sees dist 0.
            if (this.dragging) {
               dx = this.targetX - this.lastX;
               dy = this.targetY - this.lastY;
               dist = (float)Math.sqrt(dx * dx + dy * dy);
               // Below speed, the remaining delta is applied whole and lastX and lastY snap to the
               // target. A horizontal change under 2 counts as level, so small finger jitter does
               // not bank the ship.
               if (dist < this.speed) {
                  if (Math.abs(dx) < 2.0F) {
                     this.shiftPose(0);
                  } else if (dx < 0.0F) {
                     this.shiftPose(-1);
                  } else {
                     this.shiftPose(1);
                  }

                  posX += dx;
                  posY += dy;
                  this.lastX = this.targetX;
                  this.lastY = this.targetY;
               } else {
                  // At or above speed, the move is scaled to exactly 30 along the finger's
                  // direction and the rest of the delta stays for later frames. dist is at least
                  // 30 here, so it cannot be zero. Only the sign of stepX picks the bank, and a
                  // stepX of 0 takes the right-bank branch.
                  this.stepX = this.speed * dx / dist;
                  this.stepY = this.speed * dy / dist;
                  posX += this.stepX;
                  posY += this.stepY;
                  this.lastX += this.stepX;
                  this.lastY += this.stepY;
                  if (this.stepX < 0.0F) {
                     this.shiftPose(-1);
                  } else {
                     this.shiftPose(1);
                  }
               }
            } else {
               // With no finger down, the pose moves back toward level by one step per frame.
               this.shiftPose(0);
            }

            // Clamping changes posX but not lastX. Finger movement that pushes past an edge is
            // consumed without moving the ship, and dragging back moves it away from the edge at
            // once.
            if (posX < 0.0F) {
               posX = 0.0F;
            } else if (posX > 480.0F) {
               posX = 480.0F;
            }

            if (posY < 0.0F) {
               posY = 0.0F;
            } else if (posY > 800.0F) {
               posY = 800.0F;
            }
            break;
         case 11:
            // Falls 10 per frame. onHit puts the ship at 940 before setting phase 11, so it
            // reaches 1200 after 26 frames; from then on the start call repeats on each update
            // until the phase changes.
            posY += 10.0F;
            if (posY >= 1200.0F) {
               this.game.purchaseScreen.start(10, 20);
            }
            break;
         // Same as phase 0 except that nothing is fired; onHit also ignores hits in this phase.
         case 12:
            if (this.hurtTimer > 0) {
               --this.hurtTimer;
            }

            if (this.dragging) {
               dx = this.targetX - this.lastX;
               dy = this.targetY - this.lastY;
               dist = (float)Math.sqrt(dx * dx + dy * dy);
               if (dist < this.speed) {
                  if (Math.abs(dx) < 2.0F) {
                     this.shiftPose(0);
                  } else if (dx < 0.0F) {
                     this.shiftPose(-1);
                  } else {
                     this.shiftPose(1);
                  }

                  posX += dx;
                  posY += dy;
                  this.lastX = this.targetX;
                  this.lastY = this.targetY;
               } else {
                  this.stepX = this.speed * dx / dist;
                  this.stepY = this.speed * dy / dist;
                  posX += this.stepX;
                  posY += this.stepY;
                  this.lastX += this.stepX;
                  this.lastY += this.stepY;
                  if (this.stepX < 0.0F) {
                     this.shiftPose(-1);
                  } else {
                     this.shiftPose(1);
                  }
               }
            } else {
               this.shiftPose(0);
            }

            if (posX < 0.0F) {
               posX = 0.0F;
            } else if (posX > 480.0F) {
               posX = 480.0F;
            }

            if (posY < 0.0F) {
               posY = 0.0F;
            } else if (posY > 800.0F) {
               posY = 800.0F;
            }
            break;
         case 15:
            if (this.hurtTimer > 0) {
               --this.hurtTimer;
            }

            // fireAuto can end the boost with setPhase(0) inside this call; the movement below
            // still runs for this frame.
            this.fireAuto(effects);
            if (this.dragging) {
               dx = this.targetX - this.lastX;
               dy = this.targetY - this.lastY;
               dist = (float)Math.sqrt(dx * dx + dy * dy);
               if (dist < this.speed) {
                  if (Math.abs(dx) < 2.0F) {
                     this.shiftPose(0);
                  } else if (dx < 0.0F) {
                     this.shiftPose(-1);
                  } else {
                     this.shiftPose(1);
                  }

                  posX += dx;
                  posY += dy;
                  this.lastX = this.targetX;
                  this.lastY = this.targetY;
               } else {
                  this.stepX = this.speed * dx / dist;
                  this.stepY = this.speed * dy / dist;
                  posX += this.stepX;
                  posY += this.stepY;
                  this.lastX += this.stepX;
                  this.lastY += this.stepY;
                  if (this.stepX < 0.0F) {
                     this.shiftPose(-1);
                  } else {
                     this.shiftPose(1);
                  }
               }
            } else {
               this.shiftPose(0);
            }

            if (posX < 0.0F) {
               posX = 0.0F;
            } else if (posX > 480.0F) {
               posX = 480.0F;
            }

            if (posY < 0.0F) {
               posY = 0.0F;
            } else if (posY > 800.0F) {
               posY = 800.0F;
            }
            break;
         case 21:
            // stepX, cleared by startDescent, counts the frames of the hold. The banner test runs
            // on frames 20 to 49 and fires at most once because achieved[5] is set.
            this.stepX += 1.0F;
            if (this.stepX < 50.0F) {
               if (this.stepX >= 20.0F && GameScene.backgroundIndex == 12 && !BoardRenderer.achieved[5]) {
                  BoardRenderer.achieved[5] = true;
                  this.game.popupScreen.show(15, 240.0F, 60.0F, 20);
               }
            } else {
               // On frame 50 the hold ends: stepY becomes the first launch step of 5, and phase 22
               // is assigned directly.
               this.game.planeScreen.releaseBitmaps();
               this.stepY = 5.0F;
               phase = 22;
               // Hints are picked only when backgroundIndex is 12 or less, the same bound phase 22
               // uses to choose the stage clear screen over the loading screen.
               if (GameScene.backgroundIndex <= 12) {
                  // Stage 12 takes option 14 only the first time, because gameCleared is then
                  // set. Later runs pick one of options 10 to 13 at random.
                  if (GameScene.backgroundIndex == 12 && !MainActivity.gameCleared) {
                     this.game.hintScreen.reset(14, 20);
                     MainActivity.gameCleared = true;
                  } else {
                     // Math.abs(nextInt() % 4) is 0 to 3, giving hint 10, 11, 12 or 13.
                     this.game.hintScreen.reset(10 + Math.abs(GameView.random.nextInt() % 4), 20);
                  }
               }
            }
            break;
         case 22:
            // Accelerating launch that moves 5, 10, 15 and so on. From posY 540 the ship passes 0
            // on the 15th frame (540 - 600 = -60) and passes -200 on the 17th (540 - 765 = -225).
            posY -= this.stepY;
            this.stepY += 5.0F;
            // Below -200 the next screen is prepared: stage clear for backgroundIndex up to 12,
            // otherwise the loading screen set to phase 10. The test runs again on each frame
            // while the phase stays 22.
            if (posY < -200.0F) {
               if (GameScene.backgroundIndex <= 12) {
                  this.game.stageClearScreen.loadBitmaps(this.game.resources);
                  this.game.stageClearScreen.reset();
               } else {
                  this.game.loadingScreen.loadBitmaps(this.game.resources);
                  this.game.loadingScreen.setPhase(10);
               }
            } else if (posY < 0.0F && GameScene.backgroundIndex <= 12 && !BoardRenderer.achieved[4] && WaveSpawner.stageKills >= WaveSpawner.stageEnemies + 1) {
               BoardRenderer.achieved[4] = true;
               this.game.popupScreen.show(14, 240.0F, 60.0F, 20);
            }
      }

   }

   public void onEmpty() {
   }

   /**
    * Places the ship for a new entry: centred at x 240, below the 800 field at 940, level pose, 40
    * invulnerable frames and no drag, with phase -1 set directly. tick is cleared here, but
    * frameCount, shotTimer, swayAngle and weaponLevel are left as they are.
    */
   public void reset() {
      phase = -1;
      this.subPose = 0;
      this.pose = 6;
      tick = 0;
      this.hurtTimer = 40;
      posX = 240.0F;
      posY = 940.0F;
      this.flashTimer = 0;
      this.hasShield = false;
      // Clearing dragging ends any drag from before, so a new onTouchDown is needed before the
      // ship follows the finger.
      this.dragging = false;
   }

   /**
    * Only ends the drag. Target and last keep their values, and update ignores them until
    * onTouchDown sets both again.
    */
   public void onTouchUp(float x, float y) {
      this.dragging = false;
   }

   // Moves the banking pose one step towards the given direction (-1 left, 0 level, 1 right)
   public void shiftPose(int direction) {
      // Left stops at 2 and right at 12, and level moves one step toward 6 from either side. A
      // call changes pose by at most 1, so going from full left (2) to full right (12) takes ten
      // frames; other direction values do nothing.
      switch(direction) {
         case -1:
            if (this.pose > 2) {
               --this.pose;
            }
            break;
         case 0:
            if (this.pose < 6) {
               ++this.pose;
            } else if (this.pose > 6) {
               --this.pose;
            }
            break;
         case 1:
            if (this.pose < 12) {
               ++this.pose;
            }
      }

   }

   /**
    * Draws two beam columns reaching 800 above the ship and hits every flagged pool sprite above
    * the ship within 54 pixels horizontally. The ship's x has GameScene.parallaxX added before the
    * comparison, which puts it in the sprites' world coordinates.
    */
   public void drawSpecial(Canvas canvas, Paint paint) {
      // nextInt(4) is already 0 to 3, so each column gets one of slots 24 to 27 at random on each
      // frame. The left edges are posX - 80 and posX - 28, and the top edge is 800 above the ship,
      // which is at or above 0 for any posY up to 800.
      canvas.drawBitmap(this.sprites[24 + Math.abs(GameView.random.nextInt(4))], posX - 54.0F - 26.0F, posY - 800.0F, paint);
      canvas.drawBitmap(this.sprites[24 + Math.abs(GameView.random.nextInt(4))], posX - 54.0F + 26.0F, posY - 800.0F, paint);

      // This runs from draw, so each drawn frame of phase 15 calls checkHit again on every live
      // sprite in the band. Only sprites with a smaller posY, higher on screen than the ship, are
      // tested, and checkHit gets the sprite's own position.
      for(int i = 0; i < SpritePool.spriteCount; ++i) {
         if (this.game.gameScene.enemies.sprites[i].alive && posY > this.game.gameScene.enemies.sprites[i].posY && Math.abs(posX + GameScene.parallaxX - this.game.gameScene.enemies.sprites[i].posX) < 54.0F) {
            this.game.gameScene.enemies.sprites[i].checkHit(this.game.gameScene.enemies.sprites[i].posX, this.game.gameScene.enemies.sprites[i].posY, weaponLevel, this.game.gameScene);
         }
      }

   }

   /**
    * Spawns wing shots on the 4th frame of a 35-frame cycle while in phase 0 or 15. The
    * GameScene.sideShotCount values 2, 4 and 6 select 2, 4 or 6 shots, and any other value fires
    * nothing.
    */
   public void fireSpecial(EffectLayer effects) {
      // The timer advances only in phases 0 and 15; outside them it holds its value and the cycle
      // resumes where it stopped. After setPhase clears it, the first volley comes on the 4th call
      // and later ones on calls 39, 74 and so on.
      if (phase == 0 || phase == 15) {
         ++shotTimer;
         if (shotTimer == 4) {
            // All shots use kind 11. The fourth argument is 0 for the front pair and ±60 and ±120
            // for the outer ones, negative on the left.
            switch(GameScene.sideShotCount) {
               case 2:
                  effects.spawn(11, posX - 80.0F, 20.0F + posY, 0, GameScene.scaleY);
                  effects.spawn(11, 80.0F + posX, 20.0F + posY, 0, GameScene.scaleY);
                  break;
               case 4:
                  effects.spawn(11, posX - 70.0F, 10.0F + posY, 0, GameScene.scaleY);
                  effects.spawn(11, posX + 70.0F, 10.0F + posY, 0, GameScene.scaleY);
                  effects.spawn(11, posX - 120.0F, posY + 40.0F, -60, GameScene.scaleY);
                  effects.spawn(11, posX + 120.0F, posY + 40.0F, 60, GameScene.scaleY);
                  break;
               case 6:
                  effects.spawn(11, posX - 75.0F, posY, 0, GameScene.scaleY);
                  effects.spawn(11, 75.0F + posX, posY, 0, GameScene.scaleY);
                  effects.spawn(11, posX - 88.0F, posY + 70.0F, -120, GameScene.scaleY);
                  effects.spawn(11, posX + 88.0F, posY + 70.0F, 120, GameScene.scaleY);
                  effects.spawn(11, posX - 120.0F, posY + 40.0F, -60, GameScene.scaleY);
                  effects.spawn(11, posX + 120.0F, posY + 40.0F, 60, GameScene.scaleY);
            }
         }

         // Resetting at 35 makes the cycle 35 calls long, counted 1 to 35.
         if (shotTimer >= 35) {
            shotTimer = 0;
         }

      }
   }

   /**
    * Handles a hit on the ship. It does nothing while hurtTimer runs and in phases 11, 12, 21 and
    * 22. Otherwise a shield charge absorbs the hit, or a hit point is lost and the ship either
    * respawns or starts the phase 11 fall.
    */
   public void onHit() {
      if (this.hurtTimer <= 0 && phase != 21 && phase != 22 && phase != 11 && phase != 12) {
         if (GameScene.shields > 0) {
            // The shield absorbs the hit
            GameView.playEffect(7);
            --GameScene.shields;
            // Hands the enemy bullets to the pickups pool through transferTo, then sets
            // burstOverlay to mode 2. hurtTimer is left unchanged on this path.
            this.game.gameScene.enemyBullets.transferTo(this.game.gameScene.pickups);
            this.game.burstOverlay.setMode(2);
         } else {
            // Decremented before the test, so with hitPoints at 1 this hit ends the run: it
            // becomes 0 and the else branch runs.
            --GameScene.hitPoints;
            if (GameScene.hitPoints > 0) {
               // Spawned at posX plus GameScene.parallaxX, the same conversion drawSpecial uses
               // before comparing with pool sprites.
               this.game.gameScene.explosions.spawn(2, posX + GameScene.parallaxX, posY, 0, 10);
               this.game.gameScene.pickups.addEffect(5, posX + GameScene.parallaxX, posY);
               // respawn sets phase -1, so the ship flies in again from 1240.
               this.respawn();
            } else {
               this.game.gameScene.explosions.spawn(2, posX + GameScene.parallaxX, posY, 0, 10);
               // posY 940 is where the phase 11 fall starts. phase is assigned directly, so
               // setPhase's counter restart is skipped.
               posY = 940.0F;
               phase = 11;
            }

            // Slot 6 fires on the first life lost, whether it ends in a respawn or in the final
            // fall.
            if (!BoardRenderer.achieved[6]) {
               BoardRenderer.achieved[6] = true;
               this.game.popupScreen.show(16, 240.0F, 60.0F, 20);
            }

            // The shield count is recorded and saved on every life lost. Absorbed shield hits are
            // not recorded.
            SaveManager.storeShields();
            SaveManager.save();
         }
      }

   }

   /**
    * Receives finger moves. Outside a drag the point is dropped, so moves after onTouchUp never
    * reach update.
    */
   public void setTarget(float x, float y) {
      if (this.dragging) {
         this.targetX = x;
         this.targetY = y;
      }

   }

   /**
    * Draws the option pods for the wing shots fireSpecial spawns. The offsets match fireSpecial's
    * pairs for sideShotCount 2, 4 and 6, so the shots leave from the pods.
    */
   public void drawWings(Canvas canvas, Paint paint) {
      // Pods come in pairs mirrored around posX: count 2 at ±80, 20 below posY; count 4 at ±70 (10
      // below) and ±110 (40 below); count 6 at ±75 (level with posY), ±65 (60 below) and ±110 (40
      // below). For each pod, slot 29 is drawn first at offset (-12, -5) with 0 to 5 of downward
      // jitter, then slot 28 at (-25, -25) over it. Any other count draws no pods.
      switch(GameScene.sideShotCount) {
         case 2:
            canvas.drawBitmap(this.sprites[29], posX - 12.0F - 80.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 20.0F, paint);
            canvas.drawBitmap(this.sprites[29], posX - 12.0F + 80.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 20.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F - 80.0F, posY - 25.0F + 20.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F + 80.0F, posY - 25.0F + 20.0F, paint);
            break;
         case 4:
            canvas.drawBitmap(this.sprites[29], posX - 12.0F - 70.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 10.0F, paint);
            canvas.drawBitmap(this.sprites[29], posX - 12.0F + 70.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 10.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F - 70.0F, posY - 25.0F + 10.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F + 70.0F, posY - 25.0F + 10.0F, paint);
            canvas.drawBitmap(this.sprites[29], posX - 12.0F - 110.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 40.0F, paint);
            canvas.drawBitmap(this.sprites[29], posX - 12.0F + 110.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 40.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F - 110.0F, posY - 25.0F + 40.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F + 110.0F, posY - 25.0F + 40.0F, paint);
            break;
         case 6:
            canvas.drawBitmap(this.sprites[29], posX - 12.0F - 75.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F, paint);
            canvas.drawBitmap(this.sprites[29], posX - 12.0F + 75.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F - 75.0F, posY - 25.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F + 75.0F, posY - 25.0F, paint);
            canvas.drawBitmap(this.sprites[29], posX - 12.0F - 65.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 60.0F, paint);
            canvas.drawBitmap(this.sprites[29], posX - 12.0F + 65.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 60.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F - 65.0F, posY - 25.0F + 60.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F + 65.0F, posY - 25.0F + 60.0F, paint);
            canvas.drawBitmap(this.sprites[29], posX - 12.0F - 110.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 40.0F, paint);
            canvas.drawBitmap(this.sprites[29], posX - 12.0F + 110.0F, posY - 5.0F + GameView.random.nextFloat() * 5.0F + 40.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F - 110.0F, posY - 25.0F + 40.0F, paint);
            canvas.drawBitmap(this.sprites[28], posX - 25.0F + 110.0F, posY - 25.0F + 40.0F, paint);
      }

   }

   // Regular fire pattern, one step per frame over a 12-frame cycle
   public void shoot(EffectLayer effects) {
      // Raised before the tests, so the first call after a reset sees tick 1.
      ++tick;
      // Each type and weaponLevel has its own chain of tick tests inside the 12-call cycle, and
      // ticks not listed fire nothing. Sound 20 plays on tick 1 of every pattern. Most shots come
      // in pairs mirrored about posX, with the fourth spawn argument negated for the left copy.
      switch(type) {
         case 1:
            switch(weaponLevel) {
               // Level 0 fires one centre shot on tick 2 and a ±20 pair on ticks 3 to 6, nine
               // shots per cycle; ticks 7 to 12 are quiet.
               case 0:
                  if (tick == 1) {
                     GameView.playEffect(20);
                  } else if (tick == 2) {
                     effects.spawn(1, posX, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  }
                  break;
               // Level 1 adds a ±40 pair 30 below posY on ticks 4 to 6, raising the cycle to 15
               // shots.
               case 1:
                  if (tick == 1) {
                     GameView.playEffect(20);
                  } else if (tick == 2) {
                     effects.spawn(1, posX, posY - 10.0F, 0, GameScene.scaleY);
                  }

                  if (tick == 3) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(1, posX - 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(1, posX - 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(1, posX - 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  }
                  break;
               // Level 2 adds two kind 2 shots ±5 beside the tick 2 centre shot; level 3 also adds
               // a kind 2 pair at ±60 on tick 6.
               case 2:
                  if (tick == 1) {
                     GameView.playEffect(20);
                  } else if (tick == 2) {
                     effects.spawn(1, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(2, 5.0F + posX, posY - 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 5.0F, posY - 20.0F, 0, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(1, posX - 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(1, posX - 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(1, posX - 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  }
                  break;
               case 3:
                  if (tick == 1) {
                     GameView.playEffect(20);
                  } else if (tick == 2) {
                     effects.spawn(1, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX + 5.0F, posY - 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 5.0F, posY - 20.0F, 0, GameScene.scaleY);
                  }

                  if (tick == 3) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(1, posX - 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(1, posX - 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(1, posX - 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, 30.0F + posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(2, 60.0F + posX, posY + 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 60.0F, posY + 20.0F, 0, GameScene.scaleY);
                  }
            }
            break;
         case 2:
            // Type 2 fires kind 3 shots and spreads them with the fourth argument. At level 0
            // there is a centre shot on tick 1, ±10 pairs on even ticks and straight ±20 pairs on
            // ticks 3 and 5.
            switch(weaponLevel) {
               case 0:
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 2) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(3, posX + 20.0F, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(3, posX + 20.0F, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                  }
                  break;
               // Level 1 alternates: ticks 1, 3 and 5 fire one centre shot, and even ticks fire
               // six shots with arguments ±10, 0 and ±140.
               case 1:
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 2) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 140, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -140, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 140, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -140, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 140, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -140, GameScene.scaleY);
                  }
                  break;
               // Levels 2 and 3 extend the pattern to tick 7. The large arguments step 140, 150,
               // 160, 170 and back down across the cycle (150 to 180 at level 3), so those shots
               // swing over the cycle.
               case 2:
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 10.0F, posY, 140, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -140, GameScene.scaleY);
                  } else if (tick == 2) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 30.0F, posY + 40.0F, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY + 40.0F, -20, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 10.0F, posY, 150, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -150, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 10.0F, posY, 160, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -160, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 30.0F, posY + 40.0F, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY + 40.0F, -20, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 10.0F, posY, 170, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -170, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 10.0F, posY, 160, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -160, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 30.0F, posY + 40.0F, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY + 40.0F, -20, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 10.0F, posY, 150, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -150, GameScene.scaleY);
                  } else if (tick == 7) {
                     effects.spawn(3, posX + 10.0F, posY, 140, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -140, GameScene.scaleY);
                  }
                  break;
               case 3:
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX, posY, 150, GameScene.scaleY);
                     effects.spawn(3, posX, posY, -150, GameScene.scaleY);
                  } else if (tick == 2) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 30.0F, posY + 40.0F, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY + 40.0F, -20, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX, posY, 160, GameScene.scaleY);
                     effects.spawn(3, posX, posY, -160, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX, posY, 170, GameScene.scaleY);
                     effects.spawn(3, posX, posY, -170, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 30.0F, posY + 40.0F, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY + 40.0F, -20, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 154, GameScene.scaleY);
                     effects.spawn(3, posX, posY, 180, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -154, GameScene.scaleY);
                     effects.spawn(3, posX, posY, -180, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX, posY, 170, GameScene.scaleY);
                     effects.spawn(3, posX, posY, -170, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 30.0F, posY + 40.0F, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY + 40.0F, -20, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX, posY, 160, GameScene.scaleY);
                     effects.spawn(3, posX, posY, -160, GameScene.scaleY);
                  } else if (tick == 7) {
                     effects.spawn(3, posX, posY, 150, GameScene.scaleY);
                     effects.spawn(3, posX, posY, -150, GameScene.scaleY);
                  }
            }
            break;
         case 3:
            // Level 0 fires kind 7 pairs at ±20 on tick 2 and ±25 on ticks 3 to 6, plus two kind 2
            // shots on tick 2.
            switch(weaponLevel) {
               case 0:
                  if (tick == 1) {
                     GameView.playEffect(20);
                  } else if (tick == 2) {
                     effects.spawn(7, posX - 20.0F, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(7, posX + 20.0F, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(2, 5.0F + posX, posY - 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 5.0F, posY - 20.0F, 0, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(7, posX - 25.0F, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(7, 25.0F + posX, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(7, posX - 25.0F, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(7, 25.0F + posX, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(7, posX - 25.0F, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(7, 25.0F + posX, posY - 10.0F, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(7, posX - 25.0F, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(7, 25.0F + posX, posY - 10.0F, 0, GameScene.scaleY);
                  }
                  break;
               case 1:
                  // From level 1 up, type 3 spawns a kind 8 shot 40 below the ship on every call,
                  // not only on listed ticks, with scaleY multiplied by 1.5; levels 2 and 3 use
                  // kinds 9 and 10 with factors 2 and 2.5.
                  effects.spawn(8, posX, posY + 40.0F, 0, GameScene.scaleY * 1.5F);
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(2, 5.0F + posX, posY - 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 5.0F, posY - 20.0F, 0, GameScene.scaleY);
                  }

                  // tick % 12 < 6 holds for ticks 1 to 5 and for tick 12 (12 % 12 = 0), so the ±15
                  // pair fires on six calls of each cycle.
                  if (tick % 12 < 6) {
                     effects.spawn(7, posX + 15.0F, posY - 10.0F, 8, GameScene.scaleY);
                     effects.spawn(7, posX - 15.0F, posY - 10.0F, -8, GameScene.scaleY);
                  }
                  break;
               case 2:
                  effects.spawn(9, posX, posY + 40.0F, 0, GameScene.scaleY * 2.0F);
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(2, 5.0F + posX, posY - 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 5.0F, posY - 20.0F, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(2, 60.0F + posX, posY + 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 60.0F, posY + 20.0F, 0, GameScene.scaleY);
                  }

                  // Level 2 splits those six calls: ticks 12, 1 and 2 fire the narrow ±15 pair
                  // with argument ±8, and ticks 3 to 5 a wider ±25 pair with argument ±14.
                  if (tick % 12 < 3) {
                     effects.spawn(7, posX + 15.0F, posY - 10.0F, 8, GameScene.scaleY);
                     effects.spawn(7, posX - 15.0F, posY - 10.0F, -8, GameScene.scaleY);
                  } else if (tick % 12 < 6) {
                     effects.spawn(7, posX + 25.0F, posY - 10.0F, 14, GameScene.scaleY);
                     effects.spawn(7, posX - 25.0F, posY - 10.0F, -14, GameScene.scaleY);
                  }
                  break;
               case 3:
                  effects.spawn(10, posX, posY + 40.0F, 0, GameScene.scaleY * 2.5F);
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(2, 30.0F + posX, posY - 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 30.0F, posY - 20.0F, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(2, 2.0F + posX, posY + 40.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 2.0F, posY + 40.0F, 0, GameScene.scaleY);
                  } else if (tick == 8) {
                     effects.spawn(2, 60.0F + posX, posY + 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 60.0F, posY + 20.0F, 0, GameScene.scaleY);
                  }

                  // Level 3 uses three bands of two calls: ticks 12 and 1 at ±15, 2 and 3 at ±25,
                  // and 4 and 5 at ±30.
                  if (tick % 12 < 2) {
                     effects.spawn(7, posX + 15.0F, posY - 10.0F, 8, GameScene.scaleY);
                     effects.spawn(7, posX - 15.0F, posY - 10.0F, -8, GameScene.scaleY);
                  } else if (tick % 12 < 4) {
                     effects.spawn(7, posX + 25.0F, posY - 10.0F, 14, GameScene.scaleY);
                     effects.spawn(7, posX - 25.0F, posY - 10.0F, -14, GameScene.scaleY);
                  } else if (tick % 12 < 6) {
                     effects.spawn(7, posX + 30.0F, posY - 10.0F, 20, GameScene.scaleY);
                     effects.spawn(7, posX - 30.0F, posY - 10.0F, -20, GameScene.scaleY);
                  }
            }
            break;
         case 4:
            switch(weaponLevel) {
               // Type 4 level 0 mixes kinds: kind 1 alternates between a centre shot on odd ticks
               // and a ±20 pair on even ticks, while a kind 3 ±20 pair with argument ±10 fires on
               // ticks 2 to 6.
               case 0:
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(1, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(2, 60.0F + posX, posY + 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 60.0F, posY + 20.0F, 0, GameScene.scaleY);
                  } else if (tick == 2) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(1, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(1, posX, posY - 10.0F, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -10, GameScene.scaleY);
                  }
                  break;
               case 1:
                  // Type 4 levels 1 to 3 also spawn kind 8, 9 or 10 on every call, 20 below posY,
                  // with scaleY multiplied by 1, 1.2 and 1.5 instead of type 3's 1.5, 2 and 2.5.
                  effects.spawn(8, posX, posY + 20.0F, 0, GameScene.scaleY);
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(2, 60.0F + posX, posY + 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 60.0F, posY + 20.0F, 0, GameScene.scaleY);
                  } else if (tick == 2) {
                     effects.spawn(3, posX + 10.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -10, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(3, posX + 10.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -20, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(3, posX + 10.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -20, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(3, posX + 10.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -20, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(3, posX + 10.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 10.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 20.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 20.0F, posY, -20, GameScene.scaleY);
                  }
                  break;
               case 2:
                  effects.spawn(9, posX, posY + 20.0F, 0, GameScene.scaleY * 1.2F);
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(2, 5.0F + posX, posY - 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 5.0F, posY - 20.0F, 0, GameScene.scaleY);
                  } else if (tick == 2) {
                     effects.spawn(3, posX + 30.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(3, posX + 30.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 40.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -20, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(3, posX + 30.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 40.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -20, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(3, posX + 30.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 40.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -20, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(3, posX + 30.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 30.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 40.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -20, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(2, 60.0F + posX, posY + 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 60.0F, posY + 20.0F, 0, GameScene.scaleY);
                  }
                  break;
               case 3:
                  effects.spawn(10, posX, posY + 20.0F, 0, GameScene.scaleY * 1.5F);
                  if (tick == 1) {
                     GameView.playEffect(20);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX, posY - 50.0F, 0, GameScene.scaleY);
                     effects.spawn(2, 30.0F + posX, posY - 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 30.0F, posY - 20.0F, 0, GameScene.scaleY);
                  } else if (tick == 2) {
                     effects.spawn(3, posX + 40.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX, posY - 50.0F, 0, GameScene.scaleY);
                  } else if (tick == 3) {
                     effects.spawn(3, posX + 40.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 40.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -20, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX, posY - 50.0F, 0, GameScene.scaleY);
                  } else if (tick == 4) {
                     effects.spawn(3, posX + 40.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 40.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -20, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX, posY - 50.0F, 0, GameScene.scaleY);
                  } else if (tick == 5) {
                     effects.spawn(3, posX + 40.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 40.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -20, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX, posY - 50.0F, 0, GameScene.scaleY);
                  } else if (tick == 6) {
                     effects.spawn(3, posX + 40.0F, posY, 10, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -10, GameScene.scaleY);
                     effects.spawn(3, posX + 40.0F, posY, 20, GameScene.scaleY);
                     effects.spawn(3, posX - 40.0F, posY, -20, GameScene.scaleY);
                     effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
                     effects.spawn(1, posX, posY - 50.0F, 0, GameScene.scaleY);
                  }

                  // A separate test after the main chain: tick 4 gets this pair on top of its main
                  // volley, and tick 8 fires only this pair.
                  if (tick == 4) {
                     effects.spawn(2, 2.0F + posX, posY + 40.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 2.0F, posY + 40.0F, 0, GameScene.scaleY);
                  } else if (tick == 8) {
                     effects.spawn(2, 70.0F + posX, posY + 20.0F, 0, GameScene.scaleY);
                     effects.spawn(2, posX - 70.0F, posY + 20.0F, 0, GameScene.scaleY);
                  }
            }
      }

      // Wraps after tick 12, so the cycle is 12 calls long; setPhase and reset also clear it,
      // which restarts the pattern at tick 1.
      if (tick >= 12) {
         tick = 0;
      }

      // animFrame keeps running across cycles; neither setPhase nor reset clears it.
      if ((type == 3 || type == 4) && weaponLevel > 0) {
         ++animFrame;
         if (animFrame >= 10) {
            animFrame = 0;
         }
      }

   }

   /**
    * Used after a lost life that leaves some lives. The ship re-enters from 1240, farther down
    * than reset's 940, with one shield charge and 40 frames of invulnerability. The weapon level
    * goes back to the starting weapon level, so any power-up gained earlier is lost.
    */
   public void respawn() {
      phase = -1;
      // From 1240, the climb at 30 per frame takes 24 frames to reach 540, and hurtTimer does not
      // count down during it.
      posY = 1240.0F;
      weaponLevel = GameScene.startWeaponLevel;
      GameScene.shields = 1;
      this.hurtTimer = 40;
   }

   // Fire pattern while the boost (phase 15) is active; ends the boost after GameScene.fuelCapacity frames
   public void fireAuto(EffectLayer effects) {
      // Raised before the tests, so the first boost frame is 1, and each pattern below is keyed to
      // it through modulo tests.
      ++frameCount;
      switch(type) {
         case 1:
            if (frameCount % 8 == 0) {
               GameView.playEffect(20);
            }

            // swayAngle starts at 10, rises 5 on frames 1 to 11, falls 5 on frames 12 to 23 and
            // rises again on frame 24. It runs from 10 up to 65, down to 5 and is back at 10 after
            // each 24 frames. The ±40 pair fires on even frames with minus swayAngle on the left
            // and plus on the right.
            if (frameCount % 24 < 12) {
               swayAngle += 5;
               if (frameCount % 2 == 0) {
                  effects.spawn(1, posX - 40.0F, posY + 20.0F, -swayAngle, GameScene.scaleY);
                  effects.spawn(1, posX + 40.0F, posY + 20.0F, swayAngle, GameScene.scaleY);
               }
            } else if (frameCount % 24 >= 12) {
               swayAngle -= 5;
               if (frameCount % 2 == 0) {
                  effects.spawn(1, posX - 40.0F, posY + 20.0F, -swayAngle, GameScene.scaleY);
                  effects.spawn(1, posX + 40.0F, posY + 20.0F, swayAngle, GameScene.scaleY);
               }
            }

            // Centre fire alternates frame by frame: one shot on even frames, and four (±20 and
            // ±50) on odd ones.
            if (frameCount % 2 == 0) {
               effects.spawn(1, posX, posY - 10.0F, 0, GameScene.scaleY);
            } else if (frameCount % 2 == 1) {
               effects.spawn(1, posX + 20.0F, posY, 0, GameScene.scaleY);
               effects.spawn(1, 50.0F + posX, 30.0F + posY, 0, GameScene.scaleY);
               effects.spawn(1, posX - 20.0F, posY, 0, GameScene.scaleY);
               effects.spawn(1, posX - 50.0F, 30.0F + posY, 0, GameScene.scaleY);
            }

            // A kind 2 pair at ±60 fires on every fifth frame.
            if (frameCount % 5 == 0) {
               effects.spawn(2, posX + 60.0F, posY + 20.0F, 0, GameScene.scaleY);
               effects.spawn(2, posX - 60.0F, posY + 20.0F, 0, GameScene.scaleY);
            }
            break;
         case 2:
            // Steps 1 to 7 each fire four kind 3 shots. Their arguments rise from 130 and 150 to
            // 160 and 180 at step 4 and fall back; step 0, every eighth frame, fires none of
            // these.
            int step = frameCount % 8;
            if (step == 1) {
               GameView.playEffect(20);
               effects.spawn(3, posX + 20.0F, posY, 130, GameScene.scaleY);
               effects.spawn(3, posX, posY, 150, GameScene.scaleY);
               effects.spawn(3, posX - 20.0F, posY, -130, GameScene.scaleY);
               effects.spawn(3, posX, posY, -150, GameScene.scaleY);
            } else if (step == 2) {
               effects.spawn(3, posX + 20.0F, posY, 140, GameScene.scaleY);
               effects.spawn(3, posX, posY, 160, GameScene.scaleY);
               effects.spawn(3, posX - 20.0F, posY, -140, GameScene.scaleY);
               effects.spawn(3, posX, posY, -160, GameScene.scaleY);
            } else if (step == 3) {
               effects.spawn(3, posX + 20.0F, posY, 150, GameScene.scaleY);
               effects.spawn(3, posX, posY, 170, GameScene.scaleY);
               effects.spawn(3, posX - 20.0F, posY, -150, GameScene.scaleY);
               effects.spawn(3, posX, posY, -170, GameScene.scaleY);
            } else if (step == 4) {
               effects.spawn(3, posX + 20.0F, posY, 160, GameScene.scaleY);
               effects.spawn(3, posX, posY, 180, GameScene.scaleY);
               effects.spawn(3, posX - 20.0F, posY, -160, GameScene.scaleY);
               effects.spawn(3, posX, posY, -180, GameScene.scaleY);
            } else if (step == 5) {
               effects.spawn(3, posX + 20.0F, posY, 150, GameScene.scaleY);
               effects.spawn(3, posX, posY, 170, GameScene.scaleY);
               effects.spawn(3, posX - 20.0F, posY, -150, GameScene.scaleY);
               effects.spawn(3, posX, posY, -170, GameScene.scaleY);
            } else if (step == 6) {
               effects.spawn(3, posX + 20.0F, posY, 140, GameScene.scaleY);
               effects.spawn(3, posX, posY, 160, GameScene.scaleY);
               effects.spawn(3, posX - 20.0F, posY, -140, GameScene.scaleY);
               effects.spawn(3, posX, posY, -160, GameScene.scaleY);
            } else if (step == 7) {
               effects.spawn(3, posX + 20.0F, posY, 130, GameScene.scaleY);
               effects.spawn(3, posX, posY, 150, GameScene.scaleY);
               effects.spawn(3, posX - 20.0F, posY, -130, GameScene.scaleY);
               effects.spawn(3, posX, posY, -150, GameScene.scaleY);
            }

            // With steps of 3, swayAngle goes from 10 up to 43 by frame 11, down to 7 by frame 23
            // and back to 10 on frame 24. The left shots get swayAngle - 45 (-38 to -2) and 3 *
            // swayAngle - 120 (-99 to 9), and the right shots get the negatives.
            if (frameCount % 24 < 12) {
               swayAngle += 3;
               if (frameCount % 2 == 0) {
                  effects.spawn(3, posX - 40.0F, posY + 20.0F, swayAngle - 45, GameScene.scaleY);
                  effects.spawn(3, posX + 40.0F, posY + 20.0F, 45 - swayAngle, GameScene.scaleY);
                  effects.spawn(3, posX - 40.0F, posY + 20.0F, swayAngle * 3 - 120, GameScene.scaleY);
                  effects.spawn(3, posX + 40.0F, posY + 20.0F, 120 - swayAngle * 3, GameScene.scaleY);
               }
            } else if (frameCount % 24 >= 12) {
               swayAngle -= 3;
               if (frameCount % 2 == 0) {
                  effects.spawn(3, posX - 40.0F, posY + 20.0F, swayAngle - 45, GameScene.scaleY);
                  effects.spawn(3, posX + 40.0F, posY + 20.0F, 45 - swayAngle, GameScene.scaleY);
                  effects.spawn(3, posX - 40.0F, posY + 20.0F, swayAngle * 3 - 120, GameScene.scaleY);
                  effects.spawn(3, posX + 40.0F, posY + 20.0F, 120 - swayAngle * 3, GameScene.scaleY);
               }
            }

            if (frameCount % 2 == 0) {
               effects.spawn(3, posX, posY - 10.0F, 0, GameScene.scaleY);
            } else if (frameCount % 2 == 1) {
               effects.spawn(3, posX + 20.0F, posY, 0, GameScene.scaleY);
               effects.spawn(3, posX - 20.0F, posY, 0, GameScene.scaleY);
            }
            break;
         // Six kind 2 shots fire on every fourth frame. Kind 7 pairs widen through ±15, ±25 and
         // ±30 over frames 0 to 8 of each 12, and frames 9 to 11 fire no kind 7.
         case 3:
            if (frameCount % 8 == 0) {
               GameView.playEffect(20);
            }

            if (frameCount % 4 == 0) {
               effects.spawn(2, posX + 30.0F, posY - 10.0F, 0, GameScene.scaleY);
               effects.spawn(2, posX - 30.0F, posY - 10.0F, 0, GameScene.scaleY);
               effects.spawn(2, posX + 2.0F, posY + 40.0F, 0, GameScene.scaleY);
               effects.spawn(2, posX - 2.0F, posY + 40.0F, 0, GameScene.scaleY);
               effects.spawn(2, posX + 70.0F, posY + 20.0F, 0, GameScene.scaleY);
               effects.spawn(2, posX - 70.0F, posY + 20.0F, 0, GameScene.scaleY);
            }

            if (frameCount % 12 < 3) {
               effects.spawn(7, 15.0F + posX, posY - 10.0F, 8, GameScene.scaleY);
               effects.spawn(7, posX - 15.0F, posY - 10.0F, -8, GameScene.scaleY);
            } else if (frameCount % 12 < 6) {
               effects.spawn(7, 25.0F + posX, posY - 10.0F, 14, GameScene.scaleY);
               effects.spawn(7, posX - 25.0F, posY - 10.0F, -14, GameScene.scaleY);
            } else if (frameCount % 12 < 9) {
               effects.spawn(7, 30.0F + posX, posY - 10.0F, 20, GameScene.scaleY);
               effects.spawn(7, posX - 30.0F, posY - 10.0F, -20, GameScene.scaleY);
            }
            break;
         // Uses the same sway as type 2. Kind 2 pairs rotate through three positions on the frames
         // where frameCount % 6 is 0, 2 and 4, and the sound plays on the first of these.
         case 4:
            if (frameCount % 24 < 12) {
               swayAngle += 3;
               if (frameCount % 2 == 0) {
                  effects.spawn(3, posX - 40.0F, posY + 20.0F, swayAngle - 45, GameScene.scaleY);
                  effects.spawn(3, posX + 40.0F, posY + 20.0F, 45 - swayAngle, GameScene.scaleY);
                  effects.spawn(3, posX - 40.0F, posY + 20.0F, swayAngle * 3 - 120, GameScene.scaleY);
                  effects.spawn(3, posX + 40.0F, posY + 20.0F, 120 - swayAngle * 3, GameScene.scaleY);
               }
            } else if (frameCount % 24 >= 12) {
               swayAngle -= 3;
               if (frameCount % 2 == 0) {
                  effects.spawn(3, posX - 40.0F, posY + 20.0F, swayAngle - 45, GameScene.scaleY);
                  effects.spawn(3, posX + 40.0F, posY + 20.0F, 45 - swayAngle, GameScene.scaleY);
                  effects.spawn(3, posX - 40.0F, posY + 20.0F, swayAngle * 3 - 120, GameScene.scaleY);
                  effects.spawn(3, posX + 40.0F, posY + 20.0F, 120 - swayAngle * 3, GameScene.scaleY);
               }
            }

            if (frameCount % 2 == 0) {
               effects.spawn(1, posX + 40.0F, posY, 0, GameScene.scaleY);
               effects.spawn(1, posX - 40.0F, posY, 0, GameScene.scaleY);
            }

            if (frameCount % 6 == 0) {
               GameView.playEffect(20);
               effects.spawn(2, posX + 2.0F, posY + 40.0F, 0, GameScene.scaleY);
               effects.spawn(2, posX - 2.0F, posY + 40.0F, 0, GameScene.scaleY);
            } else if (frameCount % 6 == 2) {
               effects.spawn(2, posX + 30.0F, posY - 10.0F, 0, GameScene.scaleY);
               effects.spawn(2, posX - 30.0F, posY - 10.0F, 0, GameScene.scaleY);
            } else if (frameCount % 6 == 4) {
               effects.spawn(2, posX + 60.0F, posY + 20.0F, 0, GameScene.scaleY);
               effects.spawn(2, posX - 60.0F, posY + 20.0F, 0, GameScene.scaleY);
            }
      }

      // The boost ends on the frame frameCount reaches GameScene.fuelCapacity (80, plus 20 per
      // upgrade level), including the last shots spawned above.
      if (frameCount >= GameScene.fuelCapacity) {
         // setPhase(0) clears tick, so shoot starts again at tick 1 on the next frame. glow is
         // kept because the phase being left is 15.
         setPhase(0);
      }

   }

   /**
    * Starts the stage exit. phase 21 is assigned directly with stepX cleared as its frame counter,
    * then update holds the ship for 50 frames and launches it in phase 22; onHit ignores hits in
    * both phases. The first-time banners for a cleared stage are raised here.
    */
   public void startDescent() {
      if (phase == 12) {
         // When called in phase 12, effect 0 of the special effects gets state 2, pulseScale 1 and
         // scrollOffset 0 before that phase is left.
         this.game.gameScene.specialEffects.effects[0].state = 2;
         this.game.gameScene.specialEffects.effects[0].pulseScale = 1.0F;
         this.game.gameScene.specialEffects.effects[0].scrollOffset = 0;
      }

      this.stepX = 0.0F;
      phase = 21;
      // The bought invincibility is turned off as soon as the exit begins.
      GameScene.invincible = false;
      // Slot 0 fires on the first call, on whatever stage it happens.
      if (!BoardRenderer.achieved[0]) {
         BoardRenderer.achieved[0] = true;
         this.game.popupScreen.show(10, 240.0F, 60.0F, 20);
      }

      // Stages 6 and 12 each have their own one-shot flag (2 and 3) but show the same
      // banner, 12.
      if (!BoardRenderer.achieved[2] && GameScene.backgroundIndex == 6) {
         BoardRenderer.achieved[2] = true;
         this.game.popupScreen.show(12, 240.0F, 60.0F, 20);
      }

      if (!BoardRenderer.achieved[3] && GameScene.backgroundIndex == 12) {
         BoardRenderer.achieved[3] = true;
         this.game.popupScreen.show(12, 240.0F, 60.0F, 20);
      }

   }
}
