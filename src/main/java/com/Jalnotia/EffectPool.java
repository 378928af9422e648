/*
 * Keeps up to a fixed number of SpecialEffect instances packed in the first count slots of an
 * array. add appends, update runs each live effect and removes dead ones by swapping, and draw
 * renders them in slot order. One shared bitmap array, filled by loadBitmaps for the current
 * Player.type, is handed to every effect created by add, so loadBitmaps has to run before effects
 * are added.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

//pooled special effect instances
public class EffectPool 
{
   
   SpecialEffect effects[];
   /**
    * Effects keep this same array reference, so clearBitmaps or a later loadBitmaps changes the
    * frames of effects that are already live.
    */
   Bitmap bitmaps[] = new Bitmap[6];
   int count;
   
   public EffectPool(int maxEffectCount)
   {
      effects = new SpecialEffect[maxEffectCount];
   }

   public void clearBitmaps()
   {
      for(int i = 0; i < bitmaps.length; i++)
      {
         bitmaps[i] = null;
      }
   }


   public void add(int type, float startX, float startY, float power)
   {
      // When every slot is taken, the new effect is dropped without notice.
      if(count < effects.length)
      {
         effects[count] = new SpecialEffect(type, bitmaps, startX, startY, power);
         count++;
      }   
   }
   
   public void loadBitmaps(Resources resources)
   {
      // Player types 1 to 4 fill 4, 3, 2 and 5 slots; slots a type does not write keep whatever
      // they held before, and other types leave the array untouched.
      switch(Player.type)
      {
         case 1:
            bitmaps[0] = ResourceBitmaps.getBitmapById(2130837622);
            bitmaps[1] = ResourceBitmaps.getBitmapById(2130837623);
            bitmaps[2] = ResourceBitmaps.getBitmapById(2130837624);
            bitmaps[3] = ResourceBitmaps.getBitmapById(2130837625);
            break;
          case 2:
            bitmaps[0] = ResourceBitmaps.getBitmapById(2130837626);
            bitmaps[1] = ResourceBitmaps.getBitmapById(2130837627);
            bitmaps[2] = ResourceBitmaps.getBitmapById(2130837628);
            break;
          case 3:
            bitmaps[0] = ResourceBitmaps.getBitmapById(R.drawable.charge);
            bitmaps[1] = ResourceBitmaps.getBitmapById(R.drawable.charge_beam);
            break;
          case 4:
            bitmaps[0] = ResourceBitmaps.getBitmapById(R.drawable.motor_charge1);
            bitmaps[1] = ResourceBitmaps.getBitmapById(R.drawable.motor_charge2);
            bitmaps[2] = ResourceBitmaps.getBitmapById(R.drawable.motor);
            bitmaps[3] = ResourceBitmaps.getBitmapById(R.drawable.turbo0);
            bitmaps[4] = ResourceBitmaps.getBitmapById(R.drawable.turbo_boost);
            break;
         default:
            break;
      }
   }
   
   public void draw(Canvas canvas, Paint paint)
   {
      for(int i = 0; i < count; i++)
      {
         effects[i].draw(canvas, paint);
      }
   }
   
   public void update(GameScene gameScene)
   {
      for(int i = 0; i < count; i++)
      {
         effects[i].update(gameScene);
         if(!effects[i].alive)
         {
            //swap the last effect into this slot and recheck it
            effects[i] = effects[count - 1];
            effects[count - 1] = null;
            count--;
            // Stepping back makes the loop test the effect that was just moved into slot i, so
            // removal does not preserve order; when the dead effect is the last one, its slot is
            // simply nulled.
            i--;
         }
      }
   }
   
   
   public void clear()
   {
      // Nulling the slots beyond count as well drops every reference the pool holds.
      for(int i = 0; i < effects.length; i++) { effects[i] = null; }
      count = 0;
   }
}
