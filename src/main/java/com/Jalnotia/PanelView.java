/*
 * Shows a timed pop-up over another screen: a banner slides in, a caption grows upward, and an
 * icon for the kind is held before everything slides and fades out. start records the kind and the
 * screen to return to, and sets game.state to 7. update then walks phases 0 to 5, using step as a
 * frame counter within each phase. draw paints the return screen first through game.draw and
 * layers the current phase on top. Bitmaps load on the first update and are dropped in phase 5, so
 * only phases 1 to 4 draw them.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class PanelView {
   GameView game;
   int phase;
   /**
    * Also sets positions; e.g. the banner's x is step * 44 + 261.
    */
   int step;
   /**
    * The game.state value restored at the end, and the screen drawn beneath throughout.
    */
   int nextScreen;
   /**
    * Selects which frames loadFrames fetches and how drawIcon places them; the two switches agree
    * on the frame count for each kind.
    */
   int kind;
   Bitmap banner;
   Bitmap caption;
   Bitmap[] frames;
   final int maxSteps;
   /**
    * Matches the caption's resting y of 246 used in draw.
    */
   final int baseY;

   public PanelView(GameView game) {
      this.maxSteps = 12;
      this.baseY = 246;
      this.game = game;
   }

   /**
    * Drops the references to the loaded bitmaps; frames must already be set by loadFrames, since
    * its length is read.
    */
   public void recycle() {
      this.banner = null;
      this.caption = null;

      for(int i = 0; i < this.frames.length; ++i) {
         this.frames[i] = null;
      }

      this.frames = null;
   }

   /**
    * A tap matters only during the hold in phase 3, which it ends early with the same steps as the
    * 60-frame timeout in update.
    */
   public void onTap(float x, float y) {
      switch(this.phase) {
      case 3:
         this.step = 0;
         this.phase = 4;
         this.game.gameScene.addScore(0.0F);
      default:
      }
   }

   /**
    * Phase 0 makes the next update load frames; game.state 7 routes the game to this pop-up.
    */
   public void start(int kind, int nextScreen) {
      this.kind = kind;
      this.nextScreen = nextScreen;
      this.phase = 0;
      this.step = 0;
      this.game.state = 7;
   }

   /**
    * Loads the banner through GraphicsUtil.flipHorizontal and the caption, then one to four frames
    * by kind. Kinds 0–6 share frames[0] and add one to three more. Kinds 10–22 other than 15 pair
    * an icon with a frames[1] bitmap that drawIcon passes to GraphicsUtil.renderScore. Kinds 15,
    * 23 and 24 load a single icon. Any other kind leaves frames unchanged.
    */
   public void loadFrames(Resources resources) {
      this.banner = GraphicsUtil.flipHorizontal(ResourceBitmaps.getBitmapById(2130837737));
      this.caption = ResourceBitmaps.getBitmapById(2130837738);
      switch(this.kind) {
      case 0:
         this.frames = new Bitmap[2];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837722);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837784);
         return;
      case 1:
         this.frames = new Bitmap[3];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837722);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837724);
         this.frames[2] = ResourceBitmaps.getBitmapById(2130837723);
         return;
      case 2:
         this.frames = new Bitmap[2];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837722);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837781);
         return;
      case 3:
         this.frames = new Bitmap[3];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837722);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837725);
         this.frames[2] = ResourceBitmaps.getBitmapById(2130837724);
         return;
      case 4:
         this.frames = new Bitmap[2];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837722);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837782);
         return;
      case 5:
         this.frames = new Bitmap[2];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837722);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837783);
         return;
      case 6:
         this.frames = new Bitmap[4];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837722);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837725);
         this.frames[2] = ResourceBitmaps.getBitmapById(2130837724);
         this.frames[3] = ResourceBitmaps.getBitmapById(2130837723);
         return;
      case 10:
      case 12:
      case 14:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
         this.frames = new Bitmap[2];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837731);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837690);
         return;
      case 11:
      case 17:
         this.frames = new Bitmap[2];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837726);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837690);
         return;
      case 13:
      case 16:
         this.frames = new Bitmap[2];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837727);
         this.frames[1] = ResourceBitmaps.getBitmapById(2130837690);
         return;
      case 15:
         this.frames = new Bitmap[1];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837730);
         return;
      case 23:
         this.frames = new Bitmap[1];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837729);
         return;
      case 24:
         this.frames = new Bitmap[1];
         this.frames[0] = ResourceBitmaps.getBitmapById(2130837728);
         return;
      default:
      }
   }

   /**
    * Kinds 0–6 draw frames[0] at (102, 269) above a row at y 302 of one to three further frames: x
    * 87; x 57 and 162; or x 29, 118 and 207. Kinds 10–24 draw frames[0] at (30, 286). All of them
    * except 15, 23 and 24 add a number beside it, which is 100, 1, 500, 3 or 1000 depending on the
    * kind.
    */
   public void drawIcon(Canvas canvas, int kind, Paint paint) {
      switch(kind) {
      case 0:
      case 2:
      case 4:
      case 5:
         canvas.drawBitmap(this.frames[0], 102.0F, 269.0F, paint);
         canvas.drawBitmap(this.frames[1], 87.0F, 302.0F, paint);
         return;
      case 1:
      case 3:
         canvas.drawBitmap(this.frames[0], 102.0F, 269.0F, paint);
         canvas.drawBitmap(this.frames[1], 57.0F, 302.0F, paint);
         canvas.drawBitmap(this.frames[2], 162.0F, 302.0F, paint);
         return;
      case 6:
         canvas.drawBitmap(this.frames[0], 102.0F, 269.0F, paint);
         canvas.drawBitmap(this.frames[1], 29.0F, 302.0F, paint);
         canvas.drawBitmap(this.frames[2], 118.0F, 302.0F, paint);
         canvas.drawBitmap(this.frames[3], 207.0F, 302.0F, paint);
         return;
      case 10:
      case 14:
      case 18:
      case 22:
         canvas.drawBitmap(this.frames[0], 30.0F, 286.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.frames[1], 100, -3), 160.0F, 279.0F, paint);
         return;
      case 11:
      case 16:
      case 17:
         canvas.drawBitmap(this.frames[0], 30.0F, 286.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.frames[1], 1, -3), 150.0F, 279.0F, paint);
         return;
      case 12:
      case 19:
      case 21:
         canvas.drawBitmap(this.frames[0], 30.0F, 286.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.frames[1], 500, -3), 160.0F, 279.0F, paint);
         return;
      case 13:
         canvas.drawBitmap(this.frames[0], 30.0F, 286.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.frames[1], 3, -3), 150.0F, 279.0F, paint);
         return;
      case 15:
      case 23:
      case 24:
         canvas.drawBitmap(this.frames[0], 30.0F, 286.0F, paint);
         return;
      case 20:
         canvas.drawBitmap(this.frames[0], 30.0F, 286.0F, paint);
         canvas.drawBitmap(GraphicsUtil.renderScore(this.frames[1], 1000, -3), 152.0F, 279.0F, paint);
      default:
      }
   }

   public void draw(Canvas canvas, Paint paint) {
      // The return screen is drawn first so the pop-up overlays it.
      this.game.draw(canvas, this.nextScreen);
      switch(this.phase) {
      case 1:
         // The banner slides in from the right: step 5 gives x 481, and step 0 gives 261.
         canvas.drawBitmap(this.banner, this.step * 44 + 261, 198.0F, paint);
         return;
      case 2:
         canvas.drawBitmap(this.banner, 261.0F, 198.0F, paint);
         // The caption is scaled into a rect that rises from y 342 with height step * 19, growing
         // from 0 to 76 pixels. Phase 3 then draws it unscaled at y 246.
         canvas.drawBitmap(this.caption, null, new RectF(12.0F, 342 - this.step * 19, this.caption.getWidth() + 12, 342.0F), paint);
         return;
      case 3:
         canvas.drawBitmap(this.banner, 261.0F, 198.0F, paint);
         canvas.drawBitmap(this.caption, 12.0F, 246.0F, paint);
         this.drawIcon(canvas, this.kind, paint);
         return;
      case 4:
         canvas.drawBitmap(this.banner, this.step * 44 + 261, 198.0F, paint);
         // Caption and icon fade as step rises, with alpha 255, 205, 155, 105 and 55 for steps
         // 0..4.
         paint.setAlpha(255 - this.step * 50);
         canvas.drawBitmap(this.caption, 12.0F, 246.0F, paint);
         this.drawIcon(canvas, this.kind, paint);
         paint.setAlpha(255);
      default:
      }
   }

   public void update() {
      switch(this.phase) {
      case 0:
         ++this.step;
         // Frames load on the first step; at step 3, phase 1 starts with step 5 as the slide-in
         // countdown.
         if(this.step == 1) {
            this.loadFrames(this.game.resources);
         } else if(this.step >= 3) {
            this.step = 5;
            this.phase = 1;
         }
         break;
      case 1:
         --this.step;
         if(this.step <= 0) {
            this.step = 0;
            this.phase = 2;
            // Progress is saved once the banner is fully in.
            SaveManager.save();
         }
         break;
      case 2:
         ++this.step;
         if(this.step >= 5) {
            this.step = 0;
            this.phase = 3;
         }
         break;
      case 3:
         ++this.step;
         // Holds for 60 frames unless onTap ends the hold first.
         if(this.step >= 60) {
            this.step = 0;
            this.phase = 4;
            this.game.gameScene.addScore(0.0F);
         }
         break;
      case 4:
         ++this.step;
         if(this.step >= 5) {
            this.step = 0;
            this.phase = 5;
         }
         break;
      case 5:
         ++this.step;
         // Drops the bitmaps, optionally collects garbage on the next frame, and hands game.state
         // back on the third; draw reads no bitmaps in this phase.
         if(this.step == 1) {
            this.recycle();
         } else if(this.step == 2) {
            if(MainActivity.gcEnabled) {
               System.gc();
            }
         } else if(this.step >= 3) {
            // The byte cast passes values 0..127, such as 22, through unchanged.
            this.game.state = (byte)this.nextScreen;
            if(this.nextScreen == 22) {
               // Returning to game state 22 at stage 2 in beginner mode also resets the hint
               // screen with 4 and 22.
               if(GameScene.backgroundIndex == 2 && MainActivity.beginnerMode) {
                  this.game.hintScreen.reset(4, 22);
               }
            }
         }
      default:
      }
   }
}
