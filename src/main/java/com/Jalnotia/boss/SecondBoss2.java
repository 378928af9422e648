/*
 * Runs a second boss with the same five-state cycle: move() descends, fires, unfolds over several
 * frames and plays the death sequence, while checkHit() and onDefeated() drive the damage-based
 * transitions from 1 to 2 and 3 to 4. draw() picks between a folded layout for states 0 and 1 and
 * an unfolded one for 2 to 4 whose offsets come from values grown during state 2. fireByStage()
 * picks stage patterns by power through static BulletPattern state, and firePattern() adds a
 * 180-frame ring-and-fan cycle for a few power values in state 3.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.GraphicsUtil;
import com.Jalnotia.ParticlePool;
import com.Jalnotia.effects.BulletPattern;

public class SecondBoss2 extends Enemy {
    /**
     * Read by draw(), move(), onDefeated() and checkHit(); tick counts frames in states 1, 3 and 4
     * and is reset by onDefeated() and fireByStage().
     */
    int state;
    int tick;
    int spare;
    Bitmap[] bitmaps;
    /**
     * armAngle, liftOffset, spread and sway all start at 0 and grow only in state 2, ending at 16,
     * 56, 90 and 9.
     */
    float armAngle;
    float liftOffset;
    float sway;
    float spread;
    /**
     * Is 1 or 2 and picks the half of a two-pattern power value; it carries over from state 1 into
     * state 3.
     */
    private byte phase = 1;
    /**
     * shotTimer runs firePattern()'s 180-frame cycle; waveCount turns the aimed fan during its
     * window.
     */
    int shotTimer;
    int waveCount;

    public SecondBoss2(Bitmap[] bm, float inix, float iniy, int pwr){
        this.bitmaps = bm;
        this.speed = inix;
        this.posX = inix;
        this.posY = iniy;
        this.power = pwr;
        this.state = 0;
        this.tick = 0;
        this.spare = 0;
        armAngle = 0;
        initHealth();
        alive = true;
        GameScene.chainCount = GameScene.maxChain = (int)this.health;
        GameScene.chainMode = 1;
        BulletPattern.mirrored = false;
    }

    public void initHealth(){
        // Example: power 106 gives 300 + 150*6 = 1200; power 209 gives 300 + 150*9 + 300 = 1950.
        this.health = 300 + 150 * (this.power % 100);

        if (this.power == 209) { this.health += 300; }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Blinks in state 4, drawing only when tick % 4 is 0 or 1.
        if (this.state != 4 || this.tick % 4 < 2) {
            switch (this.state) {
                default: break;
                case 0: //debut
                case 1: //ready
                    //body
                    canvas.drawBitmap(this.bitmaps[0], this.posX -86, posY -70 +28, paint);
                    //arms
                    GraphicsUtil.drawRotated(canvas,bitmaps[2],posX -45,posY -30,armAngle,50,100,paint);
                    GraphicsUtil.drawRotated(canvas,bitmaps[1],posX +45,posY -30,armAngle,0,100,paint);
                    //legs, eye
                    GraphicsUtil.drawRotated(canvas,bitmaps[3],posX -30,posY +20,armAngle,0,90,paint);
                    GraphicsUtil.drawRotated(canvas,bitmaps[4],posX +30,posY +20,armAngle,24,90,paint);
                    canvas.drawBitmap(this.bitmaps[5], this.posX -59, this.posY -37 +28, paint);
                    canvas.drawBitmap(this.bitmaps[6], this.posX -70, this.posY -55, paint);
                    //blaster
                    canvas.drawBitmap(this.bitmaps[7], this.posX -26, this.posY -30 +44, paint);

                    //extra flare
                    GraphicsUtil.drawScaled(canvas,
                            bitmaps[8],
                            (posX - 12) - 22,
                            (posY - 24) - 100 + GameView.random.nextFloat() * 6,
                            0,0, 1.5f,1.5f, paint);
                    GraphicsUtil.drawScaled(canvas,
                            bitmaps[8],
                            (posX - 12) + 10,
                            (posY - 24) - 100 + GameView.random.nextFloat() * 6,
                            0,0, 1.5f,1.5f, paint);
                    break;
                case 2: //charge!!
                case 3: //move n shoot
                case 4: //death
                    //wings
                    canvas.drawBitmap(this.bitmaps[0], this.posX -86, posY -70 +28 + this.liftOffset * 1.6f, paint);
                    //arms
                    GraphicsUtil.drawRotated(canvas,bitmaps[2],posX -37,posY -34,-spread,50,100,paint);
                    GraphicsUtil.drawRotated(canvas,bitmaps[1],posX +37,posY -34,spread,0,100,paint);
                    //legs, eye
                    GraphicsUtil.drawRotated(canvas,bitmaps[3],posX -30,posY +20 -liftOffset *0.8f,-armAngle,0,90,paint);
                    GraphicsUtil.drawRotated(canvas,bitmaps[4],posX +30,posY +20 -liftOffset *0.8f,armAngle,24,90,paint);
                    // bitmaps[5] moves 3.6 times sway and the blaster 7 times sway; at sway 9 that
                    // is 32.4 and 63 px.
                    canvas.drawBitmap(this.bitmaps[5], this.posX -59, this.posY -37 +28 + this.sway *3.6f, paint);
                    canvas.drawBitmap(this.bitmaps[6], this.posX -70, this.posY -55, paint);
                    //blaster
                    canvas.drawBitmap(this.bitmaps[7], this.posX -27, this.posY -30 +44 + this.sway *7.0f, paint);

                    //extra flare
                    float rands;
                    // The float steps of 2 land exactly on 16 at the end of the arm stage, so
                    // these flares appear only from then on. Each one is pushed 0 to 6 px along
                    // the sine and cosine of its angle, which Math.sin and Math.cos take as
                    // radians.
                    if (armAngle == 16) {
                        rands = GameView.random.nextFloat() * 6;
                        GraphicsUtil.drawRotated(canvas,bitmaps[10],
                                (posX -34) - rands *((float)Math.sin(armAngle)),
                                (posY -91) - rands *((float)Math.cos(armAngle)),
                                -armAngle,18,75,paint);
                        rands = GameView.random.nextFloat() * 6;
                        GraphicsUtil.drawRotated(canvas,bitmaps[10],
                                (posX +34) + rands *((float)Math.sin(armAngle)),
                                (posY -91) - rands *((float)Math.cos(armAngle)),
                                armAngle,18,75,paint);
                        rands = GameView.random.nextFloat() * 6;
                        GraphicsUtil.drawRotated(canvas,bitmaps[10],
                                (posX -53) - rands *((float)Math.sin(armAngle*3)),
                                (posY -34) - rands *((float)Math.cos(armAngle*3)),
                                -armAngle*3,18,75,paint);
                        rands = GameView.random.nextFloat() * 6;
                        GraphicsUtil.drawRotated(canvas,bitmaps[10],
                                (posX +53) + rands *((float)Math.sin(armAngle*3)),
                                (posY -34) - rands *((float)Math.cos(armAngle*3)),
                                armAngle*3,18,75,paint);
                    }

                    //capital ship blaster flares
                    if (state == 3 && tick % 6 < 3) {
                        switch (power % 100) {
                            case 3:
                                canvas.drawBitmap(this.bitmaps[11], this.posX -135, this.posY -26, paint);
                                break;
                            case 9:
                                canvas.drawBitmap(this.bitmaps[11], this.posX -150, this.posY -196, paint);
                                break;
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void move(ParticlePool factory) {
        // posX is rebuilt from the base x in speed minus parallaxY every frame.
        this.posX = this.speed - GameScene.parallaxY;

        switch (this.state) {
            default: break;
            case 0:
                // Descends 10 px per frame and clamps at 250 before entering state 1.
                this.posY += 10;
                if(this.posY > 250) {
                    this.posY = 250;
                    this.state = 1;
                }
                break;
            case 1:
                tick++;
                fireByStage(factory);
                break;
            case 2:
                // Stages run in order: liftOffset to 56 in 14 frames, armAngle to 16 in 8, spread
                // to 90 in 9 with sway rising 1 each frame, then one frame sets mirrored and
                // enters state 3.
                if (liftOffset < 56) {
                    liftOffset += 4;
                } else if (armAngle < 16) {
                    armAngle += 2;
                } else if (spread < 90 ) {
                    spread += 10;
                    sway += 1;
                } else {
                    BulletPattern.mirrored = true;
                    this.state = 3;
                }
                break;
            case 3:
                // Both firing methods see this tick, which fireByStage() may reset.
                tick++;
                fireByStage(factory);
                firePattern(factory);
                break;
            case 4:
                tick++;
                // Frame 20 calls onDefeated() to notify the player; frame 60 removes the boss and
                // adds the distance reward.
                if(tick == 20) {
                    onDefeated(GameScene.instance);
                } else if(tick == 60) {
                    this.alive = false;
                    GameScene.distance += GameScene.LEVEL_THRESHOLDS[6] + this.power * 5;
                }
                // nextInt() may be negative, so % 2 is -1, 0 or 1; about half the frames spawn an
                // explosion within 119 px on each axis.
                if((GameView.random.nextInt()) % 2 == 0) {
                    GameScene.instance.explosions.spawn(1, this.posX + (GameView.random.nextInt() % 120), this.posY + (GameView.random.nextInt() % 120), 0, 10);
                }
                break;
        }

        //keep chain count in step with health
        GameScene.chainCount = (int)this.health;
    }

    @Override
    public void onDefeated(GameScene scene){
        super.onDefeated(scene);

        switch(this.state){
            case 0:	//intro moving
                break;
            case 1:	//get ready splash
                // Refilling health and resetting tick gives the unfolded half a full bar; live
                // enemy bullets are handed to the pickups pool.
                this.initHealth();
                this.tick = 0;
                this.state = 2;
                scene.enemyBullets.transferTo(scene.pickups);
                GameScene.chainMode = 2;
                break;
            case 2:	//enter or charge
                break;
            case 3:	//move n shoot
                // tick restarts so the 20- and 60-frame death marks count from here.
                this.tick = 0;
                this.state = 4;
                scene.enemyBullets.transferTo(scene.pickups);
                break;
            case 4:	//death explos
                // Reached only through move() at tick 20 of state 4.
                scene.player.startDescent();
                break;
        }
    }

    @Override
    public boolean checkHit(float inipowX, float inipowY, float pink, GameScene scene){
        // Folded hitbox is 80 px each way; state 0 absorbs hits without damage. With 1200 health
        // and pink 10, state 1 takes 120 hits.
        if(this.state < 2) {
            if(Math.abs(this.posX - inipowX) < 80 && Math.abs(this.posY - inipowY) < 80) {
                if(this.state == 1){
                    this.health -= pink;
                    this.hitState = 2;
                    if(this.health <= 0){
                        this.onDefeated(scene);
                        return true;
                    }
                }
                return true;
            }
        } else if(Math.abs(this.posX - inipowX) < 120 && Math.abs(this.posY - inipowY) < 80) {
            if(this.state == 3){
                this.health -= pink;
                this.hitState = 2;
                if(this.health <= 0){
                    this.onDefeated(scene);
                    return true;
                }
            }
            return true;
        }

        return false;
    }

    public void fireByStage(ParticlePool bullets) {
        // Unlisted power values fire nothing here. Single-pattern cases reset tick and
        // BulletPattern.step when their end test holds: 106 and 108 restart when running is true
        // and clear it, 107 when it is false and sets it.
        switch(this.power){
            case 106: //red, RIGHT
                BulletPattern.spawnRowsAlternating(bullets, tick, posX, posY, (byte)6);
                if (BulletPattern.running) { //after last step
                    tick = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = false;
                }
                break;
            case 107: //blue, DOWN
                BulletPattern.spawnRowsB(bullets, tick, posX, posY, (byte)6); //alternate bullet
                if (!BulletPattern.running) { //last step
                    tick = 0; BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;
            case 108: //green, LEFT
                BulletPattern.spawnRowsC(bullets, tick, posX, posY, (byte)6);
                if (BulletPattern.running) { //last step
                    tick = 0; BulletPattern.step = 0;
                    BulletPattern.running = false;
                }
                break;
            case 115: //yellow, rows + sweep
            case 203:
                // Flips phase when the current half's end test holds, resetting tick and step so
                // the next half starts at step 0; running is tested but not written here.
                if (phase == 1) {
                    BulletPattern.spawnRowsB(bullets, tick, posX, posY, (byte)6);
                    if (!BulletPattern.running) {
                        phase = 2; //rows done, proceed to next.
                        tick = 0; BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnRowsAlternating(bullets, tick, posX, posY, (byte)6);
                    if (BulletPattern.running) { //last step
                        phase = 1; //rows done, back to sweep
                        tick = 0; BulletPattern.step = 0;
                    }
                }
                break;
            case 116: //purple, rows + rings
            case 209:
                if (phase == 1) {
                    BulletPattern.spawnRowsB(bullets, tick, posX, posY, (byte)6);
                    if (!BulletPattern.running) {
                        phase = 2; //rows done, proceed to next.
                        tick = 0; BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnRowsAlternating(bullets, tick, posX, posY, (byte)6);
                    if (BulletPattern.running) { //last step
                        phase = 1; //rows done, back to rings
                        tick = 0; BulletPattern.step = 0;
                    }
                }
                break;
            case 117: //orange,  rings + alternate rows
                // Power 117 ends phase 1 when running becomes true and phase 2 when it becomes
                // false, the opposite order to 115 and 116.
                if (phase == 1) {
                    BulletPattern.spawnRingsFast(bullets, tick, posX, posY, (byte)6);
                    if (BulletPattern.running) { //last step
                        phase = 2; //rings done, proceed to next.
                        tick = 0; BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnRowsRepeating(bullets, tick, posX, posY, (byte)6); //alternate bullet
                    if (!BulletPattern.running) { //last step
                        phase = 1; //rows done, back to rings
                        tick = 0; BulletPattern.step = 0;
                    }
                }
                break;
        }
    }

    public void firePattern(ParticlePool factory) {
        // Only these power values fire this extra pattern, on a 180-frame cycle.
        if (this.power < 100 || this.power == 105 || this.power == 114 || this.power == 209) { //single or sx
            BulletPattern.setOffset(posX, posY, (byte)4, (byte)7); //double start

            ++shotTimer;
            // Fires at shotTimer 30, 33, 36 and 39: four volleys, each an 18-bullet ring 20
            // degrees apart from each of two offsets at matching angles.
            if (shotTimer >= 30 && shotTimer <= 40) {
                if (shotTimer % 3 == 0) {
                    for (int i=0; i<18; ++i) {
                        BulletPattern.setOffset(posX, posY, (byte)4, (byte)7);
                        factory.addSpriteAngled(4, BulletPattern.posX, BulletPattern.posY, 10f, i*20, 1);
                        BulletPattern.setOffset(posX, posY, (byte)4, (byte)8);
                        factory.addSpriteAngled(4, BulletPattern.posX, BulletPattern.posY, 10f, i*20, 1);
                    }
                }
            } else if (shotTimer == 60 || shotTimer == 64) {
                for (int i=0; i<18; ++i) {
                    BulletPattern.setOffset(posX, posY, (byte) 4, (byte) 9);
                    factory.addSpriteAngled(4, BulletPattern.posX, BulletPattern.posY, 10f, i * 20, 1);
                }
            } else if (shotTimer >= 90 && shotTimer <= 150) {
                if (shotTimer % 3 == 0) {
                    for (int i=0; i<9; ++i) {
                        BulletPattern.setOffset(posX, posY, (byte) 4, (byte) 9); //SNIPE
                        factory.addSpriteAngled(9, BulletPattern.posX, BulletPattern.posY, 12f, (20-(i*40))-(waveCount*2), 1);
                    }
                }
                ++waveCount;
            } else if (shotTimer >= 180) {
                shotTimer = 0;
                waveCount = 0;
            }
        }
    }
}
