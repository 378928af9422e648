/*
 * Plays a bitmap sequence once over frameCount steps, marking itself dead when advance reaches the
 * end; draw shifts it left by the scene's horizontal parallax and rotates it about its centre.
 */
package com.Jalnotia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//sprite that plays its frames once over a fixed number of steps
public class AnimatedSprite
{
   float x;
   float y;
   float rotation;
   
   int frameIndex;
   int frameCount;
   Bitmap frames[];
   boolean alive;
   
   int halfWidth;
   int halfHeight;
   
   public AnimatedSprite(Bitmap[] srcFrames, float startX, float startY, int startFrame, int progressCount)
   {
      frames = srcFrames;
      x = startX;
      y = startY;
      frameIndex = startFrame;
      frameCount = progressCount;
      // The centre offsets come from the first frame, so every frame is treated as having that
      // frame's size.
      halfWidth = frames[0].getWidth() / 2;
      halfHeight = frames[0].getHeight() / 2;
      alive = true;
   }
   
   public void advance()
   {
      frameIndex++;
      if(frameIndex >= frameCount) { alive = false; }
   }
   
   public void draw(Canvas canvas, Paint paint)
   {
      // A negative startFrame delays the sprite, since nothing is drawn until advance brings
      // frameIndex up to zero.
      if(frameIndex >= 0)
      {
         // The step is scaled onto the frame array, so frames spread evenly over the steps: with 4
         // frames over 8 steps, step 5 gives 5*4/8 = 2.
         GraphicsUtil.drawRotated(canvas, frames[(frameIndex * frames.length) / frameCount], x - GameScene.parallaxX, y, rotation, halfWidth, halfHeight, paint);
      }
   }
}
