/*
 * Runs a boss enemy whose behaviour is picked by state and whose bullet patterns are picked by
 * power. Each frame, move() recomputes posX against GameScene.parallaxY, advances the current
 * state and then copies health into GameScene.chainCount, while draw() chooses a sprite layout
 * from the same state. checkHit() does damage only in states 1 and 3 and calls onDefeated() at
 * zero health, which moves 1 to 2 with a full refill and 3 to 4; move() itself moves 0 to 1, 2 to
 * 3, and calls onDefeated() again at frame 20 of state 4. Pattern timing is shared with other code
 * through static BulletPattern and GameScene fields.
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

/**
 * A boss with a state machine driven by move() and onDefeated(): 0 descends, 1 fires and can be
 * damaged, 2 plays an unfold animation, 3 fires and can be damaged, 4 blinks and explodes.
 */
public class FirstBoss2 extends Enemy {
    /**
     * Read by draw(), move(), onDefeated() and checkHit(), which each branch on it.
     */
    int state;
    /**
     * Counts frames in states 1, 3 and 4; onDefeated() and fireByStage() reset it, and in state 4
     * it drives both the blinking and the 20- and 60-frame marks.
     */
    int tick;
    int spare;
    Bitmap[] bitmaps;
    /**
     * These three start at 0 and only grow during state 2; draw() uses them for the unfolded
     * layout of states 2 to 4.
     */
    float armAngle;
    float liftOffset;
    float armSway;
    /**
     * Is 1 or 2 and picks which half of a two-pattern power value fires; it is never reset, so it
     * carries over from state 1 into state 3.
     */
    private byte phase = 1;
    /**
     * Frame counter of firePattern()'s 210-frame cycle; burstCount caps fan volleys at 10 per
     * cycle.
     */
    int shotTimer;
    int burstCount;

    public FirstBoss2(Bitmap[] bm, float inix, float iniy, int pwr){
        this.bitmaps = bm;
        // inix is kept in speed as the fixed base x, because move() rebuilds posX from it every
        // frame instead of accumulating.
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
        // Seeds both chain values with the starting health; move() then keeps chainCount equal to
        // health each frame.
        GameScene.chainCount = GameScene.maxChain = (int)this.health;
        GameScene.chainMode = 1;
        BulletPattern.mirrored = false;
    }

    public void initHealth(){
        // Example: power 105 gives 300 + 150*5 = 1050; power 211 gives 300 + 150*11 + 300 = 2250.
        // onDefeated() calls this again when leaving state 1, so the second half starts at full
        // health.
        this.health = 300 + 150 * (this.power % 100);

        if (this.power == 211) { this.health += 300; }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // In state 4 the boss is drawn only when tick % 4 is 0 or 1, two frames out of every four.
        if (this.state != 4 || this.tick % 4 < 2) {
            switch (this.state) {
                default: break;
                case 0: //debut
                case 1: //ready
                    //wings
                    canvas.drawBitmap(this.bitmaps[0], this.posX -24 -35, this.posY -18, paint);
                    GraphicsUtil.drawHorizontallyFlipped(canvas, bitmaps[0], posX +35, posY -18, paint);
                    //body
                    canvas.drawBitmap(this.bitmaps[1], this.posX -73, this.posY -83, paint);
                    //arms
                    canvas.drawBitmap(this.bitmaps[2], this.posX -52 -70, this.posY -96 +60, paint);
                    canvas.drawBitmap(this.bitmaps[3], this.posX -52 +70, this.posY -96 +60, paint);
                    //tail, eye
                    canvas.drawBitmap(this.bitmaps[4], this.posX -18, this.posY +24, paint);
                    canvas.drawBitmap(this.bitmaps[5], this.posX -47, this.posY +24, paint);
                    //blaster
                    canvas.drawBitmap(this.bitmaps[6], this.posX -18 -21, this.posY -75 - 55 + GameView.random.nextFloat() * 6, paint);
                    canvas.drawBitmap(this.bitmaps[6], this.posX -18 +21, this.posY -75 - 55 + GameView.random.nextFloat() * 6, paint);
                    break;
                case 2: //charge!!
                case 3: //move n shoot
                case 4: //death
                    //wings
                    canvas.drawBitmap(this.bitmaps[0], this.posX -24 -35, this.posY -18 + this.liftOffset * 1.6f, paint);
                    GraphicsUtil.drawHorizontallyFlipped(canvas, bitmaps[0], posX +35, posY -18 + this.liftOffset * 1.6f, paint);
                    //body
                    canvas.drawBitmap(this.bitmaps[1], this.posX -73, this.posY -83, paint);
                    //arms
                    GraphicsUtil.drawRotated(canvas, bitmaps[2], posX -70, posY +60 -armSway, -armAngle *3,
                            52, 96, paint);
                    GraphicsUtil.drawRotated(canvas, bitmaps[2], posX -70, posY +60 -armSway, -armAngle *2,
                            52, 96, paint);
                    GraphicsUtil.drawRotated(canvas, bitmaps[2], posX -70, posY +60 -armSway, -armAngle,
                            52, 96, paint);
                    canvas.drawBitmap(this.bitmaps[2], this.posX -52 -70, this.posY -96 +60 -armSway, paint);

                    // The right arm uses bitmaps[3] and positive angles, so it opens opposite to
                    // the left.
                    GraphicsUtil.drawRotated(canvas, bitmaps[3], posX +70, posY +60 -armSway, armAngle *3,
                            52, 96, paint);
                    GraphicsUtil.drawRotated(canvas, bitmaps[3], posX +70, posY +60 -armSway, armAngle *2,
                            52, 96, paint);
                    GraphicsUtil.drawRotated(canvas, bitmaps[3], posX +70, posY +60 -armSway, armAngle,
                            52, 96, paint);
                    canvas.drawBitmap(this.bitmaps[3], this.posX -52 +70, this.posY -96 +60 -armSway, paint);
                    //tail, eye
                    canvas.drawBitmap(this.bitmaps[4], this.posX -18, this.posY +24 +liftOffset *1.7f, paint);
                    canvas.drawBitmap(this.bitmaps[5], this.posX -47, this.posY +24 +liftOffset, paint);
                    //blaster
                    canvas.drawBitmap(this.bitmaps[7], this.posX -18 -21, this.posY -75 -55 + GameView.random.nextFloat() * 6, paint);
                    canvas.drawBitmap(this.bitmaps[7], this.posX -18 +21, this.posY -75 -55 + GameView.random.nextFloat() * 6, paint);
                    break;
            }
        }
    }

