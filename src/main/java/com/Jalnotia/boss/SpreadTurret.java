/*
 * Implements a second sliding turret with the same arrive-then-fire cycle as SlidingTurret, but
 * with a denser spread, higher health and a larger reward. It slides 20 units per tick along its
 * direction until it reaches limit, then fires on set timer residues of a 50-tick cycle into the
 * particle pool. checkHit uses the same 30 by 40 hit box and calls onDefeated on lethal damage,
 * which adds pickups and distance to the GameScene.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.GraphicsUtil;
import com.Jalnotia.ParticlePool;

public class SpreadTurret extends Enemy {
    Bitmap[] frames;
    int phase;
    int timer;
    int direction;
    /**
     * Read only by draw; nothing in this class assigns it, so it stays 0 unless it is set from
     * elsewhere in the package.
     */
    float angle;
    int limit;
    int cooldown;

    public SpreadTurret(Bitmap[] frames, float x, float y, int travel, int direction, int power){
        this.direction=direction;
        this.frames=frames;
        this.posX=x;
        this.posY=y;
        phase=0;
        this.timer=0;
        this.phase=0;
        limit=travel;
        cooldown=8;
        this.power=power;
        // Scales by 6 per stage instead of 5: backgroundIndex 3 gives a value from 18 up to but
        // not including 23.
        health=GameScene.backgroundIndex*6+ GameView.random.nextFloat()*5.0f;
        alive=true;
    }
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Draws frames[33] and frames[34] through GraphicsUtil.drawRotated, passing angle and the
        // offsets (65, 64) and (0, 64), the same split around posX as the sliding turret's two
        // halves.
        GraphicsUtil.drawRotated(canvas,frames[33],posX-GameScene.parallaxX,posY,angle,65.0f,64.0f,paint);
        GraphicsUtil.drawRotated(canvas,frames[34],posX-GameScene.parallaxX,posY,angle,0.0f,64.0f,paint);
    }

    @Override
    public void move(ParticlePool particles) {
        switch (direction){
            case 1:
                //Down
                switch (phase){
                    case 0:
                        posY+=20;
                        if(posY>limit) {
                            posY = limit;
                            timer = 0;
                            phase = 1;
                            if(posX<-50||posX>480+50||posY<-50||posY>800+50)
                                alive=false;
                        }
                        break;
                    case 1:
                        timer++;
                        int glyph=timer%50;
                        // Fires four times per 50-tick cycle: six type-2 particles at ±5, ±20 and
                        // ±30 on residues 5 and 9, then three at 0 and ±25 on residues 7 and 11,
                        // all at speed power/2+12.
                        if(glyph==5||glyph==9){
                            particles.addAimed(2,posX,posY,power/2+12,5,1);
                            particles.addAimed(2,posX,posY,power/2+12,-5,1);
                            particles.addAimed(2,posX,posY,power/2+12,20,1);
                            particles.addAimed(2,posX,posY,power/2+12,30,1);
                            particles.addAimed(2,posX,posY,power/2+12,-20,1);
                            particles.addAimed(2,posX,posY,power/2+12,-30,1);
                        }else if(glyph==7||glyph==11){
                            particles.addAimed(2,posX,posY,power/2+12,0,1);
                            particles.addAimed(2,posX,posY,power/2+12,25,1);
                            particles.addAimed(2,posX,posY,power/2+12,-25,1);
                        }
                        break;
                    case 2:
                        break;
                }
                // Only the downward case rechecks bounds every tick, against posX from -50 to 770.
                if(posX<-50||posX>480+290)
                    alive=false;
                break;
            case 2:
                //Right
                switch (phase){
                    case 0:
                        posX+=20;
                        // Same clamp and arrival check as the downward case, applied on the x
                        // axis.
                        if(posX>limit) {
                            posX = limit;
                            timer = 0;
                            phase = 1;
                            if(posX<-50||posX>480+50||posY<-50||posY>800+50)
                                alive=false;
                        }
                        break;
                    case 1:
                        timer++;
                        int glyph=timer%50;
                        if(glyph==5||glyph==9){
                            particles.addAimed(2,posX,posY,power/2+12,5,1);
                            particles.addAimed(2,posX,posY,power/2+12,-5,1);
                            particles.addAimed(2,posX,posY,power/2+12,20,1);
                            particles.addAimed(2,posX,posY,power/2+12,30,1);
                            particles.addAimed(2,posX,posY,power/2+12,-20,1);
                            particles.addAimed(2,posX,posY,power/2+12,-30,1);
                        }else if(glyph==7||glyph==11){
                            particles.addAimed(2,posX,posY,power/2+12,0,1);
                            particles.addAimed(2,posX,posY,power/2+12,25,1);
                            particles.addAimed(2,posX,posY,power/2+12,-25,1);
                        }
                        break;
                }
                // No per-tick bounds check follows for the right or left case; only the arrival
                // check above can clear alive.
                break;
            case 3:
                //Left
                switch (phase){
                    case 0:
                        posX-=20;
                        if(posX<limit) {
                            posX = limit;
                            timer = 0;
                            phase = 1;
                            if(posX<-50||posX>480+50||posY<-50||posY>800+50)
                                alive=false;
                        }
                        break;
                    case 1:
                        timer++;
                        int glyph=timer%50;
                        if(glyph==5||glyph==9){
                            particles.addAimed(2,posX,posY,power/2+12,5,1);
                            particles.addAimed(2,posX,posY,power/2+12,-5,1);
                            particles.addAimed(2,posX,posY,power/2+12,20,1);
                            particles.addAimed(2,posX,posY,power/2+12,30,1);
                            particles.addAimed(2,posX,posY,power/2+12,-20,1);
                            particles.addAimed(2,posX,posY,power/2+12,-30,1);
                        }else if(glyph==7||glyph==11){
                            particles.addAimed(2,posX,posY,power/2+12,0,1);
                            particles.addAimed(2,posX,posY,power/2+12,25,1);
                            particles.addAimed(2,posX,posY,power/2+12,-25,1);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onDefeated(GameScene gs){
        super.onDefeated(gs);
        gs.explosions.spawn(3,posX,posY,0,10);
        // Six pickups per unit of power size, so power 4 drops 24.
        int mails=Math.abs(power)*6;
        for(int i=0;i<mails;i++){
            gs.pickups.addEffect(1,posX,posY);
        }
        alive=false;
        // Uses LEVEL_THRESHOLDS[5], one slot past the sliding turret's entry, plus twice the size
        // of power.
        GameScene.distance+=GameScene.LEVEL_THRESHOLDS[5]+Math.abs(power)*2.0f;
    }

    @Override
    public boolean checkHit(float x, float y, float power, GameScene gs) {
        if (alive) {
            if (Math.abs(posX - x) < 30) {
                if (Math.abs(posY - y) < 40) {
                    health -= power;
                    hitState=2;
                    if (this.health <= 0)
                        onDefeated(gs);
                    return true;
                }
            }
        }
        return false;
    }
}
