/*
 * Implements an enemy turret that slides in a straight line at 20 units per tick until it reaches
 * a set coordinate, then stays put and fires timed volleys into the particle pool. The constructor
 * fixes direction, stopping coordinate and power. move advances a two-stage state held in phase
 * and timer. checkHit drains health and calls onDefeated, which pays out pickups and distance.
 * Both draw and the bounds checks assume a 480 by 800 play area, and draw is shifted left by the
 * shared GameScene.parallaxX.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.ParticlePool;

public class SlidingTurret extends Enemy {
    /**
     * Sprite sheet shared by the caller; only indices 31 and 32 are read here, so it must hold at
     * least 33 entries.
     */
    Bitmap[] frames;
    /**
     * 0 while sliding and 1 once parked and firing; move only ever changes it from 0 to 1.
     */
    int phase;
    /**
     * Ticks spent in phase 1; reset to 0 on arrival so each volley cycle starts from the same
     * point.
     */
    int timer;
    /**
     * 1 slides down (posY grows), 2 right (posX grows), 3 left (posX shrinks); any other value
     * makes move do nothing.
     */
    int direction;
    /**
     * Coordinate on the sliding axis where the turret stops: posY for direction 1, posX otherwise.
     */
    int limit;
    int cooldown;


    public SlidingTurret(Bitmap[] frames, float x, float y,int travel,int direction,int power){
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
        timer=0;
        phase=0;
        // Health scales with the stage: backgroundIndex 3 gives 15 plus a random amount below 5,
        // so a value from 15 up to but not including 20.
        health=GameScene.backgroundIndex*5+ GameView.random.nextFloat()*5.0f;
        alive=true;
    }
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The sprite is drawn in two halves: frames[31] starts 65 units left of posX and
        // frames[32] starts at posX, both 64 units above posY, so posX is the seam between them.
        canvas.drawBitmap(frames[31],posX-65.0f-GameScene.parallaxX,posY-64.0f,paint);
        canvas.drawBitmap(frames[32],posX-0-GameScene.parallaxX,posY-64,paint);
    }

    @Override
    public void move(ParticlePool particles) {
        switch (direction){
            case 1:
                //Down
                switch (phase){
                    case 0:
                        // Moves 20 units per tick, so the position can pass limit by up to 19
                        // before it is clamped back to it.
                        posY+=20;
                        if(posY>limit) {
                            posY = limit;
                            timer = 0;
                            phase = 1;
                            // Checked once, using the clamped position: a turret whose limit lies
                            // more than 50 outside the 480 by 800 area is dropped as soon as it
                            // arrives.
                            if(posX<-50||posX>480+50||posY<-50||posY>800+50)
                                alive=false;
                        }
                        break;
                    case 1:
                        timer++;
                        // timer counts from 1 upward, so within each 50-tick cycle volleys land on
                        // residues 5, 7 and 9, for example at timer 5, 7 and 9, then 55, 57 and
                        // 59.
                        int glyph=timer%50;
                        if(glyph==5) {
                            // Volley on residue 5 and again on 9: three type-7 particles at
                            // offsets 0 and ±3, plus four type-2 particles at ±20 and ±30. All use
                            // speed power/2+12 with integer division, so power 7 gives 15.
                            particles.addAimed(7,posX,posY,power/2+12,0,1);
                            particles.addAimed(7,posX,posY,power/2+12,3,1);
                            particles.addAimed(7,posX,posY,power/2+12,-3,1);
                            particles.addAimed(2,posX,posY,power/2+12,20,1);
                            particles.addAimed(2,posX,posY,power/2+12,30,1);
                            particles.addAimed(2,posX,posY,power/2+12,-20,1);
                            particles.addAimed(2,posX,posY,power/2+12,-30,1);
                        }else if(glyph==7){
                            // Between the two main volleys, a pair of type-3 particles is fired at
                            // ±25.
                            particles.addAimed(3,posX,posY,power/2+12,25,1);
                            particles.addAimed(3,posX,posY,power/2+12,-25,1);
                        }else if(glyph==9){
                            particles.addAimed(7,posX,posY,power/2+12,0,1);
                            particles.addAimed(7,posX,posY,power/2+12,3,1);
                            particles.addAimed(7,posX,posY,power/2+12,-3,1);
                            particles.addAimed(2,posX,posY,power/2+12,20,1);
                            particles.addAimed(2,posX,posY,power/2+12,30,1);
                            particles.addAimed(2,posX,posY,power/2+12,-20,1);
                            particles.addAimed(2,posX,posY,power/2+12,-30,1);
                        }
                        break;
                    case 2:
                        break;
                }
                // Runs every tick in either phase: a downward turret is removed once posX leaves
                // -50 to 770, a wider horizontal margin than the 50 used by the arrival check.
                if(posX<-50||posX>480+290)
                    alive=false;
                break;
            case 2:
                //Right
                switch (phase){
                    case 0:
                        posX+=20;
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
                        if(glyph==5) {
                            particles.addAimed(7,posX,posY,power/2+12,0,1);
                            particles.addAimed(7,posX,posY,power/2+12,3,1);
                            particles.addAimed(7,posX,posY,power/2+12,-3,1);
                            particles.addAimed(2,posX,posY,power/2+12,20,1);
                            particles.addAimed(2,posX,posY,power/2+12,30,1);
                            particles.addAimed(2,posX,posY,power/2+12,-20,1);
                            particles.addAimed(2,posX,posY,power/2+12,-30,1);
                        }else if(glyph==7){
                            particles.addAimed(3,posX,posY,power/2+12,25,1);
                            particles.addAimed(3,posX,posY,power/2+12,-25,1);
                        }else if(glyph==9){
                            particles.addAimed(7,posX,posY,power/2+12,0,1);
                            particles.addAimed(7,posX,posY,power/2+12,3,1);
                            particles.addAimed(7,posX,posY,power/2+12,-3,1);
                            particles.addAimed(2,posX,posY,power/2+12,20,1);
                            particles.addAimed(2,posX,posY,power/2+12,30,1);
                            particles.addAimed(2,posX,posY,power/2+12,-20,1);
                            particles.addAimed(2,posX,posY,power/2+12,-30,1);
                        }
                        break;
                    case 2:
                        break;
                }
                // Horizontal sliders are checked only on the vertical axis, against -50 to 850.
                if(posY>800+50||posY<-50)
                    alive=false;
                break;
            case 3:
                //Left
                switch (phase){
                    case 0:
                        posX-=20;
                        // Moving left, the comparison flips: arrival is when posX drops below
                        // limit.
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
                        if(glyph==5) {
                            particles.addAimed(7,posX,posY,power/2+12,0,1);
                            particles.addAimed(7,posX,posY,power/2+12,3,1);
                            particles.addAimed(7,posX,posY,power/2+12,-3,1);
                            particles.addAimed(2,posX,posY,power/2+12,20,1);
                            particles.addAimed(2,posX,posY,power/2+12,30,1);
                            particles.addAimed(2,posX,posY,power/2+12,-20,1);
                            particles.addAimed(2,posX,posY,power/2+12,-30,1);
                        }else if(glyph==7){
                            particles.addAimed(3,posX,posY,power/2+12,25,1);
                            particles.addAimed(3,posX,posY,power/2+12,-25,1);
                        }else if(glyph==9){
                            particles.addAimed(7,posX,posY,power/2+12,0,1);
                            particles.addAimed(7,posX,posY,power/2+12,3,1);
                            particles.addAimed(7,posX,posY,power/2+12,-3,1);
                            particles.addAimed(2,posX,posY,power/2+12,20,1);
                            particles.addAimed(2,posX,posY,power/2+12,30,1);
                            particles.addAimed(2,posX,posY,power/2+12,-20,1);
                            particles.addAimed(2,posX,posY,power/2+12,-30,1);
                        }
                        break;
                    case 2:
                        break;
                }
                if(posY>800+50||posY<-50)
                    alive=false;
                break;
        }
    }

    @Override
    public void onDefeated(GameScene gs){
        super.onDefeated(gs);
        gs.explosions.spawn(3,posX,posY,0,10);
        // The size of the power field sets the reward, so power -3 and power 3 both yield 15
        // pickups of kind 1 at the turret's position.
        int mails=Math.abs(power)*5;
        for(int i=0;i<mails;i++){
            gs.pickups.addEffect(1,posX,posY);
        }
        // Clearing alive here makes later checkHit calls skip this turret.
        alive=false;
        // Adds LEVEL_THRESHOLDS[4] plus twice the size of power to the shared distance; power 3
        // adds 6 on top of the table value.
        GameScene.distance+=GameScene.LEVEL_THRESHOLDS[4]+Math.abs(power)*2.0f;
    }

    @Override
    public boolean checkHit(float x, float y, float power, GameScene gs) {
        if (alive) {
            // The hit box is a strict rectangle with half-width 30 and half-height 40 around
            // (posX, posY), so a shot exactly 30 across misses.
            if (Math.abs(posX - x) < 30) {
                if (Math.abs(posY - y) < 40) {
                    health -= power;
                    hitState=2;
                    if (this.health <= 0)
                        onDefeated(gs);
                    // Returns true for the killing hit as well; once onDefeated clears alive,
                    // later calls return false.
                    return true;
                }
            }
        }
        return false;
    }
}
