/*
 * Runs a short overlay around the player while the game is held in state 29, which setMode enters
 * after resetting alpha, scale and phase. update is then called once per step to move phase
 * forward. Mode 1 also spawns the player's special effect through gameScene.specialEffects at the
 * point where shrinking stops. draw repaints the gameplay layers on black and adds the faded,
 * scaled overlay frame at the player position.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/*
* Fade transition
* alpha and scale animation drawn over the game scene
*/

public class FadeTransition
{
   /**
    * Overlay drawn over the game scene; mode 1 shrinks then bursts, mode 2 only bursts, and
    * both end by setting game.state to 20.
    */
   GameView game;
   Paint paint;
   Bitmap[] frames = new Bitmap[4];
   int mode;
   int phase;
   int alpha;
   float scale;

   public FadeTransition(GameView gameView)
   {
      game = gameView;
      paint = new Paint();
      alpha = 255;
      scale = 1.0f;
      phase = 0;
      loadBitmaps(game.resources);
   }

   public void update()
   {
      switch(mode)
      {
         case 1:
            
            switch(phase)
            {
               case 0:
                  // Starting from the 1.2 set in setMode, scale drops by 0.1 per step until it is
                  // no longer above 0.4, and phase 1 begins on the following step.
                  if(scale > 0.4f) { scale -= 0.1f; }
                  else
                  {
                     phase = 1;
                     
                     // The effect is created once, on the phase change, and Player.type picks the
                     // matching behaviour in SpecialEffect; its power grows with the screen's
                     // vertical scale.
                     game.gameScene.specialEffects.add(Player.type, Player.posX, Player.posY, GameScene.scaleY * 15.0f);
                     
                  }
                  break;
               case 1:
                  // With alpha starting at 255 and falling by 50, it reads 205, 155, 105, 55 and
                  // then 5, so the burst lasts five steps and scale grows by 4.0 in total.
                  if(alpha > 15) 
                  { 
                     alpha -= 50; 
                     scale += 0.8f; 
                  }
                  else { phase = 2; }
                  break;
               case 2:
                  // Any drag still in progress is ended before play resumes.
                  if(game.gameScene.player.dragging) { game.gameScene.player.dragging = false;  }
                  
                  game.state = 20;
               default:
                  break;
            }
            break;
         case 2:
         
            switch(phase)
            {
               case 0:
                  // Alpha falls by 40 from 255 through 215, 175, 135, 95, 55 and 15, and stops at
                  // 15, which is not above 15, so this burst takes six steps.
                  if(alpha > 15) 
                  { 
                     alpha -= 40; 
                     scale += 0.8f; 
                  }
                  else { phase = 1; }
                  break;
               case 1:
                  game.state = 20;
                  
               default:
                  break;
            
            }
            break;   
         default:
            break;
      }
   }
   
   public void setMode(int newMode)
   {
      mode = newMode;
      alpha = 255;
      switch(mode)
      {
         case 1:
            scale = 1.2f;
            // Player.phase 12 is returned to 0 by SpecialEffect once its beam has finished
            // shrinking.
            Player.phase = 12;
            break;
         case 2:
            scale = 1.0f;
            break;
         default:
            break;
      }
      
      phase = 0;
      // The game stays in state 29 until update's final phase sets state 20.
      game.state = 29;
   }
   
   public void loadBitmaps(Resources res)
   {
      frames[0] = ResourceBitmaps.getBitmapById(2130837637);
      frames[1] = ResourceBitmaps.getBitmapById(2130837638);
      frames[2] = ResourceBitmaps.getBitmapById(2130837639);
      frames[3] = ResourceBitmaps.getBitmapById(2130837640);
   }
   
   public void draw(Canvas canv, Paint paint)
   {
      // Opaque black clears the frame before the scene is redrawn underneath the overlay.
      canv.drawColor(Color.BLACK);
      
      game.gameScene.enemyBullets.draw(canv, paint);
      game.gameScene.playerShots.draw(canv, paint);
      game.gameScene.pickups.drawEffects(canv, paint);
      game.gameScene.enemies.drawAll(canv, paint);
      
      // For player types 3 and 4 with a weapon level above zero, an extra player sprite is drawn
      // at a fixed offset before the player.
      if(Player.type > 2 && Player.weaponLevel > 0)
      {
         canv.drawBitmap(game.gameScene.player.sprites[6], Player.posX - 108.0f, Player.posY - 115.0f, paint);
      }
      
      game.gameScene.player.draw(canv, paint);
      game.gameScene.explosions.drawEffects(canv, paint);
      
         // The alpha remains set on the passed paint after draw returns.
         paint.setAlpha(alpha);
         
         switch(mode)
         {
         
            case 1:
               switch(phase)
               {
                  case 0:
                     // The frame follows the scale as it shrinks: 1.0 draws frames[0], 0.7 draws
                     // frames[1] and 0.5 draws frames[2]. At 0.4 or below nothing is drawn, which
                     // is also the point where update leaves phase 0.
                     if(scale > 0.8f)
                     {  
                        GraphicsUtil.drawScaled(canv, frames[0], Player.posX, Player.posY, 122.0f, 122.0f, scale, scale, paint);
                     } 
                     else if(scale > 0.6f) { GraphicsUtil.drawScaled(canv, frames[1], Player.posX, Player.posY, 122.0f, 122.0f, scale, scale, paint); }
                     else if(scale > 0.4f) { GraphicsUtil.drawScaled(canv, frames[2], Player.posX, Player.posY, 122.0f, 122.0f, scale, scale, paint); }
                     break;
                  case 1:
                     GraphicsUtil.drawScaled(canv, frames[1], Player.posX, Player.posY, 122.0f, 122.0f, scale, scale, paint);
                     break;
                  default:
                     break;
               }
               break;
            case 2:
               GraphicsUtil.drawScaled(canv, frames[3], Player.posX, Player.posY, 106.0f, 105.0f, scale, scale, paint);
               break;
            default:
               break;
         
         }   
   }

}
