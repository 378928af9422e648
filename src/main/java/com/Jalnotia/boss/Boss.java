/*
 * Runs a boss enemy through five stages: it descends into place, fights a first phase, plays a
 * hatching animation that adds two extra bitmaps beside its main one, fights a second phase, then
 * flickers amid explosions until it is removed. move advances the stage machine each tick and
 * drives the attacks, checkHit lowers health only in the two fighting stages, and onDefeated moves
 * the boss from one stage to the next. The fields state and stateTime are shared by all three, and
 * draw reads them to pick bitmaps. The value power selects health, bullet patterns and extra
 * shots, and the boss writes static fields of GameScene and BulletPattern.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.ParticlePool;
import com.Jalnotia.effects.BulletPattern;

public class Boss extends Enemy {
    /**
     * Indexed by draw: 0 is drawn in every stage, 1 and 2 appear beside it from late hatching on,
     * overlays from 3 to 9 play during hatching and 10 blinks in phase 2. The array needs at least
     * 10 entries, and 11 when power%100 is 6 or 12.
     */
    Bitmap[] frames;

    /**
     * Sub-phase for the powers whose spawnPattern alternates two patterns; it starts at 1 and is
     * not reset when the boss hatches.
     */
    private byte phase = 1;
    /**
     * Tick counter of the spawnBullets cycle; it counts from 1 to 400 and then returns to 0.
     */
    int attackTimer;
    /**
     * Rotating-burst volleys fired in the current cycle; each one turns the burst angle by another
     * 20.
     */
    int burstCount;
    /**
     * 0 entering, 1 first phase, 2 hatching, 3 second phase, 4 dying; it only moves forward,
     * through move (0 to 1, 2 to 3) and onDefeated (1 to 2, 3 to 4).
     */
    int state;
    /**
     * Ticks spent in the current stage; in the fighting stages spawnPattern also zeroes it
     * whenever a pattern restarts, so it doubles as the pattern clock.
     */
    int stateTime;
    int cooldown;
    float vX;
    /**
     * Separate Paint for the half-transparent bitmaps during hatching, so setAlpha never changes
     * the paint the caller passes to draw.
     */
    Paint alphaPaint;

    public Boss(Bitmap[] f, float scrollX, float y, int power){
        frames = f;
        // speed keeps the starting x; move recomputes posX from it every tick by subtracting
        // GameScene.parallaxY.
        this.speed = scrollX;
        this.posX = scrollX;
        this.posY = y;
        this.power = power;

        state = 0;
        stateTime = 0;
        cooldown = 0;
        vX = 0f;

        // Health must be set before the chain counters below are copied from it.
        resetHealth();
        alive = true;
        alphaPaint = new Paint();

        // The scene's chain counters start at the boss's full health, and move keeps chainCount
        // equal to the current health on every tick.
        GameScene.maxChain = GameScene.chainCount = (int) this.health;
        GameScene.chainMode = 1;
        BulletPattern.mirrored = false;
    }

    //called on creation and later to reset health after phase 1
    public void resetHealth(){
        //health depends on the power value
        health = (power%100)*150f + 300f;
        // Example: power 106 gives 6*150+300 = 1200, power 212 gives 12*150+300+300 = 2400, and
        // power 50 gives 50*150+300 = 7800. Power never changes, so the reset after phase 1
        // restores the same total and maxChain still matches it.
        if (power==212) health += 300f;
    }

    @Override
    public void draw(Canvas canvas, Paint paint){

        // While dying the boss is drawn only when stateTime%4 is 2 or 3, so it shows for two ticks
        // and hides for two; every other stage draws on every tick.
        if (state != 4 || (stateTime % 4) >= 2) {
            switch (state) {
                case 0://entering
                case 1://phase 1
                    canvas.drawBitmap(frames[0], posX-98, posY-141, paint);
                    break;

                // Hatching is a fixed sequence keyed by stateTime from 0 to 24, where move stops
                // counting. Frames 1 and 2 appear at alpha 180 or 100 on some early steps and stay
                // fully opaque from step 18 on.
                case 2://hatching
                    canvas.drawBitmap(frames[0], posX-98, posY-141, paint);
                    if (stateTime < 3){
                        // Every overlay shares one anchor, 194 left of posX and 81 above posY
                        // (-141+60), which is wider than the main bitmap's anchor at posX-98.
                        canvas.drawBitmap(frames[4], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[5], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[6], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                    } else if (stateTime < 6){
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[9], posX-194, posY-141+60, paint);
                    } else if (stateTime < 8) {
                        alphaPaint.setAlpha(180);
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, alphaPaint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, alphaPaint);
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[9], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[4], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[5], posX-194, posY-141+60, paint);
                    } else if (stateTime < 10) {
                        canvas.drawBitmap(frames[3], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[4], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                    } else if (stateTime < 12) {
                        canvas.drawBitmap(frames[3], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[4], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[5], posX-194, posY-141+60, paint);
                    } else if (stateTime < 14) {
                        alphaPaint.setAlpha(100);
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, alphaPaint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, alphaPaint);
                        canvas.drawBitmap(frames[3], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[4], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[5], posX-194, posY-141+60, paint);
                    } else if (stateTime < 15) {
                        canvas.drawBitmap(frames[3], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[9], posX-194, posY-141+60, paint);
                    } else if (stateTime < 17) {
                        alphaPaint.setAlpha(100);
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, alphaPaint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, alphaPaint);
                        canvas.drawBitmap(frames[3], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[9], posX-194, posY-141+60, paint);
                    } else if (stateTime < 18) {
                        alphaPaint.setAlpha(180);
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, alphaPaint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, alphaPaint);
                        canvas.drawBitmap(frames[3], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[6], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[9], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[5], posX-194, posY-141+60, paint);
                    } else if (stateTime < 19) {
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, paint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, paint);
                        canvas.drawBitmap(frames[3], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[9], posX-194, posY-141+60, paint);
                    } else if (stateTime < 20) {
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, paint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, paint);
                        canvas.drawBitmap(frames[3], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[9], posX-194, posY-141+60, paint);
                    } else if (stateTime < 21) {
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, paint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, paint);
                        canvas.drawBitmap(frames[4], posX-194, posY-141+60, paint);
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                    } else if (stateTime < 22) {
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, paint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, paint);
                        canvas.drawBitmap(frames[9], posX-194, posY-141+60, paint);
                    } else if (stateTime < 23) {
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, paint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, paint);
                        canvas.drawBitmap(frames[7], posX-194, posY-141+60, paint);
                    } else if (stateTime < 24) {
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, paint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, paint);
                        canvas.drawBitmap(frames[9], posX-194, posY-141+60, paint);
                    } else if (stateTime == 24) {
                        // Step 24 is the last tick before move switches to phase 2; only frames 1
                        // and 2 are added over the main bitmap.
                        canvas.drawBitmap(frames[1], posX-102-80, posY-69, paint);
                        canvas.drawBitmap(frames[2], posX+80, posY-69, paint);
                    }
                    break;

                case 3://phase 2
                case 4://dying

                    // Phase 2 and dying draw the same three bitmaps; while dying, the flicker test
                    // above hides them on alternate pairs of ticks.
                    canvas.drawBitmap(frames[0], posX-98, posY-141, paint);
                    canvas.drawBitmap(frames[1], posX-102-80, posY-69, paint);
                    canvas.drawBitmap(frames[2], posX+80, posY-69, paint);

                    // The extra frame blinks in phase 2 only, shown for three ticks out of every
                    // six.
                    if (state==3 && (stateTime%6) < 3){
                        // power%100 picks its place: 6 (power 106 or 206) draws it above and left
                        // of the main bitmap, and 12 (power 112 or 212) draws it at the main
                        // bitmap's anchor, one pixel lower; any other value draws nothing extra.
                        switch (power%100){
                            default:
                                break;
                            case 6:
                                canvas.drawBitmap(frames[10], posX-200, posY-141-76, paint);
                                break;
                            case 12:
                                canvas.drawBitmap(frames[10], posX-98, posY-141+1, paint);
                        }
                    }
                    break;
            }

        }
    }

    @Override
    public void move(ParticlePool particles){

        // Recomputed from speed each tick rather than accumulated, so x depends only on the
        // current parallaxY.
        posX = this.speed - GameScene.parallaxY;

        switch (state){

            case 0://moving into position
                // Descends 10 per tick until clamped at 250; checkHit deals no damage and no
                // attacks fire until state 1.
                posY += 10;
                if (posY > 250) {
                    posY = 250;
                    state = 1;
                }
                break;

            case 1://spawn phase 1 attack
                stateTime++;
                spawnPattern(particles);
                break;

            case 2://hatch animation

                // Counting stops at 24 so draw shows the last hatching step; the next tick
                // switches to stage 3 without zeroing stateTime, so phase-2 patterns begin with
                // stateTime at 24.
                if (stateTime < 24){
                    stateTime++;
                } else {
                    // Set before any phase-2 pattern runs; the constructor clears it again for the
                    // next boss.
                    BulletPattern.mirrored = true;
                    state = 3;
                }
                break;
            case 3://spawn phase 2 attack

                // Phase 2 runs the power's pattern and then spawnBullets in the same tick, and
                // spawnBullets moves BulletPattern.posX and posY through setOffset.
                stateTime++;
                spawnPattern(particles);
                spawnBullets(particles);
                break;
            case 4://dying animation
                stateTime++;

                // onDefeated runs at stateTime 20 while in state 4, which reaches the player's
                // startDescent. The boss is removed at 60 and its distance reward is paid then.
                if (stateTime==20) {
                    onDefeated(GameScene.instance);
                } else if (stateTime == 60){
                    alive = false;
                    // Example: power 106 adds LEVEL_THRESHOLDS[6] plus 530 to the distance.
                    GameScene.distance += (GameScene.LEVEL_THRESHOLDS[6] + power*5);
                }

                // Explosions spawn on roughly half of the dying ticks; nextInt() can be negative
                // and Java's remainder keeps its sign, so the offsets range from -119 to 119 on
                // each axis.
                if (GameView.random.nextInt()%2==0) GameScene.instance.explosions.spawn(1, posX+(GameView.random.nextInt()%120), posY+(GameView.random.nextInt()%120), 0, 10);
                break;
        }

        // This runs in every state, so chainCount follows health during entry and hatching too,
        // and jumps back to full after the phase-1 reset.
        GameScene.chainCount = (int) this.health;
    }

    /**
     * Only states 1, 3 and 4 have work here; in any other state only the base handler runs.
     */
    @Override
    public void onDefeated(GameScene scene){

        // The base onDefeated runs first, then the boss advances its own state. It is called both
        // when health drops to zero and from the dying timer.
        super.onDefeated(scene);

        switch (state){

            case 1://phase 1 defeated: start hatching
                // Health refills before the hatch animation starts, and checkHit deals no damage
                // during hatching.
                resetHealth();
                stateTime = 0;
                state = 2;
                // Enemy bullets still in flight go to the pickup pool when a fighting phase ends;
                // the same happens when phase 2 ends below.
                scene.enemyBullets.transferTo(scene.pickups);
                // chainMode moves from the constructor's 1 to 2 here and is not changed again when
                // phase 2 ends.
                GameScene.chainMode = 2;
                break;

            case 3://phase 2 defeated: start dying
                stateTime = 0;
                // The dying stage counts stateTime up from 0, and at 20 move calls this method
                // again, which reaches case 4.
                state = 4;
                scene.enemyBullets.transferTo(scene.pickups);
                break;

            case 4:

                // Reached only from move's dying timer, because checkHit never lowers health in
                // state 4.
                scene.player.startDescent();
                break;
        }
    }

    /**
     * Returns true whenever the point lies inside the current box, even in states that take no
     * damage. The box is 160 by 160 in states 0 and 1 and 240 wide by 160 tall from state 2 on, so
     * a shot 100 right of posX misses before hatching and hits after it.
     */
    @Override
    public boolean checkHit(float hX, float hY, float damage, GameScene scene){

        if (state < 2){
            //phase 1 bitmap
            if (Math.abs(posX - hX)< 80 && Math.abs(posY - hY) < 80){

                // Only state 1 takes damage in this box; while entering, hits are reported and
                // health is untouched.
                if (state==1){
                    health -= damage;
                    hitState = 2;

                    // Health may drop below zero; onDefeated resets it and leaves state 1, so
                    // later hits in this call path deal no damage.
                    if (health <= 0) onDefeated(scene);
                }
                return true;
            }
        } else {
            //phase 2 bitmap
            if (Math.abs(posX - hX)< 120 && Math.abs(posY - hY) < 80){

                // The same rule holds in phase 2; during hatching and dying the wide box still
                // reports hits without any damage.
                if (state==3){
                    health -= damage;
                    hitState = 2;

                    if (health <= 0) onDefeated(scene);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the pattern chosen by power, with stateTime as its clock and the boss position and 4
     * passed to each spawner. BulletPattern.running and step are checked afterwards to decide when
     * to restart a pattern or switch to the other one. Powers not listed, such as those below 100,
     * fire no pattern here.
     */
    public void spawnPattern(ParticlePool particles){

        //pattern set depends on the power value; two-phase ones alternate patterns
        switch (power){
            default:

                break;

            case 106:

                // 106 loops one grid: when the spawner leaves running set, running is cleared and
                // stateTime and step are zeroed so the grid starts again.
                BulletPattern.spawnGrid(particles, stateTime, posX, posY, (byte) 4);
                if (BulletPattern.running){
                    stateTime = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = false;
                }
                break;

            case 114:
            case 212:

                // 114 and 212 alternate: a sweep runs until running becomes false, then a grid
                // runs until it becomes true, and each switch zeroes stateTime and step.
                if (phase==1){
                    BulletPattern.spawnSweep(particles, stateTime, posX, posY, (byte) 4);
                    if (!BulletPattern.running){
                        phase = 2;
                        stateTime = 0;
                        BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnGrid(particles, stateTime, posX, posY, (byte) 4);
                    if (BulletPattern.running){
                        phase = 1;
                        stateTime = 0;
                        BulletPattern.step = 0;
                    }
                }
                break;

            case 104:

                // 104 repeats the B grid: when running is false, the clock and step are zeroed and
                // running is set back to true.
                BulletPattern.spawnGridB(particles, stateTime, posX, posY, (byte) 4);
                if (!BulletPattern.running){
                    stateTime = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;

            case 206:

                // 206 uses the same loop as 104.
                BulletPattern.spawnGridB(particles, stateTime, posX, posY, (byte) 4);
                if (!BulletPattern.running){
                    stateTime = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;

            case 105:
            case 113:

                if (phase==1){
                    BulletPattern.spawnSpreadRight(particles, stateTime, posX, posY, (byte) 4);
                    // Switching from the spread to the sweep zeroes stateTime but keeps
                    // BulletPattern.step; only the switch back zeroes step.
                    if (BulletPattern.running){
                        phase = 2;
                        stateTime = 0;
                    }
                } else {
                    BulletPattern.spawnSweep(particles, stateTime, posX, posY, (byte) 4);
                    if (!BulletPattern.running){
                        phase = 1;
                        stateTime = 0;
                        BulletPattern.step = 0;
                    }
                }
                break;

            case 115:

                if (phase==1){

                    // 115 runs the B rows until running turns false, then the alternating rows
                    // until running turns true.
                    BulletPattern.spawnRowsB(particles, stateTime, posX, posY, (byte)4);
                    if (!BulletPattern.running){
                        phase = 2;
                        stateTime = 0;
                        BulletPattern.step = 0;
                    }
                } else {

                    BulletPattern.spawnRowsAlternating(particles, stateTime, posX, posY, (byte) 4);
                    if (BulletPattern.running){
                        phase = 1;
                        stateTime = 0;
                        BulletPattern.step = 0;
                    }
                }
                break;
        }
    }

    /**
     * Extra phase-2 shots fire only when power is below 100 or is 108, 117 or 212, so 212 is the
     * one power that also runs a pattern in spawnPattern.
     */
    public void spawnBullets(ParticlePool particles){

        //400-tick cycle: spread volleys, then straight shots, then rotating bursts
        if (power < 100 || power == 108 || power == 212 || power == 117){

            // setOffset stores a point derived from the boss position in BulletPattern.posX and
            // posY, and this tick's shots start from there.
            BulletPattern.setOffset(posX, posY, (byte)4, (byte)7);

            attackTimer++;

            // Ticks 30 to 40 inclusive fire eight bullets each: angles 30, 10, -10 and -30 from
            // the first offset and the same four from the second, 88 over the 11 ticks.
            if (attackTimer >= 30 && attackTimer <= 40){

                //bullet spawning
                particles.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14f, 30f, 1);
                particles.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14f, 10f, 1);
                particles.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14f, -10f, 1);
                particles.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14f, -30f, 1);

                BulletPattern.setOffset(posX, posY, (byte)4, (byte)8);

                particles.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14f, 30f, 1);
                particles.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14f, 10f, 1);
                particles.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14f, -10f, 1);
                particles.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14f, -30f, 1);
            } else if (attackTimer>=80 && attackTimer<160 && (attackTimer%20)<6){

                // Ticks 80 to 159 fire only while attackTimer%20 is below 6 (80-85, 100-105,
                // 120-125, 140-145), two straight shots a tick, the second 40 right of posX at the
                // second offset's height.
                particles.addSpriteAngled(7, BulletPattern.posX, BulletPattern.posY, 12f, 0f, 1);
                BulletPattern.setOffset(posX, posY, (byte)4, (byte)8);
                particles.addSpriteAngled(7, 40 + posX, BulletPattern.posY, 12f, 0f, 1);
            } else if (attackTimer>=200 && attackTimer<= 380){

                // From 200 to 380 only even ticks fire, 91 volleys; the two shots point opposite
                // ways, so burstCount 3 fires at 60 and 240.
                if (attackTimer%2==0){

                    particles.addSpriteAngled(11, BulletPattern.posX, BulletPattern.posY, 10, burstCount*20, 1);
                    BulletPattern.setOffset(posX, posY, (byte)4, (byte)8);
                    particles.addSpriteAngled(11, 112 + posX, BulletPattern.posY, 10, burstCount*20 + 180, 1);

                    burstCount++;
                }
            } else if (attackTimer>=400){
                // Nothing fires at 400; both counters reset, so the next tick starts the cycle
                // again at 1.
                attackTimer = 0;
                burstCount = 0;
            }
        }
    }
}
