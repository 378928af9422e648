/*
 * Keeps live particles packed at the front of a fixed-size array, with count as the number in use.
 * The add methods append, update() moves each particle and removes it when it dies or touches the
 * player, and draw() renders them. Every particle receives the pool's frames array, which
 * loadFrames fills and releaseFrames empties. transferTo and clearAll both empty the pool, the
 * first by turning each particle into an effect.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;
import com.Jalnotia.effects.Particle;

public class ParticlePool {
    int count;
    Bitmap[] frames;
    GameScene game;
    Particle[] sprites;

    public ParticlePool(int size, GameScene g) {
        // Each new Particle receives this same array object, not a copy.
        this.frames = new Bitmap[24];
        this.game = g;
        this.sprites = new Particle[size];
    }

    public void releaseFrames() {
        for (int a = 0; a < this.frames.length; a++) {
            this.frames[a] = null;
        }
    }

    public void addSprite(int graphic, float startX, float startY, float vx, float vy, float startAngle, int flyMode) {
        // When the pool is full the new particle is dropped without notice.
        if (this.count < this.sprites.length) {
            this.sprites[this.count] = new Particle(graphic, this.frames, startX, startY, vx, vy, startAngle, flyMode);
            this.count++;
        }
    }

    public void addSpriteAngled(int graphic, float x, float y, float speed, float angle, int mode) {
        // Angle is in degrees and velocity is (-sin, cos) times speed, so 0 moves straight down
        // the screen and 90 moves left: speed 5 at 90 gives vx about -5 and vy about 0.
        float angleRad = (3.1415f * angle) / 180.0f;
        addSprite(graphic, x, y, (float) ((-Math.sin(angleRad)) * speed), (float) (speed * Math.cos(angleRad)), angle, mode);
    }

    public void loadFrames(Resources r) {
        this.frames[0] = ResourceBitmaps.getBitmapById(R.drawable.boss2_leftaft_eject_1);
        this.frames[1] = ResourceBitmaps.getBitmapById(R.drawable.boss2_eject_smoke_0);
        this.frames[2] = ResourceBitmaps.getBitmapById(R.drawable.damag_1);
        this.frames[3] = ResourceBitmaps.getBitmapById(R.drawable.damag_2);
        this.frames[4] = ResourceBitmaps.getBitmapById(R.drawable.damag_3);
        this.frames[5] = ResourceBitmaps.getBitmapById(R.drawable.damag_4);
        this.frames[6] = ResourceBitmaps.getBitmapById(R.drawable.damag_5);
        this.frames[7] = ResourceBitmaps.getBitmapById(R.drawable.damag_6);
        this.frames[8] = ResourceBitmaps.getBitmapById(R.drawable.damag_7);
        this.frames[9] = ResourceBitmaps.getBitmapById(R.drawable.orb_enemyexplode_curve_0);
        this.frames[10] = ResourceBitmaps.getBitmapById(R.drawable.anifx6_1);
        this.frames[11] = ResourceBitmaps.getBitmapById(R.drawable.anifx6_3);
        this.frames[12] = ResourceBitmaps.getBitmapById(R.drawable.anifx6_4);
        this.frames[13] = ResourceBitmaps.getBitmapById(R.drawable.anifx6_5);
        this.frames[14] = ResourceBitmaps.getBitmapById(R.drawable.anifx6_6);
        this.frames[15] = ResourceBitmaps.getBitmapById(R.drawable.anifx6_7);
        this.frames[16] = ResourceBitmaps.getBitmapById(R.drawable.boss2_enemy404_death_1);
        this.frames[17] = ResourceBitmaps.getBitmapById(R.drawable.boss2_enemy404_death_2);
        this.frames[18] = ResourceBitmaps.getBitmapById(R.drawable.boss2_enemy404_death_3);
        this.frames[19] = ResourceBitmaps.getBitmapById(R.drawable.boss2_hangar_death_1);
        this.frames[20] = ResourceBitmaps.getBitmapById(R.drawable.boss2_hangar_death_2);
        this.frames[21] = ResourceBitmaps.getBitmapById(R.drawable.boss2_hangar_death_3);
        this.frames[22] = ResourceBitmaps.getBitmapById(R.drawable.boss2_hangar_death_4);
        this.frames[23] = ResourceBitmaps.getBitmapById(R.drawable.boss2_hangar_death_5);
    }

    public void draw(Canvas c, Paint p) {
        for (int a = 0; a < this.count; a++) {
            this.sprites[a].draw(c, p);
        }
    }

    public void transferTo(EffectLayer2 effects) {
        // Always takes slot 0 and moves the last particle into it, turning each particle into
        // effect 1 at its position until none remain.
        while (this.count > 0) {
            effects.addEffect(1, this.sprites[0].x, this.sprites[0].y);
            this.sprites[0] = this.sprites[this.count - 1];
            this.sprites[this.count - 1] = null;
            this.count--;
        }
    }

    public void update(GameScene g) {
        for (int a = 0; a < this.count; a++) {
            this.sprites[a].advance(g);
            // Player x is offset by parallaxX to match particle coordinates; a particle within 20
            // px on both axes is consumed even when no damage follows.
            if (Math.abs((Player.posX + GameScene.parallaxX) - this.sprites[a].x) < 20.0f && Math.abs(Player.posY - this.sprites[a].y) < 20.0f) {
                this.sprites[a].alive = false;
                // Damage is skipped while invincible, and during the first 1500 spawner ticks of
                // level 1 when the tutorial is on.
                if ((!SaveManager.tutorialEnabled || SaveManager.playerLevel != 1 || g.enemies.spawner.ticks >= 1500) && !GameScene.invincible) {
                    g.player.onHit();
                }
            }
            if (this.sprites[a] != null && !this.sprites[a].alive) {
                // Swap-remove: the last particle fills this slot and a steps back, so the moved
                // particle is still updated in this pass.
                this.sprites[a] = this.sprites[this.count - 1];
                this.sprites[this.count - 1] = null;
                this.count--;
                a--;
            }
        }
    }

    public void clearAll() {
        if (this.sprites != null) {
            for (int a = 0; a < this.sprites.length; a++) {
                this.sprites[a] = null;
            }
        }
        this.count = 0;
    }

    public void addAimed(int type, float x, float y, float force, float angle, int behave) {
        // Bearing from the particle to the player in degrees plus the given offset; with offset 0,
        // a particle at (100, 0) and the player at (100, 200) gives atan2(0, 200) = 0, so it moves
        // straight down toward the player at force.
        float angleVal = angle + (float) Math.atan2(x - (Player.posX + GameScene.parallaxX), Player.posY - y) * 180.0f / 3.1415f;
        float angleRad = (3.1415f * angleVal) / 180.0f;
        addSprite(type, x, y, (float) ((-Math.sin(angleRad)) * force), (float) (force * Math.cos(angleRad)), angleVal, behave);
    }
}