    @Override
    public void move(ParticlePool factory) {
        this.posX = this.speed - GameScene.parallaxY;

        switch (this.state) {
            default: break;
            case 0:
                // Descends 10 px per frame and clamps at 250; from posY -50 the 31st frame reaches
                // 260, is clamped, and state 1 begins.
                this.posY += 10;
                if (this.posY > 250.0f) {
                    this.posY = 250.0f;
                    this.state = 1;
                }
                break;
            case 1:
                tick++;
                fireByStage(factory);
                break;
            // Steps run one after another: liftOffset to 48 in 12 frames, armSway to 30 in 10,
            // armAngle to 40 in 8, then one more frame sets mirrored and enters state 3. Nothing
            // fires here, and checkHit() does no damage in this state.
            case 2:
                if (liftOffset < 48) {
                    liftOffset += 4;
                } else if (armSway < 30) {
                    armSway += 3;
                } else if (armAngle < 40) {
                    armAngle += 5;
                } else {
                    BulletPattern.mirrored = true;
                    state = 3;
                }
                break;
            case 3:
                // Both firing methods run here and both see the same tick, which fireByStage() may
                // reset.
                tick++;
                fireByStage(factory);
                firePattern(factory);
                break;
            case 4:
                tick++;
                // Frame 20 of death calls onDefeated(), which in state 4 notifies the player; frame
                // 60 removes the boss and adds the distance reward.
                if(tick == 20) {
                    onDefeated(GameScene.instance);
                } else if(tick == 60) {
                    this.alive = false;
                    GameScene.distance += GameScene.LEVEL_THRESHOLDS[6] + this.power * 5;
                }
                // nextInt() can be negative, so % 2 yields -1, 0 or 1 and an explosion spawns on
                // about half the frames, offset by -119 to 119 px on each axis.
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
        // The parent handling runs first, then the state-specific transition below.
        super.onDefeated(scene);
        
        switch(this.state){
            case 0:	//intro moving
                break;
            case 1:	//get ready splash
                // Refilling health and resetting tick before entering state 2 gives the unfolded
                // half a full bar and a fresh frame count; live enemy bullets are handed to the
                // pickups pool.
                this.initHealth();
                this.tick = 0;
                this.state = 2;
                scene.enemyBullets.transferTo(scene.pickups);
                GameScene.chainMode = 2;
                break;
            case 2:	//enter or charge
                break;
            case 3:	//move n shoot
                // Leaving state 3 by onDefeated() starts the death sequence with tick reset so the
                // 20- and 60-frame marks count from here.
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
    	// Folded hitbox is 80 px each way; a hit in state 0 is absorbed and reported without
    	// damage. With 1050 health and pink 10, state 1 takes 105 hits.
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
    	
    	// False only when the shot is outside the current box.
    	return false;
    }

    public void fireByStage(ParticlePool bullets) {
        // Power values not listed fire nothing from here. Each case spawns by tick, then resets
        // tick and BulletPattern.step when its end test on BulletPattern.running holds: 105 and
        // 107 restart when running is false and set it true, 106 when it is true and sets it
        // false.
        switch(this.power){
            case 105:   //pink,  rings, slow
                BulletPattern.spawnRingsSlow(bullets, tick, posX, posY, (byte)5); //alternate bullet
                if (!BulletPattern.running) {
                    tick = 0; BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;
            case 106:   //red,   rows
                BulletPattern.spawnRowsAlternating(bullets, tick, posX, posY, (byte)5); //alternate bullet
                if (BulletPattern.running) { //last step
                    tick = 0; BulletPattern.step = 0;
                    BulletPattern.running = false;
                }
                break;
            case 107:   //blue,   cross
                BulletPattern.spawnCross(bullets, tick, posX, posY, (byte)5); //alternate bullet
                if (!BulletPattern.running) { //last step
                    tick = 0; BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;
            case 115:   //yellow, rows + sweep
                // Two-pattern powers flip phase when the current half's end test holds; resetting
                // tick and step makes the next half start from step 0. These branches test running
                // but never write it.
                if (phase == 1) {
                    BulletPattern.spawnSweepC(bullets, tick, posX, posY, (byte)5);
                    if (!BulletPattern.running) {
                        phase = 2; //sweep done, proceed to next.
                        tick = 0; BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnRowsAlternating(bullets, tick, posX, posY, (byte)5);
                    if (BulletPattern.running) { //last step
                        phase = 1; //rows done, back to sweep
                        tick = 0; BulletPattern.step = 0;
                    }
                }
                break;
            case 114:   //green,  rings, rows
            case 211:
                if (phase == 1) {
                    BulletPattern.spawnRingsSlow(bullets, tick, posX, posY, (byte)5);
                    if (!BulletPattern.running) {
                        phase = 2; //rings done, proceed to next.
                        tick = 0; BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnRowsAlternating(bullets, tick, posX, posY, (byte)5);
                    if (BulletPattern.running) { //last step
                        phase = 1; //rows done, back to rings
                        tick = 0; BulletPattern.step = 0;
                    }
                }
                break;
            case 116:   //purple, cross + rings
            case 205:
                if (phase == 1) {
                    BulletPattern.spawnCross(bullets, tick, posX, posY, (byte)5);
                    if (!BulletPattern.running) {
                        phase = 2; //cross done, proceed to next.
                        tick = 0; BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnRingsFast(bullets, tick, posX, posY, (byte)5);
                    if (BulletPattern.running) { //last step
                        tick = 0; BulletPattern.step = 0;
                        phase = 1; //rings done, back to cross
                    }
                }
                break;
        }
    }

    public void firePattern(ParticlePool factory) {
        // Only these power values fire this extra pattern, on a 210-frame cycle kept by shotTimer.
        if (this.power < 100 || this.power == 107 || this.power == 116 || this.power == 211) { //single or sx
            BulletPattern.setOffset(posX, posY, (byte)4, (byte)7); //sweep A

            ++shotTimer;
            // Fires at shotTimer 20, 25, ... 65: burstCount 0 to 9 gives mirrored pairs at 0 to
            // -180 and 0 to 180 from two offsets; after 10 volleys the cap stops firing for the
            // rest of the window.
            if (shotTimer >= 20 && shotTimer < 100 && shotTimer % 5 == 0 && burstCount < 10) {
                if (burstCount < 10) {
                    factory.addSpriteAngled(6, BulletPattern.posX, BulletPattern.posY, 12f, -(burstCount*20), 1);
                    BulletPattern.setOffset(posX, posY, (byte)4, (byte)8);
                    factory.addSpriteAngled(6, BulletPattern.posX, BulletPattern.posY, 12f, burstCount*20, 1);
                    ++burstCount;
                    if (shotTimer == 99) {
                        burstCount = 0;
                    }
                }
            } else if (shotTimer >= 170 && shotTimer <= 200) {
                // Gated on tick rather than shotTimer, so which frames fire depends on where
                // fireByStage() left tick; each firing frame sends 18 bullets 20 degrees apart
                // from each of two offsets, a full turn apiece.
                if (tick % 5 == 0) {
                    for (int i=0; i<18; ++i) {
                        BulletPattern.setOffset(posX, posY, (byte)4, (byte)7);
                        factory.addSpriteAngled(3, BulletPattern.posX, BulletPattern.posY, 10f, (i*-20), 1);
                        BulletPattern.setOffset(posX, posY, (byte)4, (byte)8);
                        factory.addSpriteAngled(3, BulletPattern.posX, BulletPattern.posY, 10f, (i*20), 1);
                    }
                }
            } else if (shotTimer >= 210) {
                // Frames 100 to 169 and 201 to 209 fire nothing; at 210 the cycle restarts.
                shotTimer = 0;
                burstCount = 0;
            }
        }
    }
}
