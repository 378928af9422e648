/*
 * An enemy that moves along one of six numbered patterns and pays out a reward when its health
 * runs out. move advances it one tick, draw renders it at its current position and opening, and
 * checkHit applies a shot at a point. In patterns 1 to 3 it stops at target, opens over eight
 * ticks, fires paired shots for 300 ticks, closes and falls away. Patterns 4 to 6 cross the screen
 * without firing. pattern and phase choose the branch in move, and animFrame is the state that
 * move writes and draw reads.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.ParticlePool;
import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;

public class GunnerEnemy extends Enemy {

    /**
     * Chooses the branch in move. Patterns 1 to 3 stop and fire, 4 to 6 pass through, and any
     * other value leaves the enemy frozen where it spawned.
     */
    int pattern;
    Bitmap[] frames;
    int timer;
    int phase;
    /**
     * Stopping coordinate for the entry leg. It is a y value in pattern 1 but an x value in
     * patterns 2 and 3, even though the constructor parameter is named targetY. Patterns 4 to 6
     * never read it.
     */
    int target;
    /**
     * Runs from 8 when closed down to 0 when fully open. move changes it by one per tick in phases
     * 1 and 3, and draw places sprites from it.
     */
    int animFrame;

    public GunnerEnemy(Bitmap[] frames, float x, float y, int targetY, int pattern, int score) {
        this.pattern = pattern;
        this.frames = frames;
        this.posX = x;
        this.posY = y;
        this.timer = 0;
        this.phase = 0;
        this.target = targetY;
        this.animFrame = 8;
        this.power = score;
        // A float sum of twice the background index and a random part in [0, 5). With
        // backgroundIndex 3, health starts between 6 and just under 11.
        this.health = (GameScene.backgroundIndex * 2) + (GameView.random.nextFloat() * 5.0f);
        this.alive = true;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Each sprite is shifted left by GameScene.parallaxX. Frames 9 and 14 are drawn in every
        // state, and later calls paint over earlier ones.
        canvas.drawBitmap(this.frames[9], (this.posX - 14.0f) - GameScene.parallaxX, this.posY - 33.0f, paint);
        canvas.drawBitmap(this.frames[14], this.posX - GameScene.parallaxX, this.posY - 33.0f, paint);
        // As animFrame falls from 8 to 0, frames 13 and 18 step down from 34 above posY to 17
        // above it and then to posY. Frames 10 and 15 appear only below 3.
        if (this.animFrame < 3) {
            canvas.drawBitmap(this.frames[13], ((this.posX - 17.0f) - 2.0f) - GameScene.parallaxX, this.posY, paint);
            canvas.drawBitmap(this.frames[18], (this.posX + 2.0f) - GameScene.parallaxX, this.posY, paint);
            canvas.drawBitmap(this.frames[10], ((this.posX - 32.0f) - 8.0f) - GameScene.parallaxX, this.posY - 16.0f, paint);
            canvas.drawBitmap(this.frames[15], (this.posX + 8.0f) - GameScene.parallaxX, this.posY - 16.0f, paint);
        } else if (this.animFrame < 6) {
            canvas.drawBitmap(this.frames[13], ((this.posX - 17.0f) - 2.0f) - GameScene.parallaxX, this.posY - 17.0f, paint);
            canvas.drawBitmap(this.frames[18], (this.posX + 2.0f) - GameScene.parallaxX, this.posY - 17.0f, paint);
        } else {
            canvas.drawBitmap(this.frames[13], ((this.posX - 17.0f) - 2.0f) - GameScene.parallaxX, this.posY - 34.0f, paint);
            canvas.drawBitmap(this.frames[18], (this.posX + 2.0f) - GameScene.parallaxX, this.posY - 34.0f, paint);
        }
    }

    // pattern selects the entry path, phase steps through enter, open, fire, close, leave
    @Override
    public void move(ParticlePool emitter) {
        switch (this.pattern) {
            case 1:
                switch (this.phase) {
                    case 0:
                        // Falls 20 per tick. If it starts at or below target, it snaps to target
                        // on the first tick.
                        this.posY += 20.0f;
                        if (this.posY >= this.target) {
                            this.posY = this.target;
                            this.phase = 1;
                            // posY now equals target, so this removes the enemy only when target
                            // or its spawn x lies outside x -50 to 530 or y -50 to 850.
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                            }
                        }
                        break;
                    case 1:
                        // Opening takes 8 ticks, starting from the constructor's animFrame of 8.
                        this.animFrame--;
                        if (this.animFrame <= 0) {
                            this.phase = 2;
                            this.timer = 0;
                        }
                        break;
                    case 2:
                        // timer is raised before the test, so volleys fall at ticks 5, 55, 105,
                        // 155, 205 and 255. That is six volleys of two shots before phase 3 begins
                        // at 300.
                        this.timer++;
                        if (this.timer % 50 == 5) {
                            // The two shots differ only in the fifth argument, 20 or -20. The
                            // fourth uses integer division, so power -3 gives -1 + 10 = 9.
                            emitter.addAimed(1, this.posX, this.posY, (this.power / 2) + 10, 20.0f, 1);
                            emitter.addAimed(1, this.posX, this.posY, (this.power / 2) + 10, -20.0f, 1);
                        }
                        if (this.timer >= 300) {
                            this.phase = 3;
                        }
                        break;
                    case 3:
                        // Closing runs from 0 back to 8 in 8 ticks, which restores the closed
                        // drawing before the exit.
                        this.animFrame++;
                        if (this.animFrame >= 8) {
                            this.phase = 4;
                            this.timer = 0;
                        }
                        break;
                    case 4:
                        // Closed again, it falls 20 per tick until the check below removes it past
                        // y 850.
                        this.posY += 20.0f;
                        break;
                    default:
                        break;
                }
                // Pattern 1 removes the enemy only below the screen. Patterns 2 and 3 also remove
                // it above y -50.
                if (this.posY > 850.0f) {
                    this.alive = false;
                }
                return;
            case 2:
                switch (this.phase) {
                    case 0:
                        // Slides right 10 per tick until x passes target, then snaps back onto
                        // target. The remaining phases repeat pattern 1.
                        this.posX += 10.0f;
                        if (this.posX > this.target) {
                            this.posX = this.target;
                            this.phase = 1;
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                            }
                        }
                        break;
                    case 1:
                        this.animFrame--;
                        if (this.animFrame <= 0) {
                            this.phase = 2;
                            this.timer = 0;
                        }
                        break;
                    case 2:
                        this.timer++;
                        if (this.timer % 50 == 5) {
                            emitter.addAimed(1, this.posX, this.posY, (this.power / 2) + 10, 20.0f, 1);
                            emitter.addAimed(1, this.posX, this.posY, (this.power / 2) + 10, -20.0f, 1);
                        }
                        if (this.timer >= 300) {
                            this.phase = 3;
                        }
                        break;
                    case 3:
                        this.animFrame++;
                        if (this.animFrame >= 8) {
                            this.phase = 4;
                            this.timer = 0;
                        }
                        break;
                    case 4:
                        this.posY += 20.0f;
                        break;
                    default:
                        break;
                }
                if (this.posY > 850.0f || this.posY < -50.0f) {
                    this.alive = false;
                }
                return;
            case 3:
                switch (this.phase) {
                    case 0:
                        // Slides left 10 per tick until x drops below target, then follows the
                        // same open, fire, close and fall phases.
                        this.posX -= 10.0f;
                        if (this.posX < this.target) {
                            this.posX = this.target;
                            this.phase = 1;
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                            }
                        }
                        break;
                    case 1:
                        this.animFrame--;
                        if (this.animFrame <= 0) {
                            this.phase = 2;
                            this.timer = 0;
                        }
                        break;
                    case 2:
                        this.timer++;
                        if (this.timer % 50 == 5) {
                            emitter.addAimed(1, this.posX, this.posY, (this.power / 2) + 10, 20.0f, 1);
                            emitter.addAimed(1, this.posX, this.posY, (this.power / 2) + 10, -20.0f, 1);
                        }
                        if (this.timer >= 300) {
                            this.phase = 3;
                        }
                        break;
                    case 3:
                        this.animFrame++;
                        if (this.animFrame >= 8) {
                            this.phase = 4;
                            this.timer = 0;
                        }
                        break;
                    case 4:
                        this.posY += 20.0f;
                        break;
                    default:
                        break;
                }
                if (this.posY > 850.0f || this.posY < -50.0f) {
                    this.alive = false;
                }
                return;
            case 4:
                switch (this.phase) {
                    case 0:
                        // Enters from the left at 20 per tick. Setting animFrame to 0 draws it
                        // fully open at once, and this pattern never reaches a firing phase.
                        this.posX += 20.0f;
                        if (this.posX >= 0.0f) {
                            this.posX = 0.0f;
                            this.animFrame = 0;
                            this.phase = 1;
                            // posX is 0 here, so only an out-of-range posY can trigger this
                            // removal.
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                                return;
                            }
                            return;
                        }
                        return;
                    case 1:
                        // Moves diagonally, 15 right and 8 down per tick. From x 0 it passes 750
                        // after 51 ticks, unless y passes 800 first.
                        this.posX += 15.0f;
                        this.posY += 8.0f;
                        this.timer++;
                        if (this.posX > 750.0f || this.posY > 800.0f) {
                            this.alive = false;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 5:
                switch (this.phase) {
                    case 0:
                        this.posX -= 20.0f;
                        // Mirrors pattern 4: the entry from the right clamps to the right edge,
                        // x 480.
                        if (this.posX <= 480.0f) {
                            this.posX = 480.0f;
                            this.animFrame = 0;
                            this.phase = 1;
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                                return;
                            }
                            return;
                        }
                        return;
                    case 1:
                        // Heads back toward the left, 15 per tick while falling 8. From 480 it
                        // drops below 0 after 33 ticks.
                        this.posX -= 15.0f;
                        this.posY += 8.0f;
                        this.timer++;
                        if (this.posX < 0.0f || this.posY > 800.0f) {
                            this.alive = false;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 6:
                switch (this.phase) {
                    case 0:
                        // Pattern 6 only falls, 20 per tick, stays drawn closed and never fires.
                        // phase switches to 1 once y rises above 0, and removal comes past y 800.
                        this.posY += 20.0f;
                        if (this.posY > 0.0f) {
                            this.phase = 1;
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                                return;
                            }
                            return;
                        }
                        return;
                    case 1:
                        this.posY += 20.0f;
                        this.timer++;
                        if (this.posY > 800.0f) {
                            this.alive = false;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    /**
     * Kill reward uses LEVEL_THRESHOLDS[1] plus 2 per unit of |power|, along with 4 coins per unit
     * of |power|. It sets alive to false so it cannot run twice.
     */
    @Override
    public void onDefeated(GameScene scene) {
        super.onDefeated(scene);
        // Runs after super, so the shared bookkeeping still sees alive as true. Clearing alive
        // below makes checkHit ignore any further shots.
        scene.explosions.spawn(3, this.posX, this.posY, 0, 10);
        int i = 0;
        // Calls addEffect once for each of four times |power|. With power -2, that is eight type 1
        // effects at the death spot.
        while (i < Math.abs(this.power) * 4) {
            scene.pickups.addEffect(1, this.posX, this.posY);
            i++;
        }
        this.alive = false;
        // With power -2, distance grows by LEVEL_THRESHOLDS[1] plus 4.
        GameScene.distance += GameScene.LEVEL_THRESHOLDS[1] + (Math.abs(this.power) * 2.0f);
    }

    @Override
    public boolean checkHit(float x, float y, float dmg, GameScene scene) {
        // Same 60 by 80 hit box as the swooper. Overkill damage is ignored because onDefeated runs
        // only once health crosses zero.
        if (this.alive && Math.abs(this.posX - x) < 30.0f && Math.abs(this.posY - y) < 40.0f) {
            this.health -= dmg;
            this.hitState = 2;
            if (this.health <= 0.0f) {
                onDefeated(scene);
            }
            // Returns true for any contact with a live enemy, fatal or not, and false for a dead
            // enemy or a miss.
            return true;
        }
        return false;
    }
}
