/*
 * Draws a charge beam tied to the player's position and damages enemies in its column. update
 * moves the state from 0 (scale grows to 1) to 1 (hits for GameScene.reserveAmount steps) to 2
 * (hits with a narrowing column while scale falls below 0.1, then the effect dies). draw picks a
 * layout by type, 1 to 4, matching the bitmap slots EffectPool loads for that player type. draw
 * also advances the animation counters, so animation speed follows draw calls rather than update
 * steps. A finished beam adds to a saved per-type tally and returns Player.phase 12 to 0.
 */
package com.Jalnotia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//beam effect that follows the player and damages obstacles in its column
public class SpecialEffect 
{
   int type;
   Bitmap frames[];
   float x;
   float y;
   float power;
   /**
    * Scales only the beam's width; it starts at 0 and grows by 0.5 per step, so 0, 0.5 and 1.0
    * come before firing begins.
    */
   float scale;
   float pulseScale;
   float offsetX;
   /**
    * Read by both update and draw: 0 grow, 1 fire, 2 shrink.
    */
   int state;
   /**
    * Counts firing steps, which ends state 1 and sets the star's pulse.
    */
   int tick;
   int scrollOffset;
   boolean alive;
   byte frameIndex;
   byte secondFrameIndex;
   int halfWidth;
   int halfHeight;
   
   public SpecialEffect(int n, Bitmap thuFrames[], float thuX, float thuY, float powerBase)
   {
      type = n;
      frames = thuFrames;
      x = thuX;
      y = thuY;
      power = powerBase;
      // halfWidth also sets the hit column's half-width, so the damaged area follows the first
      // frame's width.
      halfWidth = frames[0].getWidth() >> 1;
      halfHeight = frames[0].getHeight() >> 1;
      pulseScale = 1.0f;
      alive = true;
      frameIndex = 0;
      secondFrameIndex = 0;
   }
   
   public void draw(Canvas screenCanvas, Paint paint)
   {
      switch(type)
      {
         case 1:
            // frameIndex cycles 0 to 3, and the shift gives 0 or 1, so each pair of beam and head
            // frames (0 and 2, then 1 and 3) is shown for two draws.
            if(frameIndex >= 4) { frameIndex = 0; }
            GraphicsUtil.drawScaled(screenCanvas, frames[frameIndex >> 1], x, y, 150.0f, 757.0f, scale, 1.0f, paint);
            GraphicsUtil.drawScaled(screenCanvas, frames[(frameIndex >> 1) + 2], x, y, 152.0f, 140.0f, scale, 1.0f, paint);
            frameIndex++;
            break;
         case 2:
            if(state == 1)
            {
               //spinning ring
               offsetX += 6.0f;
               // offsetX serves as the ring's rotation angle, turning 6 degrees per draw.
               GraphicsUtil.drawRotated(screenCanvas, frames[2], x, y, offsetX, 152.0f, 152.0f, paint);
            }
               if(state == 1)
               {
                  //scroll, looping after 4 steps
                  scrollOffset += 72;
                  // The offset moves 72, 144, 216 and then wraps to 0, while the strip above
                  // covers the gap opened by the shifted copies. At offset 0 that strip has zero
                  // height.
                  if(scrollOffset >= 288) { scrollOffset = 0; }
      
                  //fill the gap above the scrolled beam
                  GraphicsUtil.drawRegion(screenCanvas, frames[0], x - 127.0f, y - scrollOffset - 10.0f, 0, 0, 254, scrollOffset, paint);

               }

               //draw beam
               for(int i = 0; i < 3; i++) 
               {
                  // Three copies stacked 287 apart upwards form the column above the player.
                  GraphicsUtil.drawScaled(screenCanvas, frames[0], x, y - (i * 287) - scrollOffset - 10.0f, 127, 287, scale, 1.0f, paint);
               }
            
            //pulsing center star
            if(state == 1)
            {
               // Ticks 0 and 1 give 1.2, and ticks 2 and 3 give 1.0, so the star pulses with a
               // period of four update steps.
               if(tick % 4 < 2) { pulseScale = 1.2f; }
               else { pulseScale = 1.0f; }
               GraphicsUtil.drawScaled(screenCanvas, frames[1], x, y - 10.0f, 170.0f, 68.0f, pulseScale, pulseScale, paint);
            }
            else
            {
               // Outside firing, the star grows and shrinks with the beam's scale.
               GraphicsUtil.drawScaled(screenCanvas, frames[1], x, y- 10.0f, 170.0f, 68.0f, scale, scale, paint);
            }
            break;
         case 3:
            //scroll, looping after 2 steps
            scrollOffset += 40;
            // From 0, the offset goes to 40, then 80 wraps to 0, so the beam alternates between
            // two positions.
            if(scrollOffset >= 80) { scrollOffset = 0; }

            //draw beam
               GraphicsUtil.drawScaled(screenCanvas, frames[0], x, 30.0f + (y - scrollOffset), 151.0f, 847.0f, scale, 1.0f, paint);
            
            //pulsing center star
            if(state == 1)
            {
               if(tick % 4 < 2) { pulseScale = 1.2f; }
               else { pulseScale = 1.0f; }
               GraphicsUtil.drawScaled(screenCanvas, frames[1], x, 20.0f + y, 248.0f, 155.0f, pulseScale, pulseScale, paint);
            }
            else
            {
               GraphicsUtil.drawScaled(screenCanvas, frames[1], x, 20.0f + y, 248.0f, 155.0f, scale, scale, paint);
            }
            break;
         case 4:
            // Dividing by 3 holds each frame for three draws: frameIndex 0 to 8 picks beam frames
            // 0 to 2, and secondFrameIndex 0 to 5 picks frames 3 and 4.
            if(frameIndex >= 9) { frameIndex = 0; }
            if(secondFrameIndex >= 6) { secondFrameIndex = 0; }
            GraphicsUtil.drawScaled(screenCanvas, frames[frameIndex / 3], x - 10.0f, y + 20.0f, 150.0f, 757.0f, scale, 1.0f, paint);
            GraphicsUtil.drawScaled(screenCanvas, frames[(secondFrameIndex / 3) + 3], x, y - 10.0f, 193.0f, 220.0f, scale, 1.0f, paint);
            frameIndex++;
            secondFrameIndex++;
            break;
         default:
            break;
      }
   }
   
