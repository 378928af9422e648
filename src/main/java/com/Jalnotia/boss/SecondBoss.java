/*
 * Runs a two-phase boss enemy with the same stage machine as its sibling. Each frame, move
 * descends, fires, raises and lowers parts, fires with extra cannons, then explodes, while draw
 * lays out sprites from the spread and drop offsets. checkHit damages only in the firing stages,
 * and onDefeated refills health, starts the explosion or starts the player's descent, depending on
 * the stage. power picks the health pool, the sweep patterns in fireAttack and whether
 * spawnBullets fires, with pattern progress held in static BulletPattern fields.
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

public class SecondBoss extends Enemy {
    Bitmap[] sprites;
    /**
     * Goes 0 to 4 as entering, first phase, transition, second phase and exploding; the transition
     * here raises parts before lowering others.
     */
    int stage;
    int timer;
    int shotTimer;
    /**
     * Angle step counter for spawnBullets, shared by the widening fan and the spiral.
     */
    int burstIndex;
    int spareCounter;
    float spareOffset;
    float spread;     // upward part offset
    float drop;       // downward part offset
    /**
     * Holds 1 or 2 to pick between two sweeps in the alternating modes, and survives the change of
     * stage.
     */
    private byte phase = 1;

    /**
     * power keeps the health argument as a mode code; gameSpeed sets both speed, used by move as
     * the horizontal anchor, and posX.
     */
    public SecondBoss(Bitmap[] sprites, float gameSpeed, float y, int health) {
        this.sprites = sprites;
        speed = gameSpeed;
        posX = gameSpeed;
        posY = y;
        power = health;
        stage = 0;
        timer = 0;
        spareCounter = 0;
        spareOffset = 0;
        computeHealth();
        alive = true;
        GameScene.chainCount = GameScene.maxChain = (int) this.health;
        GameScene.chainMode = 1;
        BulletPattern.mirrored = false;
    }

    public void computeHealth() {
        // For example, power 104 gives 300 + 4*150 = 900, and 210 gives 300 + 10*150 + 300 = 2100.
        health = 300f + (power % 100) * 150f;
        if (power == 210) health += 300f;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Blink while exploding
        if (stage == 4 && timer % 4 < 2) return;

        switch (stage) {
            case 0:
            case 1:
                // The random term shakes these sprites by up to 6 pixels per frame.
                canvas.drawBitmap(sprites[5], posX - 18 - 42, posY - 75 - 80 + GameView.random.nextFloat() * 6, paint);
                canvas.drawBitmap(sprites[5], posX - 18 + 42, posY - 75 - 80 + GameView.random.nextFloat() * 6, paint);
                canvas.drawBitmap(sprites[0], posX - 106 - 31, posY - 159 + 52, paint);
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[0], posX + 31, posY - 159 + 52, paint);
                canvas.drawBitmap(sprites[1], posX - 35 - 15, posY, paint);
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[1], posX + 15, posY, paint);
                canvas.drawBitmap(sprites[2], posX - 34, posY - 50, paint);
                canvas.drawBitmap(sprites[3], posX - 48, posY - 87, paint);
                canvas.drawBitmap(sprites[4], posX - 27 - 30, posY - 89, paint);
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[4], posX + 30, posY - 89, paint);
                break;
            case 2:
            case 3:
            case 4:
                // drop rises from 0 in steps of 3, so it lands on exactly 42 after 14 steps and
                // the equality holds; these sprites appear only once lowering is done.
                if (drop == 42) { // fully lowered
                    canvas.drawBitmap(sprites[6], posX - 18, posY - 181 + GameView.random.nextFloat() * 6, paint);
                    canvas.drawBitmap(sprites[6], posX - 18 - 82, posY - 130 + GameView.random.nextFloat() * 6, paint);
                    canvas.drawBitmap(sprites[6], posX - 18 + 82, posY - 130 + GameView.random.nextFloat() * 6, paint);
                }
                canvas.drawBitmap(sprites[5], posX - 18 - 42, posY - 75 - 80 + GameView.random.nextFloat() * 6, paint);
                canvas.drawBitmap(sprites[5], posX - 18 + 42, posY - 75 - 80 + GameView.random.nextFloat() * 6, paint);
                canvas.drawBitmap(sprites[0], posX - 108 - 31, posY - 159 + 52 + drop, paint);
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[0], posX + 33, posY - 159 + 52 + drop, paint);
                canvas.drawBitmap(sprites[1], posX - 35 - 15, posY + drop, paint);
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[1], posX + 15, posY + drop, paint);
                // This part moves 2.3 times as far as drop, 96.6 pixels when drop is 42.
                canvas.drawBitmap(sprites[2], posX - 34, posY - 50 + drop * 2.3f, paint);
                // Upper parts rise by spread, and sprites[4] by 1.5 times that, 54 pixels when
                // spread is 36.
                canvas.drawBitmap(sprites[3], posX - 48, posY - 87 - spread, paint);
                canvas.drawBitmap(sprites[4], posX - 27 - 30, posY - 89 - spread * 1.5f, paint);
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[4], posX + 30, posY - 89 - spread * 1.5f, paint);
                // The cannon sprite flashes 3 of every 6 frames, and only in modes ending in 04.
                if (stage == 3 && timer % 6 < 3) {
                    switch (power % 100) {
                        case 4:
                            canvas.drawBitmap(sprites[7], posX - 93, posY - 12, paint);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void move(ParticlePool bullets) {
        // Recomputed each frame, so the horizontal position always follows the anchor minus
        // parallaxY.
        posX = speed - GameScene.parallaxY;
        switch (stage) {
            case 0:
                posY += 10;
                // Falls 10 pixels per frame until clamped at 250, then starts firing.
                if (posY > 250) {
                    posY = 250;
                    stage = 1;
                }
                break;
            case 1:
                timer++;
                fireAttack(bullets);
                break;
            case 2:
                // spread reaches 36 in 12 steps, then drop reaches 42 in 14 steps; after that,
                // mirrored is set and the second phase begins.
                if (spread < 36) spread += 3;
                else if (drop < 42) drop += 3;
                else {
                    BulletPattern.mirrored = true;
                    stage = 3;
                }
                break;
            case 3:
                timer++;
                fireAttack(bullets);
                spawnBullets(bullets);
                break;
            case 4:
                timer++;
                // At timer 20 onDefeated starts the player's descent; at 60 the boss is removed
                // and distance gains LEVEL_THRESHOLDS[6] + power*5, e.g. +1050 for power 210.
                if (timer == 20) onDefeated(GameScene.instance);
                else if (timer == 60) {
                    alive = false;
                    GameScene.distance += GameScene.LEVEL_THRESHOLDS[6] + power * 5;
                }
                // nextInt() may be negative, so %2 is 0 on about half the frames, and the %120
                // offsets land within 119 pixels either side.
                if (GameView.random.nextInt() % 2 == 0)
                    GameScene.instance.explosions.spawn(1,
                            posX + GameView.random.nextInt() % 120, posY + GameView.random.nextInt() % 120, 0, 10);
                break;
        }
        // The gauge follows the truncated health every frame.
        GameScene.chainCount = (int) health;
    }

    @Override
    public void onDefeated(GameScene gs) {
        super.onDefeated(gs);
        switch (stage) {
            // Ending the first phase refills health, starts the transition, turns flying bullets
            // into pickups and switches chainMode to 2.
            case 1: computeHealth(); stage = 2; timer = 0; gs.enemyBullets.transferTo(gs.pickups);
                GameScene.chainMode = 2; break;
            case 3: stage = 4; timer = 0; gs.enemyBullets.transferTo(gs.pickups); break;
            // Only move calls this in stage 4, at timer 20.
            case 4: gs.player.startDescent(); break;
        }
    }

    @Override
    public boolean checkHit(float bx, float by, float dmg, GameScene gs) {
        // Hit boxes have half-sizes of 80 by 80 before the transition and 120 by 80 after. Bullets
        // inside the box are absorbed in every stage, but damage applies only in stages 1 and 3,
        // and reaching zero calls onDefeated at once.
        if (stage < 2) {
            if (Math.abs(posX - bx) < 80 && Math.abs(posY - by) < 80) {
                if (stage == 1) { health -= dmg; hitState = 2; if (health <= 0) onDefeated(gs); }
                return true;
            }
        } else {
            if (Math.abs(posX - bx) < 120 && Math.abs(posY - by) < 80) {
                if (stage == 3) { health -= dmg; hitState = 2; if (health <= 0) onDefeated(gs); }
                return true;
            }
        }
        return false;
    }

    // Attack patterns per mode
    public void fireAttack(ParticlePool bullets) {
        switch (power) {
            case 112:
            case 114:
                // Modes 112 and 114 run SweepB until BulletPattern.running becomes true, then
                // SweepC until it clears, resetting timer and step at each switch.
                if (phase == 1) {
                    BulletPattern.spawnSweepB(bullets, timer, posX, posY, (byte) 3);
                    if (BulletPattern.running) {
                        phase = 2;
                        timer = 0;
                        BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnSweepC(bullets, timer, posX, posY, (byte) 3);
                    if (!BulletPattern.running) {
                        phase = 1;
                        timer = 0;
                        BulletPattern.step = 0;
                    }
                }
                break;
            case 113:
                // Mode 113 checks the flag the other way: Sweep runs until the flag clears, then
                // SweepB until it is set.
                if (phase == 1) {
                    BulletPattern.spawnSweep(bullets, timer, posX, posY, (byte) 3);
                    if (!BulletPattern.running) {
                        phase = 2;
                        timer = 0;
                        BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnSweepB(bullets, timer, posX, posY, (byte) 3);
                    if (BulletPattern.running) {
                        phase = 1;
                        timer = 0;
                        BulletPattern.step = 0;
                    }
                }
                break;
            case 210:
                // Modes 210, 204 and 105 loop the plain sweep by setting the flag back to true
                // when it clears; 104 does the same with SweepC, while 103 restarts SweepB by
                // clearing the flag when it is set.
                BulletPattern.spawnSweep(bullets, timer, posX, posY, (byte) 3);
                if (!BulletPattern.running) {
                    timer = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;
            case 204:
                BulletPattern.spawnSweep(bullets, timer, posX, posY, (byte) 3);
                if (!BulletPattern.running) {
                    timer = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;
            case 105:
                BulletPattern.spawnSweep(bullets, timer, posX, posY, (byte) 3);
                if (!BulletPattern.running) {
                    timer = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;
            case 104:
                BulletPattern.spawnSweepC(bullets, timer, posX, posY, (byte) 3);
                if (!BulletPattern.running) {
                    timer = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;
            case 103:
                BulletPattern.spawnSweepB(bullets, timer, posX, posY, (byte) 3);
                if (BulletPattern.running) {
                    timer = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = false;
                }
                break;
        }
    }

    // Extra cannon bullets in the second phase
    public void spawnBullets(ParticlePool bullets) {
        // Only powers below 100, plus 106, 115 and 210, fire the extra cannons.
        if (power >= 100 && power != 106 && power != 115 && power != 210) return;
        // Each frame starts from the origin set with 7; the second shot of a pair switches to 8.
        BulletPattern.setOffset(posX, posY, (byte) 3, (byte) 7);
        shotTimer++;
        // shotTimer%20<8 selects frames 20-27 through 140-147, 56 in all, with mirrored angles of
        // plus and minus burstIndex*2 that open the fan by 2 degrees per shot, up to 110 degrees
        // at index 55.
        if (shotTimer >= 20 && shotTimer < 160 && shotTimer % 20 < 8) {
            bullets.addSpriteAngled(10, BulletPattern.posX, BulletPattern.posY, 12, -burstIndex * 2, 1);
            BulletPattern.setOffset(posX, posY, (byte) 2, (byte) 8);
            bullets.addSpriteAngled(10, BulletPattern.posX, BulletPattern.posY, 12, burstIndex * 2, 1);
            burstIndex++;
            // Resetting after the last paired shot, at 147, starts the spiral phase from angle 0.
            if (shotTimer == 147) burstIndex = 0;
        } else if (shotTimer >= 170 && shotTimer <= 250) {
            // The spiral is gated on the parity of timer, which move advances and fireAttack can
            // reset, not on shotTimer. Each firing frame sends four bullets, two from each origin
            // at opposite angles, stepping 30 degrees.
            if (timer % 2 == 0) {
                bullets.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 8, burstIndex * 30, 1);
                bullets.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 8, burstIndex * 30 + 180, 1);
                BulletPattern.setOffset(posX, posY, (byte) 2, (byte) 8);
                bullets.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 8, burstIndex * 30, 1);
                bullets.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 8, burstIndex * 30 + 180, 1);
                burstIndex++;
            }
        } else if (shotTimer >= 270) {
            shotTimer = 0;
            burstIndex = 0;
        }
    }

}
