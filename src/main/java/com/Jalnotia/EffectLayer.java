/*
 * Keeps a fixed pool of projectile and effect entities, spawns them into free slots with preloaded
 * bitmap frame sets, and each frame advances, collision-tests and draws them. loadFrames must run
 * before spawn, because spawn hands frames[k] arrays to the entity constructors and unloaded sets
 * are null. update advances each live entity, tests it against the enemy sprites, calls onHit on
 * the first hit and frees slots whose entity is no longer alive. tickEffects advances entities
 * without collision checks, and clearEffects empties the pool while the loaded frames stay.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

import com.Jalnotia.effects.Bomb;
import com.Jalnotia.effects.Bullet;
import com.Jalnotia.effects.Entity;
import com.Jalnotia.effects.Missile;
import com.Jalnotia.effects.Serpent;

public class EffectLayer {
    /**
     * Pool slots, where null marks a free slot; the size is fixed by the constructor, so spawn
     * requests made while every slot is full are dropped.
     */
    Entity[] effects;
    /**
     * Frame sets indexed by set id rather than by spawn type; loadFrames fills indexes 0-2 and
     * 7-12 and leaves 3-6 null.
     */
    Bitmap[][] frames = new Bitmap[13][];

    public EffectLayer(int capacity) {
        effects = new Entity[capacity];
    }

    /**
     * Nulls the bitmaps inside each set but keeps the inner arrays and their lengths; loadFrames
     * allocates new inner arrays anyway, so a reload does not depend on these.
     */
    public void clearFrames() {
        for (int i=0; i<frames.length; i++) {
            if (frames[i] != null) {
                for (int j=0; j<frames[i].length; j++) frames[i][j] = null;
            }
        }
    }

    /**
     * Uses the first null slot. The position is offset by GameScene.parallaxX, e.g. x=100 with
     * parallaxX=40 stores 140. A type with no case (e.g. 4) still reaches the return, so the slot
     * stays null and nothing spawns.
     */
    public void spawn(int type, float x, float y, int dir, float speed) {
        for (int i=0; i<effects.length; i++) {
            if (effects[i] == null) {
                float spawnX = x + GameScene.parallaxX;
                switch (type) {
                    case 1: effects[i] = new Bullet(frames[0], spawnX, y, dir, speed, 0); break;
                    case 2: effects[i] = new Missile(frames[1], spawnX, y, dir, speed, 0); break;
                    case 3: effects[i] = new Bullet(frames[2], spawnX, y, dir, speed, 1); break;
                    case 7: effects[i] = new Bullet(frames[7], spawnX, y, dir, speed, 1); break;
                    // Bomb types read Player.animFrame at spawn time; types 8, 9 and 10 map to
                    // frame sets 8, 11 and 12.
                    case 8: effects[i] = new Bomb(frames[8], spawnX, y, dir, speed, Player.animFrame); break;
                    case 9: effects[i] = new Bomb(frames[11], spawnX, y, dir, speed, Player.animFrame); break;
                    case 10: effects[i] = new Bomb(frames[12], spawnX, y, dir, speed, Player.animFrame); break;
                    case 11: effects[i] = new Serpent(frames[10], spawnX, y, dir, speed); break;
                }
                // Returning here fills at most one slot per call.
                return;
            }
        }
    }

    /**
     * Bitmaps come from ResourceBitmaps.getBitmapById, not from res. Set sizes are 2, 2, 1, 1, 10,
     * 10, 10, 4 and 6 for indexes 0, 1, 2, 7, 8, 11, 12, 9 and 10.
     */
    public void loadFrames(Resources res) {
        frames[0] = new Bitmap[2];
        frames[0][0] = ResourceBitmaps.getBitmapById(R.drawable.lord_shot);
        frames[0][1] = ResourceBitmaps.getBitmapById(R.drawable.orb_shot);
        frames[1] = new Bitmap[2];
        frames[1][0] = ResourceBitmaps.getBitmapById(R.drawable.lord_heart);
        frames[1][1] = ResourceBitmaps.getBitmapById(R.drawable.orb_heart);
        frames[2] = new Bitmap[1];
        frames[2][0] = ResourceBitmaps.getBitmapById(R.drawable.soldier_fire);
        frames[7] = new Bitmap[1];
        frames[7][0] = ResourceBitmaps.getBitmapById(R.drawable.raven_fire);
        frames[8] = new Bitmap[10];
        frames[8][0] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_1);
        frames[8][1] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_2);
        frames[8][2] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_3);
        frames[8][3] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_4);
        frames[8][4] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_5);
        frames[8][5] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_6);
        frames[8][6] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_7);
        frames[8][7] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_8);
        frames[8][8] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_9);
        frames[8][9] = ResourceBitmaps.getBitmapById(R.drawable.warrior_bomb_explode_10);
        frames[11] = new Bitmap[10];
        frames[11][0] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_1);
        frames[11][1] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_2);
        frames[11][2] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_3);
        frames[11][3] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_4);
        frames[11][4] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_5);
        frames[11][5] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_6);
        frames[11][6] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_7);
        frames[11][7] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_8);
        frames[11][8] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_9);
        frames[11][9] = ResourceBitmaps.getBitmapById(R.drawable.raven_bomb_explode_10);
        frames[12] = new Bitmap[10];
        frames[12][0] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_1);
        frames[12][1] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_2);
        frames[12][2] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_3);
        frames[12][3] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_4);
        frames[12][4] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_5);
        frames[12][5] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_6);
        frames[12][6] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_7);
        frames[12][7] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_8);
        frames[12][8] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_9);
        frames[12][9] = ResourceBitmaps.getBitmapById(R.drawable.lord_bomb_explode_10);
        frames[9] = new Bitmap[4];
        frames[9][0] = ResourceBitmaps.getBitmapById(R.drawable.boss_bomb_explode_1);
        frames[9][1] = ResourceBitmaps.getBitmapById(R.drawable.boss_bomb_explode_2);
        frames[9][2] = ResourceBitmaps.getBitmapById(R.drawable.boss_bomb_explode_3);
        frames[9][3] = ResourceBitmaps.getBitmapById(R.drawable.boss_bomb_explode_4);
        frames[10] = new Bitmap[6];
        frames[10][0] = ResourceBitmaps.getBitmapById(R.drawable.whip_lord_1);
        frames[10][1] = ResourceBitmaps.getBitmapById(R.drawable.whip_lord_2);
        frames[10][2] = ResourceBitmaps.getBitmapById(R.drawable.whip_lord_3);
        frames[10][3] = ResourceBitmaps.getBitmapById(R.drawable.whip_lord_4);
        frames[10][4] = ResourceBitmaps.getBitmapById(R.drawable.whip_lord_5);
        frames[10][5] = ResourceBitmaps.getBitmapById(R.drawable.whip_lord_6);
    }

    /**
     * Draws in slot order, so an entity in a later slot paints over one in an earlier slot.
     */
    public void draw(Canvas canvas, Paint paint) {
        for (int i=0; i<effects.length; i++) {
            if (effects[i] != null) {
                effects[i].draw(canvas, paint);
            }
        }
    }

    public void update(GameScene engine) {
        for (int i=0; i<effects.length; i++) {
            if (effects[i] != null) {
                // The entity moves first, so the hit test below uses its new position.
                effects[i].update(engine);
                // This assumes engine.enemies.sprites holds at least SpritePool.spriteCount
                // entries.
                for (int j=0; j<SpritePool.spriteCount; j++) {
                    // Reads the entity's own scale on each pass, so a zero set by the tutorial
                    // check affects only that one sprite test.
                    float scale = effects[i].scale;
                    // Inside these position ranges on background 1 the collision size drops to zero
                    if (SaveManager.tutorialEnabled && GameScene.backgroundIndex == 1) {
                        int pos = engine.enemies.spawner.ticks;
                        // Bounds are exclusive: ticks=520 zeroes the size, while 500 and 550 keep
                        // the entity's scale.
                        if ((pos > 500 && pos < 550) || (pos > 1250 && pos < 1290)) {
                            scale = 0f;
                        }
                    }
                    // Tests the effect's position and scale against sprite j; the break makes each
                    // entity call onHit at most once per update, on the first sprite that reports
                    // a hit.
                    if (engine.enemies.sprites[j].checkHit(effects[i].x, effects[i].y, scale, engine)) {
                        effects[i].onHit(engine);
                        break;
                    }
                }
                // Checked after both update and onHit, so an entity that dies in either is freed
                // in the same pass and its slot can be reused by the next spawn.
                if (!effects[i].alive) effects[i] = null;
            }
        }
    }

    /**
     * Empties every slot but keeps frames, so spawn can run again without reloading.
     */
    public void clearEffects() {
        for (int i=0; i<effects.length; i++) {
            effects[i] = null;
        }
    }

    /**
     * Advances each entity with a null engine and no collision test, freeing slots whose entity
     * stops being alive.
     */
    public void tickEffects() {
        for (int i=0; i<effects.length; i++) {
            if (effects[i] != null) {
                effects[i].update(null);
                if (!effects[i].alive) effects[i] = null;
            }
        }
    }
}