   public void update(GameScene gameScene)
   {
      // The beam follows the player on every step, including while growing and shrinking.
      x = Player.posX;
      y = Player.posY;
      
      switch(state)
      {
         //grow in
         case 0:
            if(scale < 1.0f) { scale += 0.5f; }
            else { state = 1; }
            break;
         //full-width beam
         case 1:
            GameView.shaking = true;
            // The whole SpritePool.spriteCount range of enemy slots is checked, skipping dead
            // ones.
            for(int i = 0; i < SpritePool.spriteCount; i++)
            {
               if(gameScene.enemies.sprites[i].alive)
               {
                  // Only obstacles above the beam origin (smaller y) within halfWidth of the
                  // column are hit; x is shifted by parallaxX into obstacle coordinates.
                  if(y > gameScene.enemies.sprites[i].posY && Math.abs((x + GameScene.parallaxX) - gameScene.enemies.sprites[i].posX) < halfWidth)
                  {
                     // A nonzero panelOffset cuts damage to 30%: a power of 15 deals 4.5.
                     if(GameScene.panelOffset == 0)
                     {
                        gameScene.enemies.sprites[i].checkHit(gameScene.enemies.sprites[i].posX, gameScene.enemies.sprites[i].posY, power, gameScene);
                     }
                     else
                     {
                        gameScene.enemies.sprites[i].checkHit(gameScene.enemies.sprites[i].posX, gameScene.enemies.sprites[i].posY, power * 0.3f, gameScene);
                     }
                  }
               }
            }
            
            tick++;
            // tick is raised before the check, so a reserveAmount of 1 or less still gives one
            // firing step.
            if(tick >= GameScene.reserveAmount)
            {
               state = 2;
               pulseScale = 1.0f;
               scrollOffset = 0;
            }
            break;
         //shrink out
         case 2:
            GameView.shaking = false;
         
            for(int i = 0; i < SpritePool.spriteCount; i++)
            {
               if(gameScene.enemies.sprites[i].alive)
               {
                  // The hit column narrows with the beam: a halfWidth of 100 at scale 0.5 reaches
                  // 50 either side.
                  if(y > gameScene.enemies.sprites[i].posY && Math.abs((x + GameScene.parallaxX) - gameScene.enemies.sprites[i].posX) < (halfWidth * scale))
                  {
                     if(GameScene.panelOffset == 0)
                     {
                        gameScene.enemies.sprites[i].checkHit(gameScene.enemies.sprites[i].posX, gameScene.enemies.sprites[i].posY, power, gameScene);
                     }
                     else
                     {
                        gameScene.enemies.sprites[i].checkHit(gameScene.enemies.sprites[i].posX, gameScene.enemies.sprites[i].posY, power * 0.3f, gameScene);
                     }
                  }
               }
            }
            // Falling by 0.05 from 1.0, scale drops below 0.1 after about nineteen steps.
            scale -= 0.05f;
            if(scale < 0.1f)
            {
               alive = false;
               // Progress is counted only until achieved[9] is set; after that, no star counts
               // change and no save happens.
               if(!BoardRenderer.achieved[9])
               {
                     //count a finished beam for this player type, up to 3
                     if(SaveManager.starCounts[Player.type - 1] < 3)
                     {
                        SaveManager.starCounts[Player.type - 1]++;
                     }
                     
                     // All four counts at 3 set the flag and show popup 19 once, because the flag
                     // blocks this block from running again.
                     if(SaveManager.starCounts[0] >= 3 && SaveManager.starCounts[1] >= 3 && SaveManager.starCounts[2] >= 3 && SaveManager.starCounts[3] >= 3)
                     {
                        BoardRenderer.achieved[9] = true;
                        
                        GameView.instance.popupScreen.show(19, 240.0f, 60.0f, 20);
                        
                     }
                     
                     // Every finished beam is saved while the flag is unset.
                     SaveManager.save();
               }
               // Returns the player from phase 12, which FadeTransition mode 1 set before
               // launching the beam.
               if(Player.phase == 12) { Player.phase = 0; }   
            }
            break;
            
         default:
            break;
      }
   }
}
