/*
 * A motionless enemy that cannot be hit: it draws one bitmap with its top-left corner at (posX,
 * posY), move does nothing, and checkHit always returns false.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.ParticlePool;

public class StaticSprite extends Enemy {
    Bitmap image;
    public StaticSprite(Bitmap image,float x,float y,int power){
        this.image=image;
        posX=x;
        posY=y;
    }
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Unlike the turrets, this does not subtract GameScene.parallaxX.
        canvas.drawBitmap(image,posX,posY,paint);
    }

    @Override
    public void move(ParticlePool pool){

    }

    @Override
    public boolean checkHit(float x, float y, float power, GameScene gs) {
        return false;
    }
}
