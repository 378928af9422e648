/*
 * An enemy that follows six numbered movement patterns with the same timings as GunnerEnemy. Each
 * volley fires one shot, health grows faster with the background index, and it pays out a
 * different distance reward. move writes phase and animFrame, and draw reads animFrame to spread
 * or close its sprites. In patterns 1 to 3 it stops at target, opens over eight ticks, fires for
 * 300 ticks, closes and falls. In patterns 4 to 6 it crosses without firing. checkHit uses a 60 by
 * 80 box and calls onDefeated when health reaches zero, which runs the shared Enemy bookkeeping
 * first.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.ParticlePool;
import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;

public class SwooperEnemy extends Enemy {

    /**
     * Chooses the branch in move. Values outside 1 to 6 leave the enemy motionless.
     */
    int pattern;
    Bitmap[] frames;
    int timer;
    int phase;
    /**
     * A y goal in pattern 1 and an x goal in patterns 2 and 3. Patterns 4 to 6 never read it.
     */
    int target;
    /**
     * 8 means closed and 0 fully open. move steps it by one in phases 1 and 3.
     */
    int animFrame;

    public SwooperEnemy(Bitmap[] frames, float x, float y, int targetY, int pattern, int score) {
        this.pattern = pattern;
        this.frames = frames;
        this.posX = x;
        this.posY = y;
        this.timer = 0;
        this.phase = 0;
        this.target = targetY;
        this.animFrame = 8;
        this.power = score;
        // Three times the background index plus a random part in [0, 5). With backgroundIndex 3,
        // health starts between 9 and just under 14.
        this.health = (GameScene.backgroundIndex * 3) + (GameView.random.nextFloat() * 5.0f);
        this.alive = true;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Frames 1 and 2 move apart by 2 pixels per animFrame step. At 8 they sit 16 below and 16
        // above their base positions, and at 0 they close onto them.
        canvas.drawBitmap(this.frames[1], (this.posX - 13.0f) - GameScene.parallaxX, (this.posY + (this.animFrame * 2)) - 6.0f, paint);
        canvas.drawBitmap(this.frames[2], (this.posX - 16.0f) - GameScene.parallaxX, (this.posY - 42.0f) - (this.animFrame * 2), paint);
        // This draw uses only frames 0 to 8. The side pair switches from frames 3 and 6 (animFrame
        // 6 or more), to 4 and 7 (3 to 5), to 5 and 8 (below 3).
        if (this.animFrame < 3) {
            canvas.drawBitmap(this.frames[5], (this.posX - 52.0f) - GameScene.parallaxX, this.posY - 41.0f, paint);
            canvas.drawBitmap(this.frames[8], (this.posX + 11.0f) - GameScene.parallaxX, this.posY - 41.0f, paint);
        } else if (this.animFrame < 6) {
            canvas.drawBitmap(this.frames[4], (this.posX - 35.0f) - GameScene.parallaxX, this.posY - 37.0f, paint);
            canvas.drawBitmap(this.frames[7], (this.posX + 11.0f) - GameScene.parallaxX, this.posY - 37.0f, paint);
        } else {
            canvas.drawBitmap(this.frames[3], (this.posX - 32.0f) - GameScene.parallaxX, this.posY - 36.0f, paint);
            canvas.drawBitmap(this.frames[6], (this.posX + 11.0f) - GameScene.parallaxX, this.posY - 36.0f, paint);
        }
        // Drawn last, so frame 0 covers the sprites under it.
        canvas.drawBitmap(this.frames[0], (this.posX - 31.0f) - GameScene.parallaxX, this.posY - 33.0f, paint);
    }

    // pattern selects the entry path, phase steps through enter, open, fire, close, leave
    @Override
    public void move(ParticlePool emitter) {
        switch (this.pattern) {
            case 1:
                switch (this.phase) {
                    case 0:
                        // Falls 20 per tick and snaps to target once it reaches it. A spawn
                        // already at or below target snaps on the first tick.
                        this.posY += 20.0f;
                        if (this.posY >= this.target) {
                            this.posY = this.target;
                            // posY equals target here, so this removes the enemy only when target
                            // or its spawn x lies outside x -50 to 530 or y -50 to 850.
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                            }
                            this.phase = 1;
                            break;
                        }
                        break;
                    case 1:
                        this.animFrame--;
                        if (this.animFrame <= 0) {
                            this.phase = 2;
                            this.timer = 0;
                            break;
                        }
                        break;
                    case 2:
                        // Raised before the test, so shots leave at ticks 5, 55, 105, 155, 205 and
                        // 255. That gives six single shots before phase 3 starts at 300.
                        this.timer++;
                        if (this.timer % 50 == 5) {
                            // A single type 0 shot with 0 as the fifth argument. With power 4, the
                            // fourth argument is 4/2 + 10 = 12.
                            emitter.addAimed(0, this.posX, this.posY, (this.power / 2) + 10, 0.0f, 1);
                        }
                        if (this.timer >= 300) {
                            this.phase = 3;
                            break;
                        }
                        break;
                    case 3:
                        this.animFrame++;
                        if (this.animFrame >= 8) {
                            this.phase = 4;
                            this.timer = 0;
                            break;
                        }
                        break;
                    case 4:
                        // Closed again, it falls 20 per tick until the check below removes it.
                        this.posY += 20.0f;
                        break;
                }
                // Pattern 1 checks only the bottom edge. Patterns 2 and 3 also check above y -50.
                if (this.posY > 850.0f) {
                    this.alive = false;
                    break;
                }
                break;
            case 2:
                switch (this.phase) {
                    case 0:
                        // Slides right 10 per tick until x passes target, then snaps onto it. The
                        // later phases match pattern 1.
                        this.posX += 10.0f;
                        if (this.posX > this.target) {
                            this.posX = this.target;
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                            }
                            this.phase = 1;
                            break;
                        }
                        break;
                    case 1:
                        this.animFrame--;
                        if (this.animFrame <= 0) {
                            this.phase = 2;
                            this.timer = 0;
                            break;
                        }
                        break;
                    case 2:
                        this.timer++;
                        if (this.timer % 50 == 5) {
                            emitter.addAimed(0, this.posX, this.posY, (this.power / 2) + 10, 0.0f, 1);
                        }
                        if (this.timer >= 300) {
                            this.phase = 3;
                            break;
                        }
                        break;
                    case 3:
                        this.animFrame++;
                        if (this.animFrame >= 8) {
                            this.phase = 4;
                            this.timer = 0;
                            break;
                        }
                        break;
                    case 4:
                        this.posY += 20.0f;
                        break;
                }
                if (this.posY > 850.0f || this.posY < -50.0f) {
                    this.alive = false;
                    break;
                }
                break;
            case 3:
                switch (this.phase) {
                    case 0:
                        // Slides left 10 per tick until x drops below target, then snaps onto it.
                        this.posX -= 10.0f;
                        if (this.posX < this.target) {
                            this.posX = this.target;
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                            }
                            this.phase = 1;
                            break;
                        }
                        break;
                    case 1:
                        this.animFrame--;
                        if (this.animFrame <= 0) {
                            this.phase = 2;
                            this.timer = 0;
                            break;
                        }
                        break;
                    case 2:
                        this.timer++;
                        if (this.timer % 50 == 5) {
                            emitter.addAimed(0, this.posX, this.posY, (this.power / 2) + 10, 0.0f, 1);
                        }
                        if (this.timer >= 300) {
                            this.phase = 3;
                            break;
                        }
                        break;
                    case 3:
                        this.animFrame++;
                        if (this.animFrame >= 8) {
                            this.phase = 4;
                            this.timer = 0;
                            break;
                        }
                        break;
                    case 4:
                        this.posY += 20.0f;
                        break;
                }
                if (this.posY > 850.0f || this.posY < -50.0f) {
                    this.alive = false;
                    break;
                }
                break;
            case 4:
                switch (this.phase) {
                    case 0:
                        // Enters from the left at 20 per tick. animFrame is set to 0, so it is
                        // drawn open at once, and this pattern never fires.
                        this.posX += 20.0f;
                        if (this.posX >= 0.0f) {
                            this.posX = 0.0f;
                            this.animFrame = 0;
                            this.phase = 1;
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                                break;
                            }
                        }
                        break;
                    case 1:
                        // Diagonal exit, 15 right and 8 down per tick. From x 0 it passes 750
                        // after 51 ticks, unless y passes 800 first.
                        this.posX += 15.0f;
                        this.posY += 8.0f;
                        this.timer++;
                        if (this.posX > 750.0f || this.posY > 800.0f) {
                            this.alive = false;
                            break;
                        }
                }
                break;
            case 5:
                switch (this.phase) {
                    case 0:
                        this.posX -= 20.0f;
                        // Pattern 5 mirrors pattern 4 from the right and is clamped at the right
                        // edge, x 480.
                        if (this.posX <= 480.0f) {
                            this.posX = 480.0f;
                            this.animFrame = 0;
                            this.phase = 1;
                            if (this.posX < -50.0f || this.posX > 530.0f || this.posY < -50.0f || this.posY > 850.0f) {
                                this.alive = false;
                                break;
                            }
                        }
                        break;
                    case 1:
                        // Heads left at 15 per tick while falling 8. From 480 it drops below 0
                        // after 33 ticks.
                        this.posX -= 15.0f;
                        this.posY += 8.0f;
                        this.timer++;
                        if (this.posX < 0.0f || this.posY > 800.0f) {
                            this.alive = false;
                            break;
                        }
                }
                break;
            case 6:
                switch (this.phase) {
                    case 0:
                        // Only falls, stays closed and never fires. phase becomes 1 once y rises
                        // above 0, and removal comes past y 800.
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
        }
    }

    @Override
    public void onDefeated(GameScene scene) {
        super.onDefeated(scene);
        // Runs after super, which needs alive still true to count the kill.
        scene.explosions.spawn(3, this.posX, this.posY, 0, 10);
        int i = 0;
        // With power -3, this makes twelve type 1 addEffect calls at the death spot.
        while (i < Math.abs(this.power) * 4) {
            scene.pickups.addEffect(1, this.posX, this.posY);
            i++;
        }
        this.alive = false;
        // Uses LEVEL_THRESHOLDS[0], where GunnerEnemy uses index 1. With power -3, distance grows
        // by that threshold plus 6.
        GameScene.distance += GameScene.LEVEL_THRESHOLDS[0] + (Math.abs(this.power) * 2.0f);
    }

    @Override
    public boolean checkHit(float x, float y, float dmg, GameScene scene) {
        // Damage applies only while alive, inside 30 either side on x and 40 on y. Once onDefeated
        // clears alive, later shots pass through and this returns false.
        if (this.alive && Math.abs(this.posX - x) < 30.0f && Math.abs(this.posY - y) < 40.0f) {
            this.health -= dmg;
            this.hitState = 2;
            if (this.health <= 0.0f) {
                onDefeated(scene);
            }
            return true;
        }
        return false;
    }
}
