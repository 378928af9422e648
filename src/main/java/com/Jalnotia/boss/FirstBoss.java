/*
 * Runs a two-phase boss enemy. Each frame, move advances a stage machine: descend, fire, open up,
 * fire with extra cannons, then explode. draw picks the sprite layout for the current stage, and
 * checkHit applies damage only in the two firing stages. Emptying health calls onDefeated, which
 * either refills health for the second phase or starts the explosion; the explosion timer later
 * calls it once more to start the player's descent. The power value given at construction sets
 * both the health pool and which patterns fireAttack and spawnBullets run, and pattern progress is
 * kept in static BulletPattern fields that this class reads and resets.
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

public class FirstBoss extends Enemy {
    Bitmap[] sprites;
    int stage;       // 0=entering, 1=first phase, 2=transition, 3=second phase, 4=exploding
    int timer;       // used by sub-patterns
    int shotTimer;
    /**
     * Counts spiral volleys in spawnBullets; each one turns the firing angle by 20 degrees, and it
     * is reset together with attackTick.
     */
    int burstIndex;
    float spread;    // sideways opening offset
    /**
     * Frame counter for the cannon cycle in spawnBullets; it only advances while stage 3 calls
     * spawnBullets.
     */
    int attackTick;
    /**
     * Holds 1 or 2 to pick which of two patterns runs in the alternating fireAttack modes; it is
     * not reset between stages, so the second phase resumes whichever pattern was active.
     */
    private byte phase = 1;

    /**
     * The health argument is kept in power as a mode code, and the real pool comes from
     * computeHealth; gameSpeed becomes both speed and posX, and move later uses speed as the
     * horizontal anchor.
     */
    public FirstBoss(Bitmap[] sprites, float gameSpeed, float y, int health) {
        this.sprites = sprites;
        speed = gameSpeed;
        posX = gameSpeed;
        posY = y;
        power = health;
        stage = 0;
        timer = 0;
        shotTimer = 0;
        // computeHealth must run before the next line so that chainCount and maxChain start at the
        // full pool.
        computeHealth();
        alive = true;
        GameScene.chainCount = GameScene.maxChain = (int) this.health;
        GameScene.chainMode = 1;
        BulletPattern.mirrored = false;
    }

    public void computeHealth() {
        // Only the last two digits of power count, plus a bonus for 208: power 113 gives 300 +
        // 13*150 = 2250, while 208 gives 300 + 8*150 + 300 = 1800.
        health = 300f + (power % 100) * 150f;
        if (power == 208) health += 300f;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Blink while exploding
        if (stage == 4 && timer % 4 < 2) return;

        switch (stage) {
            case 0:
            case 1:
                // The random term shifts this scaled sprite by up to 8 pixels each frame to make
                // it shake.
                GraphicsUtil.drawScaled(canvas, sprites[3], posX - 18, posY - 147 + GameView.random.nextFloat() * 8f, 0, 0, 1.5f, 1.5f, paint);
                // The left pieces are flipped copies of the right ones, and drawing order sets the
                // overlap, with sprites[0] painted last on top.
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[2], posX - 76, posY - 36, paint);
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[1], posX - 34, posY - 42, paint);
                canvas.drawBitmap(sprites[2], posX + 25, posY - 36, paint);
                canvas.drawBitmap(sprites[1], posX - 34, posY - 42, paint);
                canvas.drawBitmap(sprites[0], posX - 89, posY - 124, paint);
                break;
            case 2:
            case 3:
            case 4:
                GraphicsUtil.drawScaled(canvas, sprites[4], posX - 18, posY - 147 + GameView.random.nextFloat() * 8f, 0, 0, 1.5f, 1.5f, paint);
                // Parts moving apart by spread
                canvas.drawBitmap(sprites[4], posX - 83 - spread, posY - 75 + GameView.random.nextFloat() * 4f, paint);
                canvas.drawBitmap(sprites[4], posX - 62 - spread, posY - 75 + GameView.random.nextFloat() * 4f, paint);
                canvas.drawBitmap(sprites[4], posX + 59 + spread, posY - 75 + GameView.random.nextFloat() * 4f, paint);
                canvas.drawBitmap(sprites[4], posX + 38 + spread, posY - 75 + GameView.random.nextFloat() * 4f, paint);
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[2], posX - 79 - spread, posY - 28, paint);
                GraphicsUtil.drawHorizontallyFlipped(canvas, sprites[1], posX - 35 - spread, posY - 34, paint);
                canvas.drawBitmap(sprites[2], posX + 27 + spread, posY - 28, paint);
                canvas.drawBitmap(sprites[1], posX - 36 + spread, posY - 34, paint);
                canvas.drawBitmap(sprites[0], posX - 89, posY - 124, paint);
                // The cannon sprite shows on 3 of every 6 frames, and only in modes whose last two
                // digits are 08 or 02.
                if (stage == 3 && timer % 6 < 3) { // cannon drawing based on pattern
                    switch (power % 100) {
                        case 8:
                            canvas.drawBitmap(sprites[5], posX - 55, posY + 14, paint);
                            break;
                        case 2:
                            canvas.drawBitmap(sprites[5], posX - 55, posY - 7, paint);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void move(ParticlePool bullets) {
        // Recomputed every frame in every stage, so the horizontal position always follows the
        // anchor minus the current parallaxY.
        posX = speed - GameScene.parallaxY;
        switch (stage) {
            case 0: // entering
                posY += 10;
                // Falls 10 pixels per frame, then clamps at 260 and starts the first firing phase.
                if (posY > 260) {
                    posY = 260;
                    stage = 1;
                }
                break;
            case 1: // first phase — fire bullets
                timer++;
                fireAttack(bullets);
                break;
            case 2: // transition
                // spread grows from 0 to 50 in ten steps of 5; on the next call stage 3 begins and
                // the mirrored flag is cleared.
                if (spread < 50) spread += 5;
                else {
                    stage = 3;
                    BulletPattern.mirrored = false;
                }
                break;
            case 3: // second phase
                timer++;
                fireAttack(bullets);
                spawnBullets(bullets);
                break;
            case 4: // exploding
                timer++;
                // At timer 20 onDefeated runs with stage 4 and starts the player's descent; at 60
                // the boss is removed and distance gains a bonus, e.g. LEVEL_THRESHOLDS[6] + 1130
                // for power 113.
                if (timer == 20) onDefeated(GameScene.instance);
                else if (timer == 60) {
                    alive = false;
                    GameScene.distance += GameScene.LEVEL_THRESHOLDS[6] + power * 10;
                }
                // nextInt() can be negative, so %2 yields -1, 0 or 1 and about half the frames
                // spawn; the %120 offsets range from -119 to 119 around the centre.
                if (GameView.random.nextInt() % 2 == 0)
                    GameScene.instance.explosions.spawn(1,
                            posX + GameView.random.nextInt() % 120, posY + GameView.random.nextInt() % 120, 0, 10);
                break;
        }
        // The gauge copies the truncated health every frame, including after onDefeated refills
        // it.
        GameScene.chainCount = (int) health;
    }

    @Override
    public void onDefeated(GameScene gs) {
        super.onDefeated(gs);
        switch (stage) {
            case 1: // first phase over
                // Health is at or below zero here, so recomputing gives the second phase the same
                // full pool as the first.
                computeHealth();
                stage = 2; // start transition
                timer = 0;
                // Bullets still in flight are turned into pickups when a phase ends.
                gs.enemyBullets.transferTo(gs.pickups);
                GameScene.chainMode = 2;
                break;
            case 3: // death
                stage = 4;
                timer = 0;
                gs.enemyBullets.transferTo(gs.pickups);
                break;
            case 4: // exploded
                // Reached only from move when the explosion timer hits 20.
                gs.player.startDescent();
                break;
        }
    }

    @Override
    public boolean checkHit(float bx, float by, float dmg, GameScene gs) {
        // The hit box has half-sizes of 80 by 80 before opening and 120 by 80 after, matching the
        // parts pushed apart by spread. A bullet inside the box returns true even in stages that
        // take no damage, so it is absorbed without effect.
        if (stage < 2) {
            if (Math.abs(posX - bx) < 80 && Math.abs(posY - by) < 80) {
                if (stage == 1) { // only damage during stage 1
                    health -= dmg;
                    hitState = 2;
                    // When health reaches zero in stage 1, the stage becomes 2 at once, so later
                    // hits in the same frame are absorbed.
                    if (health <= 0) onDefeated(gs);
                }
                return true;
            }
        } else {
            if (Math.abs(posX - bx) < 120 && Math.abs(posY - by) < 80) {
                if (stage == 3) {
                    health -= dmg;
                    hitState = 2;
                    if (health <= 0) onDefeated(gs);
                }
                return true;
            }
        }
        return false;
    }

    // Attack patterns per mode
    public void fireAttack(ParticlePool bullets) {
        // Power values not listed here fire nothing from this method.
        switch (power) {
            case 111:
            case 113:
                // In phase 1, fast rings repeat until BulletPattern.running becomes true, then
                // timer and step reset and phase 2 runs the leftward spread until the flag clears.
                if (phase == 1) {
                    BulletPattern.spawnRingsFast(bullets, timer, posX, posY, (byte) 2);
                    if (BulletPattern.running) {
                        phase = 2;
                        timer = 0;
                        BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnSpreadLeft(bullets, timer, posX, posY, (byte) 2);
                    if (!BulletPattern.running) {
                        phase = 1;
                        timer = 0;
                    }
                }
                break;
            case 202:
                // Single-pattern modes 202, 102 and 103 restart the fast rings by clearing the
                // flag as soon as it is set; mode 104 does the reverse with slow rings.
                BulletPattern.spawnRingsFast(bullets, timer, posX, posY, (byte) 2);
                if (BulletPattern.running) {
                    timer = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = false;
                }
                break;
            case 102:
                BulletPattern.spawnRingsFast(bullets, timer, posX, posY, (byte) 2);
                if (BulletPattern.running) {
                    timer = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = false;
                }
                break;
            case 112:
            case 208:
                if (phase == 1) {
                    BulletPattern.spawnRingsFast(bullets, timer, posX, posY, (byte) 2);
                    if (BulletPattern.running) {
                        phase = 2;
                        timer = 0;
                        BulletPattern.step = 0;
                    }
                } else {
                    BulletPattern.spawnRingsSlow(bullets, timer, posX, posY, (byte) 2);
                    if (!BulletPattern.running) {
                        phase = 1;
                        timer = 0;
                        BulletPattern.step = 0;
                    }
                }
                break;
            case 104:
                BulletPattern.spawnRingsSlow(bullets, timer, posX, posY, (byte) 2);
                if (!BulletPattern.running) {
                    timer = 0;
                    BulletPattern.step = 0;
                    BulletPattern.running = true;
                }
                break;
            case 103:
                BulletPattern.spawnRingsFast(bullets, timer, posX, posY, (byte) 2);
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
        // Only powers below 100, plus 104, 113 and 208, get the extra cannon fire.
        if (power >= 100 && power != 104 && power != 113 && power != 208) return;
        // The origin is set with 7 at the start of every frame; a volley's second half switches to
        // 8, which lasts until the next frame.
        BulletPattern.setOffset(posX, posY, (byte) 2, (byte) 7);
        attackTick++;
        // attackTick runs a 400-frame cycle: fan volleys at 30..40, straight pairs at 80..159, a
        // rotating spiral at 200..380, then a reset.
        if (attackTick >= 30 && attackTick <= 40) {
            // Ticks 30 to 40 inclusive give 11 frames of 8 bullets, 88 in all, fanned at plus and
            // minus 10 and 30 degrees.
            bullets.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14, 30, 1);
            bullets.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14, 10, 1);
            bullets.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14, -10, 1);
            bullets.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14, -30, 1);
            BulletPattern.setOffset(posX, posY, (byte) 2, (byte) 8);
            bullets.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14, 30, 1);
            bullets.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14, 10, 1);
            bullets.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14, -10, 1);
            bullets.addSpriteAngled(2, BulletPattern.posX, BulletPattern.posY, 14, -30, 1);
        } else if (attackTick >= 80 && attackTick < 160 && attackTick % 20 < 6) {
            bullets.addSpriteAngled(3, BulletPattern.posX, BulletPattern.posY, 12, 0, 1);
            BulletPattern.setOffset(posX, posY, (byte) 2, (byte) 8);
            bullets.addSpriteAngled(3, BulletPattern.posX, BulletPattern.posY, 12, 0, 1);
        } else if (attackTick >= 200 && attackTick <= 380) {
            // Even ticks from 200 to 380 give 91 volleys, so burstIndex runs 0 to 90 and the angle
            // sweeps 0 to 1800 degrees, about five turns, each shot paired with one at +180.
            if (attackTick % 2 == 0) {
                bullets.addSpriteAngled(8, BulletPattern.posX, BulletPattern.posY, 10, burstIndex * 20, 1);
                BulletPattern.setOffset(posX, posY, (byte) 2, (byte) 8);
                bullets.addSpriteAngled(8, BulletPattern.posX, BulletPattern.posY, 10, burstIndex * 20 + 180, 1);
                burstIndex++;
            }
        } else if (attackTick >= 400) {
            attackTick = 0;
            burstIndex = 0;
        }
    }

}
