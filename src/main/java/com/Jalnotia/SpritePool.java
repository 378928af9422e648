/*
 * Keeps the live enemies in a fixed-size array, along with the bitmap frame sets they are built
 * from. loadFrames fills one of fourteen frame slots on demand. spawn builds an enemy from a kind
 * code and gives it the matching slot. updateAll runs the spawner, moves every enemy, removes dead
 * ones and counts those inside the play box. Live enemies are kept packed in sprites[0] to
 * spriteCount-1: spawn appends at spriteCount, and updateAll fills gaps from the end. A frame set
 * has to be loaded before the enemies that use it are spawned, and spawner must be assigned before
 * updateAll or clear runs.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.boss.Boss;
import com.Jalnotia.boss.BossEnemy;
import com.Jalnotia.boss.Enemy;
import com.Jalnotia.boss.FirstBoss;
import com.Jalnotia.boss.FirstBoss2;
import com.Jalnotia.boss.GunnerEnemy;
import com.Jalnotia.boss.SecondBoss;
import com.Jalnotia.boss.SecondBoss2;
import com.Jalnotia.boss.SlidingTurret;
import com.Jalnotia.boss.SpreadEnemy;
import com.Jalnotia.boss.SpreadTurret;
import com.Jalnotia.boss.SweepEnemy;
import com.Jalnotia.boss.SwooperEnemy;
import com.Jalnotia.boss.WaveSpawner;

public class SpritePool {
    /**
     * Capacity is fixed by the constructor. Only indices below spriteCount are in use, and slots
     * above it are set to null by removal or clear.
     */
    public Enemy[] sprites; // Pooled sprites
    /**
     * Fourteen slots indexed by frame set. Slot 0 is shared by every regular enemy kind in spawn,
     * and each boss code reads its own slot. A slot stays null until loadFrames fills it, and
     * clearFrames empties them all again.
     */
    Bitmap[][] frames = new Bitmap[14][];   // Enemy frame arrays
    /**
     * updateAll calls this before any enemy moves, and clear asks it to load again.
     */
    WaveSpawner spawner;  // Sprite manager
    /**
     * It is static, so the count is shared by every SpritePool and can be read without an
     * instance. It is both the number of live enemies and the next free index in sprites.
     */
    public static int spriteCount = 0;  // Active sprite count
    /**
     * Rebuilt from zero on each updateAll pass, so it only reflects enemies still alive after that
     * tick's move.
     */
    public static int hitCount = 0; // Sprites inside the play area
    int cursor = 0;

    /**
     * capacity caps how many enemies can be alive at once; spawn ignores requests beyond it.
     */
    public SpritePool(int capacity) {
        sprites = new Enemy[capacity];
    }

    // Clear frames
    public void clearFrames() {
        // Drops every bitmap reference, then the slot itself, so the next loadFrames call for any
        // kind sees null and builds the set again.
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                for (int j = 0; j < frames[i].length; j++)
                    frames[i][j] = null;
            }
            // Nulling the slot is what lets loadFrames reload it. Emptying only the inner array
            // would leave its null check false, and the entries would stay null.
            frames[i] = null;
        }
    }

    // Spawn sprite
    public void spawn(int kind, float x, float y, float param, int id) {
        // When the pool is full, the request is dropped rather than overwriting a live enemy.
        if (spriteCount >= sprites.length) return;
        // Regular enemy codes come in blocks of ten, and the last digit picks the variant passed
        // as the fifth argument: kind 12 builds a GunnerEnemy with variant 3, and kind 26 builds a
        // SweepEnemy with variant 7. All of them share frames[0]. param is truncated to int, so
        // 2.9 becomes 2.
        switch (kind) {
            case 0: sprites[spriteCount] = new SwooperEnemy(frames[0], x, y, (int)param, 1, id); break;
            case 1: sprites[spriteCount] = new SwooperEnemy(frames[0], x, y, (int)param, 2, id); break;
            case 2: sprites[spriteCount] = new SwooperEnemy(frames[0], x, y, (int)param, 3, id); break;
            case 3: sprites[spriteCount] = new SwooperEnemy(frames[0], x, y, (int)param, 4, id); break;
            case 4: sprites[spriteCount] = new SwooperEnemy(frames[0], x, y, (int)param, 5, id); break;
            case 5: sprites[spriteCount] = new SwooperEnemy(frames[0], x, y, (int)param, 6, id); break;
            case 10: sprites[spriteCount] = new GunnerEnemy(frames[0], x, y, (int)param, 1, id); break;
            case 11: sprites[spriteCount] = new GunnerEnemy(frames[0], x, y, (int)param, 2, id); break;
            case 12: sprites[spriteCount] = new GunnerEnemy(frames[0], x, y, (int)param, 3, id); break;
            case 13: sprites[spriteCount] = new GunnerEnemy(frames[0], x, y, (int)param, 4, id); break;
            case 14: sprites[spriteCount] = new GunnerEnemy(frames[0], x, y, (int)param, 5, id); break;
            case 15: sprites[spriteCount] = new GunnerEnemy(frames[0], x, y, (int)param, 6, id); break;
            case 20: sprites[spriteCount] = new SweepEnemy(frames[0], x, y, (int)param, 1, id); break;
            case 21: sprites[spriteCount] = new SweepEnemy(frames[0], x, y, (int)param, 2, id); break;
            case 22: sprites[spriteCount] = new SweepEnemy(frames[0], x, y, (int)param, 3, id); break;
            case 23: sprites[spriteCount] = new SweepEnemy(frames[0], x, y, (int)param, 4, id); break;
            case 24: sprites[spriteCount] = new SweepEnemy(frames[0], x, y, (int)param, 5, id); break;
            case 25: sprites[spriteCount] = new SweepEnemy(frames[0], x, y, (int)param, 6, id); break;
            case 26: sprites[spriteCount] = new SweepEnemy(frames[0], x, y, (int)param, 7, id); break;
            case 27: sprites[spriteCount] = new SweepEnemy(frames[0], x, y, (int)param, 8, id); break;
            case 30: sprites[spriteCount] = new SpreadEnemy(frames[0], x, y, (int)param, 1, id); break;
            case 31: sprites[spriteCount] = new SpreadEnemy(frames[0], x, y, (int)param, 2, id); break;
            case 32: sprites[spriteCount] = new SpreadEnemy(frames[0], x, y, (int)param, 3, id); break;
            case 40: sprites[spriteCount] = new SlidingTurret(frames[0], x, y, (int)param, 1, id); break;
            case 41: sprites[spriteCount] = new SlidingTurret(frames[0], x, y, (int)param, 2, id); break;
            case 42: sprites[spriteCount] = new SlidingTurret(frames[0], x, y, (int)param, 3, id); break;
            case 50: sprites[spriteCount] = new SpreadTurret(frames[0], x, y, (int)param, 1, id); break;
            case 51: sprites[spriteCount] = new SpreadTurret(frames[0], x, y, (int)param, 2, id); break;
            case 52: sprites[spriteCount] = new SpreadTurret(frames[0], x, y, (int)param, 3, id); break;
            // Codes 101 to 112 build bosses without param or variant. Each reads the slot that
            // loadFrames(code - 99) fills: code 101 uses frames[1] from loadFrames(2), and code
            // 106 uses frames[3] from loadFrames(7).
            case 101: sprites[spriteCount] = new BossEnemy(frames[1], x, y, id); break;
            case 102: sprites[spriteCount] = new FirstBoss(frames[2], x, y, id); break;
            case 103: sprites[spriteCount] = new SecondBoss(frames[4], x, y, id); break;
            case 104: sprites[spriteCount] = new Boss(frames[6], x, y, id); break;
            case 105: sprites[spriteCount] = new FirstBoss2(frames[5], x, y, id); break;
            case 106: sprites[spriteCount] = new SecondBoss2(frames[3], x, y, id); break;
            case 107: sprites[spriteCount] = new BossEnemy(frames[7], x, y, id); break;
            case 108: sprites[spriteCount] = new FirstBoss(frames[8], x, y, id); break;
            case 109: sprites[spriteCount] = new SecondBoss(frames[10], x, y, id); break;
            case 110: sprites[spriteCount] = new Boss(frames[12], x, y, id); break;
            case 111: sprites[spriteCount] = new FirstBoss2(frames[11], x, y, id); break;
            case 112: sprites[spriteCount] = new SecondBoss2(frames[9], x, y, id); break;
        }
        // Advancing the count places the new enemy at the end of the range that drawAll and
        // updateAll walk, and makes the next spawn write one slot further on.
        spriteCount++;
    }

    // Load frames
    public void loadFrames(int kind, Resources res) {
        // Each kind fills its slot only while that slot is still null, so repeated calls cost
        // nothing after the first. Kind 1 fills frames[0] for regular enemies. Kinds 2 to 13 fill
        // the slot read by boss code kind + 99 in spawn, which is why the slot numbers below are
        // out of order.
        switch (kind) {
            case 1:{
                if (frames[0] == null) {
                    // Several entries are horizontal mirrors of entries loaded just above, so
                    // their sources must be filled first. Indices 11, 12, 16 and 17 are never
                    // assigned and stay null.
                    frames[0]=new Bitmap[35];              // Create array
                    frames[0][0] =  ResourceBitmaps.getBitmapById(2130837785);
                    frames[0][1] =  ResourceBitmaps.getBitmapById(2130837786);
                    frames[0][2] =  ResourceBitmaps.getBitmapById(2130837787);
                    frames[0][3] =  ResourceBitmaps.getBitmapById(2130837788);
                    frames[0][4] =  ResourceBitmaps.getBitmapById(2130837789);
                    frames[0][5] =  ResourceBitmaps.getBitmapById(2130837790);
                    frames[0][6] =  GraphicsUtil.flipHorizontal(frames[0][3]);
                    frames[0][7] =  GraphicsUtil.flipHorizontal(frames[0][4]);
                    frames[0][8] =  GraphicsUtil.flipHorizontal(frames[0][5]);
                    frames[0][9] =  ResourceBitmaps.getBitmapById(2130837791);
                    frames[0][10] = ResourceBitmaps.getBitmapById(2130837792);
                    frames[0][13] = ResourceBitmaps.getBitmapById(2130837795);
                    frames[0][14] = GraphicsUtil.flipHorizontal(frames[0][9]);
                    frames[0][15] = GraphicsUtil.flipHorizontal(frames[0][10]);
                    frames[0][18] = GraphicsUtil.flipHorizontal(frames[0][13]);
                    frames[0][19] = ResourceBitmaps.getBitmapById(2130837796);
                    frames[0][20] = ResourceBitmaps.getBitmapById(2130837797);
                    frames[0][21] = ResourceBitmaps.getBitmapById(2130837798);
                    frames[0][22] = ResourceBitmaps.getBitmapById(2130837799);
                    frames[0][23] = ResourceBitmaps.getBitmapById(2130837800);
                    frames[0][24] = GraphicsUtil.flipHorizontal(frames[0][19]);
                    frames[0][25] = GraphicsUtil.flipHorizontal(frames[0][20]);
                    frames[0][26] = GraphicsUtil.flipHorizontal(frames[0][21]);
                    frames[0][27] = GraphicsUtil.flipHorizontal(frames[0][22]);
                    frames[0][28] = GraphicsUtil.flipHorizontal(frames[0][23]);
                    frames[0][29] = ResourceBitmaps.getBitmapById(2130837801);
                    frames[0][30] = GraphicsUtil.flipHorizontal(frames[0][29]);
                    frames[0][31] = ResourceBitmaps.getBitmapById(2130837802);
                    frames[0][32] = GraphicsUtil.flipHorizontal(frames[0][31]);
                    frames[0][33] = ResourceBitmaps.getBitmapById(2130837803);
                    frames[0][34] = GraphicsUtil.flipHorizontal(frames[0][33]);
                }
                break;
            }
            case 2:{
                if (frames[1] == null) {
                    frames[1]=new Bitmap[11];               // Create array
                    // The whole array is handed to the enemy that spawn builds, so an entry's
                    // index is how it is found. Entries must keep their positions even when two of
                    // them load the same resource.
                    frames[1][0] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837526));
                    frames[1][1] = ResourceBitmaps.getBitmapById(2130837529);
                    frames[1][2] = ResourceBitmaps.getBitmapById(2130838019);
                    frames[1][3] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837530));
                    frames[1][4] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837531));
                    frames[1][5] = ResourceBitmaps.getBitmapById(2130837532);
                    frames[1][6]=  ResourceBitmaps.getBitmapById(2130837533);
                    frames[1][7] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837534));
                    frames[1][8] = ResourceBitmaps.getBitmapById(2130837535);
                    frames[1][9] = ResourceBitmaps.getBitmapById(2130837521);
                    frames[1][10] = ResourceBitmaps.getBitmapById(2130838019);
                }
                break;
            }
            case 3:{
                if (frames[2] == null) {
                    frames[2] = new Bitmap[6];              // Create array
                    frames[2][0] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837519));
                    frames[2][1] = ResourceBitmaps.getBitmapById(2130837520);
                    frames[2][2] = ResourceBitmaps.getBitmapById(2130837536);
                    frames[2][3] = ResourceBitmaps.getBitmapById(2130837547);
                    frames[2][4] = ResourceBitmaps.getBitmapById(2130837553);
                    frames[2][5] = ResourceBitmaps.getBitmapById(2130838019);
                }
                break;
            }
            case 4:{
                if (frames[4] == null) {
                    frames[4] = new Bitmap[8];              // Create array
                    frames[4][0] = ResourceBitmaps.getBitmapById(2130837548);
                    frames[4][1] = ResourceBitmaps.getBitmapById(2130837549);
                    frames[4][2] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837550));
                    frames[4][3] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837551));
                    frames[4][4] = ResourceBitmaps.getBitmapById(2130837552);
                    frames[4][5] = ResourceBitmaps.getBitmapById(2130837546);
                    frames[4][6] = ResourceBitmaps.getBitmapById(2130837545);
                    frames[4][7] = ResourceBitmaps.getBitmapById(2130838019);
                }
                break;
            }
            case 5:{
                if (frames[6] == null) {
                    frames[6] = new Bitmap[14];             // Create array
                    frames[6][0] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837557));
                    frames[6][1] = ResourceBitmaps.getBitmapById(2130837558);
                    // Index 2 is the mirror of index 1, so index 1 has to be filled before it.
                    frames[6][2] = GraphicsUtil.flipHorizontal(frames[6][1]);
                    frames[6][3] = ResourceBitmaps.getBitmapById(2130837559);
                    frames[6][4] = ResourceBitmaps.getBitmapById(2130837560);
                    frames[6][5] = ResourceBitmaps.getBitmapById(2130837561);
                    frames[6][6] = ResourceBitmaps.getBitmapById(2130837562);
                    frames[6][7] = ResourceBitmaps.getBitmapById(2130837563);
                    frames[6][8] = ResourceBitmaps.getBitmapById(2130837564);
                    frames[6][9] = ResourceBitmaps.getBitmapById(2130837565);
                    frames[6][10]= ResourceBitmaps.getBitmapById(2130838019);
                    frames[6][11]= ResourceBitmaps.getBitmapById(2130837546);
                    frames[6][12]= ResourceBitmaps.getBitmapById(2130837545);
                    frames[6][13]= ResourceBitmaps.getBitmapById(2130837553);
                }
                break;
            }
            case 6:{
                if (frames[5] == null) {
                    frames[5]=new Bitmap[8];                // Create array
                    frames[5][0] = ResourceBitmaps.getBitmapById(2130838019);
                    frames[5][1] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837554));
                    frames[5][2] = ResourceBitmaps.getBitmapById(2130837555);
                    frames[5][3] = GraphicsUtil.flipHorizontal(ResourceBitmaps.getBitmapById(2130837555));
                    frames[5][4] = ResourceBitmaps.getBitmapById(2130838019);
                    frames[5][5] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837556));
                    frames[5][6] = ResourceBitmaps.getBitmapById(2130837546);
                    frames[5][7] = ResourceBitmaps.getBitmapById(2130837545);
                }
                break;
            }
            case 7:{
                if (frames[3] == null) {
                    frames[3] = new Bitmap[12];             // Create array
                    frames[3][0] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837537));
                    frames[3][1] = GraphicsUtil.flipHorizontal(ResourceBitmaps.getBitmapById(2130837539));
                    frames[3][2] = ResourceBitmaps.getBitmapById(2130837539);
                    frames[3][3] = GraphicsUtil.flipHorizontal(ResourceBitmaps.getBitmapById(2130837541));
                    frames[3][4] = ResourceBitmaps.getBitmapById(2130837541);
                    frames[3][5] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837542));
                    frames[3][6] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837543));
                    frames[3][7] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837544));
                    frames[3][8] = ResourceBitmaps.getBitmapById(2130837547);
                    frames[3][9] = ResourceBitmaps.getBitmapById(2130837553);
                    frames[3][10]= ResourceBitmaps.getBitmapById(2130837545);
                    frames[3][11]= ResourceBitmaps.getBitmapById(2130838019);
                }
                break;
            }
            case 8:{
                if (frames[7] == null) {
                    frames[7] = new Bitmap[11];             // Create array
                    frames[7][0] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837567));
                    frames[7][1] = ResourceBitmaps.getBitmapById(2130837568);
                    frames[7][2] = ResourceBitmaps.getBitmapById(2130837569);
                    frames[7][3] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837570));
                    frames[7][4] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837571));
                    frames[7][5] = ResourceBitmaps.getBitmapById(2130837572);
                    frames[7][6] = ResourceBitmaps.getBitmapById(2130837573);
                    frames[7][7] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837574));
                    frames[7][8] = ResourceBitmaps.getBitmapById(2130837575);
                    frames[7][9] = ResourceBitmaps.getBitmapById(2130837566);
                    frames[7][10] = ResourceBitmaps.getBitmapById(2130838019);
                }
                break;
            }
            case 9:{
                if (frames[8] == null) {
                    frames[8] = new Bitmap[6];              // Create array
                    frames[8][0] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837576));
                    frames[8][1] = ResourceBitmaps.getBitmapById(2130837577);
                    frames[8][2] = ResourceBitmaps.getBitmapById(2130837578);
                    frames[8][3] = ResourceBitmaps.getBitmapById(2130837547);
                    frames[8][4] = ResourceBitmaps.getBitmapById(2130837553);
                    frames[8][5] = ResourceBitmaps.getBitmapById(2130838019);
                }
                break;
            }
            case 10: {
                if (frames[10] == null) {
                    // Same shape as the slot filled by kind 4: the first five entries come from
                    // different resources, and the last three are the same loads.
                    frames[10] = new Bitmap[8];             // Create array
                    frames[10][0] = ResourceBitmaps.getBitmapById(2130837586);
                    frames[10][1] = ResourceBitmaps.getBitmapById(2130837587);
                    frames[10][2] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837588));
                    frames[10][3] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837589));
                    frames[10][4] = ResourceBitmaps.getBitmapById(2130837590);
                    frames[10][5] = ResourceBitmaps.getBitmapById(2130837546);
                    frames[10][6] = ResourceBitmaps.getBitmapById(2130837545);
                    frames[10][7] = ResourceBitmaps.getBitmapById(2130838019);
                }
                break;
            }
            case 11: {
                if (frames[12] == null) {
                    // Same layout as the slot filled by kind 5: only indices 0 to 2 differ, and
                    // indices 3 to 13 load the same resources in the same order.
                    frames[12] = new Bitmap[14];            // Create array
                    frames[12][0] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837527));
                    frames[12][1] = ResourceBitmaps.getBitmapById(2130837528);
                    frames[12][2] = GraphicsUtil.flipHorizontal(frames[12][1]);
                    frames[12][3] = ResourceBitmaps.getBitmapById(2130837559);
                    frames[12][4] = ResourceBitmaps.getBitmapById(2130837560);
                    frames[12][5] = ResourceBitmaps.getBitmapById(2130837561);
                    frames[12][6] = ResourceBitmaps.getBitmapById(2130837562);
                    frames[12][7] = ResourceBitmaps.getBitmapById(2130837563);
                    frames[12][8] = ResourceBitmaps.getBitmapById(2130837564);
                    frames[12][9] = ResourceBitmaps.getBitmapById(2130837565);
                    frames[12][10]= ResourceBitmaps.getBitmapById(2130838019);
                    frames[12][11]= ResourceBitmaps.getBitmapById(2130837546);
                    frames[12][12]= ResourceBitmaps.getBitmapById(2130837545);
                    frames[12][13]= ResourceBitmaps.getBitmapById(2130837553);
                }
                break;
            }
            case 12: {
                if (frames[11] == null) {
                    frames[11] = new Bitmap[8];             // Create array
                    frames[11][0] = ResourceBitmaps.getBitmapById(2130838019);
                    frames[11][1] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837522));
                    frames[11][2] = ResourceBitmaps.getBitmapById(2130837523);
                    frames[11][3] = GraphicsUtil.flipHorizontal(ResourceBitmaps.getBitmapById(2130837523));
                    frames[11][4] = ResourceBitmaps.getBitmapById(2130838019);
                    frames[11][5] = ResourceBitmaps.getBitmapById(2130837525);
                    frames[11][6] = ResourceBitmaps.getBitmapById(2130837546);
                    frames[11][7] = ResourceBitmaps.getBitmapById(2130837545);
                }
                break;
            }
            case 13: {
                if (frames[9] == null) {
                    frames[9] = new Bitmap[12];             // Create array
                    frames[9][0] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837579));
                    frames[9][1] = GraphicsUtil.flipHorizontal(ResourceBitmaps.getBitmapById(2130837580));
                    frames[9][2] = ResourceBitmaps.getBitmapById(2130837580);
                    // Index 4 is loaded before index 3 because index 3 is its horizontal mirror.
                    frames[9][4] = ResourceBitmaps.getBitmapById(2130837582);
                    frames[9][3] = GraphicsUtil.flipHorizontal(frames[9][4]);
                    frames[9][5] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837583));
                    frames[9][6] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837584));
                    frames[9][7] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(2130837585));
                    frames[9][8] = ResourceBitmaps.getBitmapById(2130837547);
                    frames[9][9] = ResourceBitmaps.getBitmapById(2130837553);
                    frames[9][10]= ResourceBitmaps.getBitmapById(2130837545);
                    frames[9][11]= ResourceBitmaps.getBitmapById(2130838019);
                }
                break;
            }
        }
    }

    // Load all frames
    public void loadAllFrames(Resources res) {
        // Slot 0 is loaded on every call because every regular enemy uses it. The second call
        // loads only the boss set for the current background: backgroundIndex 3 gives
        // loadFrames(4), which fills frames[4] for spawn code 103. If backgroundIndex + 1 falls
        // outside 2 to 13, no boss set is loaded.
        loadFrames(1, res);
        loadFrames(GameScene.backgroundIndex + 1, res);
    }

    // Draw all sprites
    public void drawAll(Canvas canvas, Paint paint) {
        for (int i = 0; i < spriteCount; i++) {
            // A nonzero hitState draws the enemy with GameView.brightPaint instead of the given
            // paint and counts down by one per drawn frame. A hitState of 3 gives three bright
            // frames before normal drawing resumes.
            if (sprites[i].hitState == 0)
                sprites[i].draw(canvas, paint);
            else {
                sprites[i].draw(canvas, GameView.brightPaint);
                sprites[i].hitState--;
            }
        }
    }

    // Update all sprites
    public void updateAll(ParticlePool particles) {
        // The spawner runs first. The loop re-reads spriteCount at each step, so any enemy added
        // to this pool during that call is moved in the same pass.
        spawner.update(this);
        hitCount = 0;
        for (int i = 0; i < spriteCount; i++) {
            sprites[i].move(particles);
            // Removal copies the last live enemy into slot i and shrinks the range, so order is
            // not kept. i-- makes the loop revisit slot i, so the copied enemy, which had not
            // moved yet this tick, still moves once. Example: with 3 enemies and slot 0 dead, slot
            // 0 takes the old slot 2, the count drops to 2, and the loop reruns index 0. If the
            // dead enemy is the last one, it is simply nulled.
            if (! sprites[i].alive) {
                sprites[i] = sprites[spriteCount-1];
                sprites[spriteCount-1] = null;
                spriteCount--;
                i--;
                continue;
            }
            // The bounds are strict, so an enemy at exactly posX 20 or posY 700 is not counted.
            if (sprites[i].posX > 20 && sprites[i].posX < 460 &&
                    sprites[i].posY > 100 && sprites[i].posY < 700) hitCount++;
        }
    }

    // Clear sprite array
    public void clear() {
        // Nulls every slot, not only those below spriteCount, and resets the counters before
        // spawner.load() runs, so that call sees an empty pool.
        for (int i = 0; i < sprites.length; i++) sprites[i] = null;
        spriteCount = 0;
        cursor = 0;
        hitCount = 0;
        spawner.load();
    }

    // Pick random sprite
    public Enemy pickRandom() {
        // Java's % keeps the sign of nextInt(), giving a value from -(spriteCount-1) to
        // spriteCount-1, and Math.abs folds it into 0 to spriteCount-1. For example, nextInt() =
        // -7 with 3 enemies gives -1, which becomes index 1. An empty pool returns null.
        return spriteCount>0 ? sprites[Math.abs(GameView.random.nextInt() % spriteCount)] : null;
    }
}  // End of class
