/*
 * Schedules enemy bullet patterns tick by tick. Each spawn method takes the current tick count and
 * an enemy position, and on the exact ticks its if/else chain names it queues shots through
 * ParticlePool.addSpriteAngled. Before firing, the spawn point is placed by setOffset, which moves
 * the shared posX/posY from the enemy position to one of three muzzle points picked by enemy type,
 * the mirrored flag and a corner code. All fields are static and shared: posX/posY are overwritten
 * on every setOffset call, step carries a volley counter across ticks in several patterns, and
 * running is assigned once a pattern's last volley has passed. The chains test exact tick values,
 * so a pattern must be called once per tick with a rising count or volleys are skipped.
 */
package com.Jalnotia.effects;

import com.Jalnotia.ParticlePool;

public class BulletPattern {
    /**
     * Spawn point read by every addSpriteAngled call here. Each spawn method resets it to the raw
     * enemy position, and setOffset may then move it, so it holds whatever the last setOffset
     * wrote. A volley must be queued straight after the setOffset for its own corner, before any
     * other corner is chosen.
     */
    public static float posX;
    public static float posY;

    /**
     * Chooses which offset layout setOffset uses for each enemy type. Nothing in this class
     * assigns it, so it must be set before a pattern runs, and it stays in force for every later
     * call.
     */
    public static boolean mirrored = false;
    /**
     * Assigned by the spawn methods once ticks passes the end of their schedule. This class never
     * reads it, so acting on it is left to the caller.
     */
    public static boolean running = true;

    //for getting offset after a bunch of ticks.
    public static int step = 0;

    // Moves the spawn point onto the enemy's muzzle: corner 9 is the centre, 7 the left side, 8 the right side.
    public static void setOffset(float posX, float posY, byte enemyType, byte corner) {
        // The result goes into the static fields rather than being returned. The BulletPattern.
        // qualifier is required because the parameters posX and posY shadow the fields; a bare
        // posX = ... would only change the local copy. For an enemyType with no case, or a corner
        // other than 7, 8 or 9, nothing is written and the fields keep their previous values. In
        // the spawn methods that means the raw enemy position or the last corner set.
        switch (enemyType)
        {
            case 1:
                // Mirrored type 1 pushes all three points further out than the plain layout. For
                // an enemy at (200, 300), corner 7 lands at (113, 395) when mirrored but at (120,
                // 343) in the plain layout, and corner 9 at (201, 435) against (202, 380).
                if(mirrored) {
                    if(corner == 9) {
                        BulletPattern.posX = posX + 1;
                        BulletPattern.posY = 135 + posY;
                    }
                    else if(corner == 7) {
                        BulletPattern.posX = posX - 87;
                        BulletPattern.posY = 95 + posY;
                    }
                    else if (corner == 8) {
                        BulletPattern.posX = 87 + posX;
                        BulletPattern.posY = 95 + posY;
                    }
                }
                else {
                    if (corner == 9) {
                        BulletPattern.posX = 2 + posX;
                        BulletPattern.posY = 80 + posY;
                    }
                    else if(corner == 7) {
                        BulletPattern.posX = posX - 80;
                        BulletPattern.posY = 43 + posY;
                    }
                    else if (corner == 8) {
                        BulletPattern.posX = 80 + posX;
                        BulletPattern.posY = 43 + posY;
                    }
                }
                break;
            // In the mirrored type 2 layout, corners 7 and 8 sit at x minus and plus 100 with y
            // minus 100, while corner 9 is x - 1, y + 116.
            case 2:
                if(mirrored) {
                    if (corner == 9) {
                        BulletPattern.posX = posX - 1;
                        BulletPattern.posY = posY + 116;
                    }
                   else if(corner == 7) {
                        BulletPattern.posX = posX - 100;
                        BulletPattern.posY = posY - 100;
                    }
                    else if (corner == 8) {
                        BulletPattern.posX = 100 + posX;
                        BulletPattern.posY = posY - 100;
                    }
                }
                else {
                    if (corner == 9) {
                        BulletPattern.posX = posX - 1;
                        BulletPattern.posY = posY + 116;
                    }
                }
                break;
            // Type 3 keeps the side corners symmetric at x ± 79 in both layouts. Mirroring only
            // raises the y offsets, to 147 for corner 9 and 94 for the sides, in place of 86 and
            // 52.
            case 3:
                if(mirrored) {
                    if (corner == 9) {
                        BulletPattern.posX = posX;
                        BulletPattern.posY = posY + 147;
                    }
                    else if(corner == 7) {
                        BulletPattern.posX = posX - 79;
                        BulletPattern.posY = posY + 94;
                    }
                    else if (corner == 8) {
                        BulletPattern.posX = 79 + posX;
                        BulletPattern.posY = posY + 94;
                    }
                }
                else {
                    if (corner == 9) {
                        BulletPattern.posX = posX;
                        BulletPattern.posY = posY + 86;
                    }
                    else if (corner == 7) {
                        BulletPattern.posX = posX - 79;
                        BulletPattern.posY = posY + 52;
                    }
                    else if (corner == 8) {
                        BulletPattern.posX = 79 + posX;
                        BulletPattern.posY = posY + 52;
                    }
                }
                break;
            case 4:
                if(mirrored) {
                    if(corner == 9) {
                        // The constant chains fold to one offset each: posX - 98 + 100 is posX + 2
                        // and posY - 141 + 60 is posY - 81. Corner 9 is the same in both type 4
                        // layouts.
                        BulletPattern.posX = posX - 98 + 100;
                        BulletPattern.posY = posY - 141 + 60;
                    }
                    else if(corner == 7) {
                        // -102 - 80 + 52 folds to -130 and -69 + 127 to +58, so the mirrored side
                        // corners sit at (x - 130, y + 58) and (x + 130, y + 58).
                        BulletPattern.posX = posX - 102 - 80 + 52;
                        BulletPattern.posY = posY - 69 + 127;
                    }
                    else if(corner == 8) {
                        BulletPattern.posX = 80 + posX + 50;
                        BulletPattern.posY = posY - 69 + 127;
                    }
                }
                else {
                    if(corner == 9) {
                        BulletPattern.posX = posX - 98 + 100;
                        BulletPattern.posY = posY - 141 + 60;
                    }
                    else if(corner == 7) {
                        // The plain type 4 sides fold to (x - 58, y + 19) for corner 7 and (x +
                        // 62, y + 19) for corner 8.
                        BulletPattern.posX = posX - 98 + 40;
                        BulletPattern.posY = posY - 141 + 160;
                    }
                    else if(corner == 8) {
                        BulletPattern.posX = posX - 98 + 160;
                        BulletPattern.posY = posY - 141 + 160;
                    }
                }

                break;
            case 5:
                if(mirrored) {
                    // Mirrored type 5 puts corner 9 at y + 129 (24 + 48 + 57) against y + 81 in
                    // the plain layout. The side corners fold to (x - 56, y + 54) and (x + 56, y +
                    // 54) and are identical in both layouts.
                    if(corner == 9) {
                        BulletPattern.posX = posX;
                        BulletPattern.posY = posY + 24 + 48 + 57;
                    }
                    else if(corner == 7) {
                        BulletPattern.posX = posX - 73 + 17;
                        BulletPattern.posY = posY - 83 + 137;
                    }
                    else if(corner == 8) {
                        BulletPattern.posX = posX - 73 + 129;
                        BulletPattern.posY = posY - 83 + 137;
                    }
                }
                else {
                    if(corner == 9) {
                        BulletPattern.posX = posX;
                        BulletPattern.posY = posY + 81;
                    }
                    else if(corner == 7) {
                        BulletPattern.posX = posX - 73 + 17;
                        BulletPattern.posY = posY - 83 + 137;
                    }
                    else if(corner == 8) {
                        BulletPattern.posX = posX - 73 + 129;
                        BulletPattern.posY = posY - 83 + 137;
                    }
                }
                break;
            case 6:
                if(mirrored) {
                    if(corner == 9) {
                        // Type 6 folds to x - 2 for the centre and to x - 66 and x + 62 for the
                        // sides. The mirrored layout adds the extra 89.6f to y, giving y + 157.6
                        // for corner 9 against y + 68 in the plain layout. The float literal makes
                        // the whole sum float arithmetic.
                        BulletPattern.posX = posX - 86 + 84;
                        BulletPattern.posY = posY - 70 + 28 + 89.6f + 110;
                    }
                    else if(corner == 7) {
                        BulletPattern.posX = posX - 86 + 20;
                        BulletPattern.posY = posY - 70 + 28 + 89.6f + 122;
                    }
                    else if(corner == 8) {
                        BulletPattern.posX = posX - 86 + 148;
                        BulletPattern.posY = posY - 70 + 28 + 89.6f + 122;
                    }
                }
                else {
                    if(corner == 9) {
                        BulletPattern.posX = posX - 86 + 84;
                        BulletPattern.posY = posY - 70 + 28 + 110;
                    }
                    else if(corner == 7) {
                        BulletPattern.posX = posX - 86 + 20;
                        BulletPattern.posY = posY - 70 + 28 + 122;
                    }
                    else if(corner == 8) {
                        BulletPattern.posX = posX - 86 + 148;
                        BulletPattern.posY = posY - 70 + 28 + 122;
                    }
                }
                break;
        }
    }

    /**
     * Over one run this fires three five-shot fans at ticks 8, 16 and 24, a four-shot burst on
     * each odd tick from 61 to 79, and paired three-shot bursts from 110 to 152. It then swings
     * shots from the two side corners from 186 to 206 and assigns running from tick 220 on.
     */
    public static void spawnSpread(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        // Resetting to the raw enemy position first means an enemy type with no offset case still
        // fires from (x, y), not from the point set by a previous call.
        posX = x;
        posY = y;
        // Corner 9 is computed on every call, even on ticks that queue nothing. Branches that fire
        // from the side corners call setOffset again before each shot.
        setOffset(x, y, enemyType, (byte)9);
        // Each fan has five shots: the middle one passes 13 as the fourth argument and the outer
        // pairs pass 12 and 11. The fifth arguments are spread 3 apart around 45 here, around 0 at
        // tick 16 and around -45 at tick 24.
        if(ticks == 8) {
            pool.addSpriteAngled(0, posX, posY, 13, 45, 1);
            pool.addSpriteAngled(0, posX, posY, 12, 42, 1);
            pool.addSpriteAngled(0, posX, posY, 12, 48, 1);
            pool.addSpriteAngled(0, posX, posY, 11, 39, 1);
            pool.addSpriteAngled(0, posX, posY, 11, 51, 1);
        }
        else if(ticks == 16) {
            pool.addSpriteAngled(0, posX, posY, 13, 0, 1);
            pool.addSpriteAngled(0, posX, posY, 12, -3, 1);
            pool.addSpriteAngled(0, posX, posY, 12,  3, 1);
            pool.addSpriteAngled(0, posX, posY, 11, -6, 1);
            pool.addSpriteAngled(0, posX, posY, 11,  6, 1);
        }
        else if(ticks == 24) {
            pool.addSpriteAngled(0, posX, posY, 13, -45, 1);
            pool.addSpriteAngled(0, posX, posY, 12, -42, 1);
            pool.addSpriteAngled(0, posX, posY, 12, -48, 1);
            pool.addSpriteAngled(0, posX, posY, 11, -39, 1);
            pool.addSpriteAngled(0, posX, posY, 11, -51, 1);
        }
        else if(ticks > 60 && ticks < 80) {
            if(ticks % 2 == 1) {
                pool.addSpriteAngled(1, posX, posY, 20, -30, 1);
                pool.addSpriteAngled(1, posX, posY, 20, -10, 1);
                pool.addSpriteAngled(1, posX, posY, 20,  10, 1);
                pool.addSpriteAngled(1, posX, posY, 20,  30, 1);
            }
        }
        else if(ticks == 110) {
            pool.addSpriteAngled(2, posX, posY, 14, -40, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -44, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -36, 1);
        }
        else if(ticks == 112) {
            pool.addSpriteAngled(2, posX, posY, 14, -40, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -44, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -36, 1);
        }
        else if(ticks == 115) {
            pool.addSpriteAngled(2, posX, posY, 14, -20,  1);
            pool.addSpriteAngled(2, posX, posY, 14, -24,  1);
            pool.addSpriteAngled(2, posX, posY, 14, -16,  1);
        }
        else if(ticks == 117) {
            pool.addSpriteAngled(2, posX, posY, 14, -20,  1);
            pool.addSpriteAngled(2, posX, posY, 14, -24,  1);
            pool.addSpriteAngled(2, posX, posY, 14, -16,  1);
        }
        else if(ticks == 120) {
            pool.addSpriteAngled(2, posX, posY, 14,   0,  1);
            pool.addSpriteAngled(2, posX, posY, 14,  -4,  1);
            pool.addSpriteAngled(2, posX, posY, 14,   4,  1);
        }
        else if(ticks == 122) {
            pool.addSpriteAngled(2, posX, posY, 14,   0,  1);
            pool.addSpriteAngled(2, posX, posY, 14,  -4,  1);
            pool.addSpriteAngled(2, posX, posY, 14,   4,  1);
        }
        else if(ticks == 125) {
            pool.addSpriteAngled(2, posX, posY, 14, 20, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 24, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 16, 1);
        }
        else if(ticks == 127) {
            pool.addSpriteAngled(2, posX, posY, 14, 20, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 24, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 16, 1);
        }
        else if(ticks == 130) {
            pool.addSpriteAngled(2, posX, posY, 14, 40, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 44, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 36, 1);
        }
        else if(ticks == 132) {
            pool.addSpriteAngled(2, posX, posY, 14, 40, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 44, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 36, 1);
        }
        else if(ticks == 135) {
            pool.addSpriteAngled(2, posX, posY, 14, 20, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 24, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 16, 1);
        }
        else if(ticks == 137) {
            pool.addSpriteAngled(2, posX, posY, 14, 20, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 24, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 16, 1);
        }
        else if(ticks == 140) {
            pool.addSpriteAngled(2, posX, posY, 14, 0, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -4, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 4, 1);
        }
        else if(ticks == 142) {
            pool.addSpriteAngled(2, posX, posY, 14, 0, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -4, 1);
            pool.addSpriteAngled(2, posX, posY, 14, 4, 1);
        }
        else if(ticks == 145) {
            pool.addSpriteAngled(2, posX, posY, 14, -20, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -24, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -16, 1);
        }
        else if(ticks == 147) {
            pool.addSpriteAngled(2, posX, posY, 14, -20, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -24, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -16, 1);
        }
        else if(ticks == 150) {
            pool.addSpriteAngled(2, posX, posY, 14, -40, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -44, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -36, 1);
        }
        else if(ticks == 152) {
            pool.addSpriteAngled(2, posX, posY, 14, -40, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -44, 1);
            pool.addSpriteAngled(2, posX, posY, 14, -36, 1);
        }
        else if(ticks > 185 && ticks <= 190) {
            // count runs from 1 on tick 186 to 5 on tick 190. The corner 8 shot steps from -20 to
            // -100 and the corner 7 shot from 20 to 100. Each add needs its own setOffset just
            // before it, because both corners share posX/posY.
            int count = ticks - 185;
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(4, posX, posY, 20, -count*20, 1);
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(4, posX, posY, 20, count*20, 1);
        }
        else if(ticks > 190 && ticks <= 206) {
            // count = 195 - ticks is 4 on tick 191, reaches 0 at 195 and ends at -11 on tick 206.
            // The pair swings back through the middle and out the other side: at 206 corner 8 gets
            // 220 and corner 7 gets -220.
            int count = 195 - ticks;
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(4, posX, posY, 20, -count*20, 1);
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(4, posX, posY, 20, count*20, 1);
        }

        else if(ticks >= 220) running = false;
    }

    /**
     * Same opening fans and odd-tick bursts as spawnSpread, but it skips the paired bursts and
     * goes straight to a two-corner swing from tick 111 to 131.
     */
    public static void spawnSpreadMirrored(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks == 8) {
            pool.addSpriteAngled(0, posX, posY, 13, 45, 1);
            pool.addSpriteAngled(0, posX, posY, 12, 42, 1);
            pool.addSpriteAngled(0, posX, posY, 12, 48, 1);
            pool.addSpriteAngled(0, posX, posY, 11, 39, 1);
            pool.addSpriteAngled(0, posX, posY, 11, 51, 1);
        }
        else if(ticks == 16) {
            pool.addSpriteAngled(0, posX, posY, 13, 0, 1);
            pool.addSpriteAngled(0, posX, posY, 12, -3, 1);
            pool.addSpriteAngled(0, posX, posY, 12,  3, 1);
            pool.addSpriteAngled(0, posX, posY, 11, -6, 1);
            pool.addSpriteAngled(0, posX, posY, 11,  6, 1);
        }
        else if(ticks == 24) {
            pool.addSpriteAngled(0, posX, posY, 13, -45, 1);
            pool.addSpriteAngled(0, posX, posY, 12, -42, 1);
            pool.addSpriteAngled(0, posX, posY, 12, -48, 1);
            pool.addSpriteAngled(0, posX, posY, 11, -39, 1);
            pool.addSpriteAngled(0, posX, posY, 11, -51, 1);
        }
        else if(ticks > 60 && ticks < 80) {
            if(ticks % 2 == 1) {
                pool.addSpriteAngled(1, posX, posY, 20, -30, 1);
                pool.addSpriteAngled(1, posX, posY, 20, -10, 1);
                pool.addSpriteAngled(1, posX, posY, 20,  10, 1);
                pool.addSpriteAngled(1, posX, posY, 20,  30, 1);
            }
        }
        else if(ticks > 110 && ticks <= 115) {
            // count is 1 on tick 111 and 5 on tick 115, so the corner 8 shot steps from -20 to
            // -100.
            int count = ticks - 110;
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(4, posX, posY, 20, -count*20, 1);
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(4, posX, posY, 20,  count*15, 1);
        }
        else if(ticks > 115 && ticks <= 131) {
            // count = 110 - ticks is -6 on tick 116 and -21 on tick 131. The corner 8 value climbs
            // from 120 to 420 and the corner 7 value falls from -120 to -420.
            int count = 110 - ticks;
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(4, posX, posY, 20, -count*20, 1);
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(4, posX, posY, 20, count*20, 1);
        }

        else if(ticks >= 150) running = true;
    }

    /**
     * Same schedule as spawnSpreadMirrored with the first argument of each addSpriteAngled call
     * raised by one: 1 for the fans, 2 for the odd-tick bursts and 5 for the corner swing.
     */
    public static void spawnSpreadLeft(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks == 8) {
            pool.addSpriteAngled(1, posX, posY, 13, 45, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 42, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 48, 1);
            pool.addSpriteAngled(1, posX, posY, 11, 39, 1);
            pool.addSpriteAngled(1, posX, posY, 11, 51, 1);
        }
        else if(ticks == 16) {
            pool.addSpriteAngled(1, posX, posY, 13, 0, 1);
            pool.addSpriteAngled(1, posX, posY, 12, -3, 1);
            pool.addSpriteAngled(1, posX, posY, 12,  3, 1);
            pool.addSpriteAngled(1, posX, posY, 11, -6, 1);
            pool.addSpriteAngled(1, posX, posY, 11,  6, 1);
        }
        else if(ticks == 24) {
            pool.addSpriteAngled(1, posX, posY, 13, -45, 1);
            pool.addSpriteAngled(1, posX, posY, 12, -42, 1);
            pool.addSpriteAngled(1, posX, posY, 12, -48, 1);
            pool.addSpriteAngled(1, posX, posY, 11, -39, 1);
            pool.addSpriteAngled(1, posX, posY, 11, -51, 1);
        }
        else if(ticks > 60 && ticks < 80) {
            if(ticks % 2 == 1) {
                pool.addSpriteAngled(2, posX, posY, 20, -30, 1);
                pool.addSpriteAngled(2, posX, posY, 20, -10, 1);
                pool.addSpriteAngled(2, posX, posY, 20,  10, 1);
                pool.addSpriteAngled(2, posX, posY, 20,  30, 1);
            }
        }
        else if(ticks > 110 && ticks <= 115) {
            // Ticks 111 to 115 give count 1 to 5, so corner 8 fires from -20 to -100 and corner 7
            // from 20 to 100, each after its own setOffset.
            int count = ticks - 110;
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(5, posX, posY, 20, -count*20, 1);
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(5, posX, posY, 20, count*20, 1);
        }
        else if(ticks > 115 && ticks <= 131) {
            // From tick 116, count turns negative (-6 down to -21). Corner 8 goes from 120 to 420
            // and corner 7 from -120 to -420.
            int count = 110 - ticks;
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(5, posX, posY, 20, -count*20, 1);
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(5, posX, posY, 20, count*20, 1);
        }

        else if(ticks >= 150) running = false;
    }

    /**
     * Variant of spawnSpread whose later phases start ten ticks sooner: odd-tick bursts from 51 to
     * 69, paired bursts from 100 to 142 and the corner swing from 176 to 196. Every first argument
     * is one higher than in spawnSpread, and the paired bursts run the same -40 to 40 and back
     * sequence.
     */
    public static void spawnSpreadRight(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks == 8) {
            pool.addSpriteAngled(1, posX, posY, 13, 45, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 42, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 48, 1);
            pool.addSpriteAngled(1, posX, posY, 11, 39, 1);
            pool.addSpriteAngled(1, posX, posY, 11, 51, 1);
        }
        else if(ticks == 16) {
            pool.addSpriteAngled(1, posX, posY, 13, 0, 1);
            pool.addSpriteAngled(1, posX, posY, 12, -3, 1);
            pool.addSpriteAngled(1, posX, posY, 12,  3, 1);
            pool.addSpriteAngled(1, posX, posY, 11, -6, 1);
            pool.addSpriteAngled(1, posX, posY, 11,  6, 1);
        }
        else if(ticks == 24) {
            pool.addSpriteAngled(1, posX, posY, 13, -45, 1);
            pool.addSpriteAngled(1, posX, posY, 12, -42, 1);
            pool.addSpriteAngled(1, posX, posY, 12, -48, 1);
            pool.addSpriteAngled(1, posX, posY, 11, -39, 1);
            pool.addSpriteAngled(1, posX, posY, 11, -51, 1);
        }
        else if(ticks > 50 && ticks < 70) {
            if(ticks % 2 == 1) {
                pool.addSpriteAngled(2, posX, posY, 20, -30, 1);
                pool.addSpriteAngled(2, posX, posY, 20, -10, 1);
                pool.addSpriteAngled(2, posX, posY, 20,  10, 1);
                pool.addSpriteAngled(2, posX, posY, 20,  30, 1);
            }
        }
        else if(ticks == 100) {
            // Each step of the sweep fires on one tick and again two ticks later, with five ticks
            // between steps. The centre value runs -40, -20, 0, 20, 40 and back to -40 by tick
            // 142.
            pool.addSpriteAngled(3, posX, posY, 14, -40, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -44, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -36, 1);
        }
        else if(ticks == 102) {
            pool.addSpriteAngled(3, posX, posY, 14, -40, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -44, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -36, 1);
        }
        else if(ticks == 105) {
            pool.addSpriteAngled(3, posX, posY, 14, -20,  1);
            pool.addSpriteAngled(3, posX, posY, 14, -24,  1);
            pool.addSpriteAngled(3, posX, posY, 14, -16,  1);
        }
        else if(ticks == 107) {
            pool.addSpriteAngled(3, posX, posY, 14, -20,  1);
            pool.addSpriteAngled(3, posX, posY, 14, -24,  1);
            pool.addSpriteAngled(3, posX, posY, 14, -16,  1);
        }
        else if(ticks == 110) {
            pool.addSpriteAngled(3, posX, posY, 14,   0,  1);
            pool.addSpriteAngled(3, posX, posY, 14,  -4,  1);
            pool.addSpriteAngled(3, posX, posY, 14,   4,  1);
        }
        else if(ticks == 112) {
            pool.addSpriteAngled(3, posX, posY, 14,   0,  1);
            pool.addSpriteAngled(3, posX, posY, 14,  -4,  1);
            pool.addSpriteAngled(3, posX, posY, 14,   4,  1);
        }
        else if(ticks == 115) {
            pool.addSpriteAngled(3, posX, posY, 14, 20, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 24, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 16, 1);
        }
        else if(ticks == 117) {
            pool.addSpriteAngled(3, posX, posY, 14, 20, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 24, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 16, 1);
        }
        else if(ticks == 120) {
            pool.addSpriteAngled(3, posX, posY, 14, 40, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 44, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 36, 1);
        }
        else if(ticks == 122) {
            pool.addSpriteAngled(3, posX, posY, 14, 40, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 44, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 36, 1);
        }
        else if(ticks == 125) {
            pool.addSpriteAngled(3, posX, posY, 14, 20, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 24, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 16, 1);
        }
        else if(ticks == 127) {
            pool.addSpriteAngled(3, posX, posY, 14, 20, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 24, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 16, 1);
        }
        else if(ticks == 130) {
            pool.addSpriteAngled(3, posX, posY, 14, 0, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -4, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 4, 1);
        }
        else if(ticks == 132) {
            pool.addSpriteAngled(3, posX, posY, 14, 0, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -4, 1);
            pool.addSpriteAngled(3, posX, posY, 14, 4, 1);
        }
        else if(ticks == 135) {
            pool.addSpriteAngled(3, posX, posY, 14, -20, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -24, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -16, 1);
        }
        else if(ticks == 137) {
            pool.addSpriteAngled(3, posX, posY, 14, -20, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -24, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -16, 1);
        }
        else if(ticks == 140) {
            pool.addSpriteAngled(3, posX, posY, 14, -40, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -44, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -36, 1);
        }
        else if(ticks == 142) {
            pool.addSpriteAngled(3, posX, posY, 14, -40, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -44, 1);
            pool.addSpriteAngled(3, posX, posY, 14, -36, 1);
        }
        else if(ticks > 175 && ticks <= 180) {
            // Ticks 176 to 180 give count 1 to 5: the same swing as in spawnSpread, ten ticks
            // earlier.
            int count = ticks - 175;
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(5, posX, posY, 20, -count*20, 1);
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(5, posX, posY, 20, count*20, 1);
        }
        else if(ticks > 180 && ticks <= 196) {
            // count = 185 - ticks is 4 at tick 181 and -11 at 196, so on the last tick corner 8
            // gets 220 and corner 7 gets -220.
            int count = 185 - ticks;
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(5, posX, posY, 20, -count*20, 1);
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(5, posX, posY, 20, count*20, 1);
        }

        else if(ticks >= 210) running = true;
    }

    /**
     * Two small fans at ticks 20 and 30, a 64-shot ring at 70 and a 30-shot block at 110. Then six
     * five-shot fans from 150 to 225, turned step by step with the shared step counter. running is
     * assigned from tick 240.
     */
    public static void spawnRings(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks == 20) {
            // Four shots: two at 0 with fourth arguments 10 and 12, and one each at 20 and -20
            // with 11.
            pool.addSpriteAngled(1, posX, posY, 10, 0, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 0, 1);
            pool.addSpriteAngled(1, posX, posY, 11, 20, 1);
            pool.addSpriteAngled(1, posX, posY, 11, -20, 1);
        }
        else if(ticks == 30) {
            // Six shots in symmetric pairs at ±6, ±25 and ±30, all with fourth argument 12.
            pool.addSpriteAngled(1, posX, posY, 12, 6,  1);
            pool.addSpriteAngled(1, posX, posY, 12, -6, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 30,  1);
            pool.addSpriteAngled(1, posX, posY, 12, -30, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 25,  1);
            pool.addSpriteAngled(1, posX, posY, 12, -25, 1);
        }
        else if(ticks == 70) {
            // 8 × 8 = 64 shots. i picks one of eight groups 45 apart, covering 0 to 315. Within a
            // group, j adds 5 to the fifth argument and 1 to the fourth. Group 0 spans -20 to 15
            // with fourth arguments 6 to 13; group 7 spans 295 to 330.
            for(int i = 0; i < 8; i++) {
                for(int j = 0; j < 8; j++) {
                    pool.addSpriteAngled(8, posX, posY, j + 6, i*45+j*5-20, 1);
                }
            }
        }
        else if(ticks == 110) {
            // 5 × 6 = 30 shots. Each row i starts 24 lower (40, 16, -8, -32, -56), and within a
            // row j steps 2 lower and raises the fourth argument by 1. The last shot is at -66
            // with fourth argument 13.
            for(int i = 0; i < 5; i++) {
                for(int j = 0; j < 6; j++) {
                    pool.addSpriteAngled(5, posX, posY, j + 8, 40-i*24-j*2, 1);
                }
            }
        }
        else if(ticks >= 150 && ticks <= 230) {
            // Fires on ticks divisible by 15: 150, 165, 180, 195, 210 and 225. step goes from 0 to
            // 5, turning each five-shot fan 15 lower: the first spans 45 to 33, the last -30 to
            // -42.
            if(ticks % 15 == 0) {
                for(int i = 0; i < 5; i++) {
                    pool.addSpriteAngled(2, posX, posY, 10, 45-i*3-step*15, 1);
                }
                // step is static and shared with the other patterns that use it, so it carries the
                // turn from one call to the next. This phase assumes it starts at zero.
                step++;
            }
            // 230 is not a multiple of 15, so no fan fires on that tick. The counter is only
            // cleared if a call arrives with ticks exactly 230.
            if(ticks == 230) step = 0;
        }
        else if(ticks >= 240) running = false;
    }

    /**
     * Same four volleys at 20, 30, 70 and 110 as spawnRings, without the rotating fans, and its
     * schedule ends at tick 130 rather than 240.
     */
    public static void spawnRingsFast(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks == 20) {
            pool.addSpriteAngled(1, posX, posY, 10, 0, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 0, 1);
            pool.addSpriteAngled(1, posX, posY, 11, 20, 1);
            pool.addSpriteAngled(1, posX, posY, 11, -20, 1);
        }
        else if(ticks == 30) {
            pool.addSpriteAngled(1, posX, posY, 12, 6,  1);
            pool.addSpriteAngled(1, posX, posY, 12, -6, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 30,  1);
            pool.addSpriteAngled(1, posX, posY, 12, -30, 1);
            pool.addSpriteAngled(1, posX, posY, 12, 25,  1);
            pool.addSpriteAngled(1, posX, posY, 12, -25, 1);
        }
        else if(ticks == 70) {
            // The same 64-shot ring as spawnRings: eight groups 45 apart, with fourth arguments 6
            // to 13 within each group.
            for(int i = 0; i < 8; i++) {
                for(int j = 0; j < 8; j++) {
                    pool.addSpriteAngled(8, posX, posY, j + 6, i*45+j*5-20, 1);
                }
            }
        }
        else if(ticks == 110) {
            for(int i = 0; i < 5; i++) {
                for(int j = 0; j < 6; j++) {
                    pool.addSpriteAngled(5, posX, posY, j + 8, 40-i*24-j*2, 1);
                }
            }
        }
        else if(ticks >= 130) running = true;
    }

    /**
     * Same schedule as spawnRingsFast with different first arguments: 2 for both fans, 9 for the
     * 64-shot ring and 6 for the 30-shot block.
     */
    public static void spawnRingsSlow(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks == 20) {
            pool.addSpriteAngled(2, posX, posY, 10, 0, 1);
            pool.addSpriteAngled(2, posX, posY, 12, 0, 1);
            pool.addSpriteAngled(2, posX, posY, 11, 20, 1);
            pool.addSpriteAngled(2, posX, posY, 11, -20, 1);
        }
        else if(ticks == 30) {
            pool.addSpriteAngled(2, posX, posY, 12, 6,  1);
            pool.addSpriteAngled(2, posX, posY, 12, -6, 1);
            pool.addSpriteAngled(2, posX, posY, 12, 30,  1);
            pool.addSpriteAngled(2, posX, posY, 12, -30, 1);
            pool.addSpriteAngled(2, posX, posY, 12, 25,  1);
            pool.addSpriteAngled(2, posX, posY, 12, -25, 1);
        }
        else if(ticks == 70) {
            for(int i = 0; i < 8; i++) {
                for(int j = 0; j < 8; j++) {
                    pool.addSpriteAngled(9, posX, posY, j + 6, i*45+j*5-20, 1);
                }
            }
        }
        else if(ticks == 110) {
            for(int i = 0; i < 5; i++) {
                for(int j = 0; j < 6; j++) {
                    pool.addSpriteAngled(6, posX, posY, j + 8, 40-i*24-j*2, 1);
                }
            }
        }
        else if(ticks >= 130) running = false;
    }

    /**
     * Five phases: interleaved fans from 24 to 36, side-corner rows from 76 to 80, and full rings
     * from each side corner from 120 to 132. Then comes a double fan from 170 to 190 and three
     * eight-shot rows at 230, 260 and 290 that move further apart. running is assigned from tick
     * 300.
     */
    public static void spawnRowsRepeating(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks >= 24 && ticks <= 36) {
            // Ticks 24, 30 and 36 fire six shots at 50, 30, 10, -10, -30 and -50. Ticks 27 and 33
            // fire five shots from 40 to -40 that fall between them.
            if(ticks % 6 == 0) {
                for(int i = 0; i < 6; i++) {
                    pool.addSpriteAngled(2, posX, posY, 10, 50 - i*20, 1);
                }
            }
            else if(ticks % 6 == 3) {
                for(int i = 0; i < 5; i++) {
                    pool.addSpriteAngled(3, posX, posY, 10, 40 - i*20, 1);
                }
            }
        }
        else if(ticks >= 76 && ticks <= 80) {
            // Ticks 76, 78 and 80 fire with step 0, 1 and 2. Each volley sends four shots from
            // each side corner, both using 34 - j*20 - step*4: step 0 gives 34, 14, -6, -26 and
            // step 2 gives 26, 6, -14, -34.
            if(ticks % 2 == 0) {
                for(int j = 0; j < 4; j++) {
                    // setOffset is called for every shot, because the corner 8 call on the
                    // previous iteration overwrote posX/posY.
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(6, posX, posY, 11, 30 - j*20 + 4 - step*4, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(6, posX, posY, 11, 30 - j*20 + 4 - step*4, 1);
                }
                step++;
            }
            // step++ has already run on tick 80, so this returns it to zero for the next pattern
            // that uses it.
            if(ticks == 80) step = 0;
        }
        else if(ticks >= 120 && ticks < 136) {
            // Ticks 120 and 124 fire twelve-shot rings (0 to 330, 30 apart) from corner 7, and
            // ticks 128 and 132 fire the same rings from corner 8. The ticks < 128 and >= 128
            // tests stop both ifs from firing on one tick.
            if((ticks % 8 == 0 || ticks % 8 == 4) && ticks < 128)
            {
                for(int i = 0; i < 12; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(3, posX, posY, 11, i*30, 1);
                }
            }
            if((ticks % 8 == 0 || ticks % 8 == 4) && ticks >= 128) {
                for(int i = 0; i < 12; i++) {
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(3, posX, posY, 11, i*30, 1);
                }
            }
        }
        else if(ticks >= 170 && ticks <= 190) {
            // Eleven volleys on the even ticks 170 to 190. Each pairs -45, -35, -25, -15 with 45,
            // 35, 25, 15 from the centre point, all with fourth argument 14.
            if(ticks % 2 == 0) {
                for(int i = 0; i < 4; i++) {
                    pool.addSpriteAngled(6, posX, posY, 14, i*10-45, 1);
                    pool.addSpriteAngled(6, posX, posY, 14, 45-i*10, 1);
                }
            }
        }
        else if(ticks == 230) {
            // Eight shots 3 apart, from 10 down to -11.
            for(int i = 0; i < 8; i++) {
                pool.addSpriteAngled(9, posX, posY, 10, 10-i*3, 1);
            }
        }
        else if(ticks == 260) {
            // Two rows of eight shots 3 apart: 30 down to 9 and -10 down to -31.
            for(int i = 0; i < 8; i++) {
                pool.addSpriteAngled(9, posX, posY, 10, 30-i*3, 1);
                pool.addSpriteAngled(9, posX, posY, 10, -10-i*3, 1);
            }
        }
        else if(ticks == 290) {
            // The rows move further out: 50 down to 29 and -30 down to -51.
            for(int i = 0; i < 8; i++) {
                pool.addSpriteAngled(9, posX, posY, 10, 50-i*3, 1);
                pool.addSpriteAngled(9, posX, posY, 10, -30-i*3, 1);
            }
        }
        else if(ticks >= 300) running = false;
    }

    /**
     * Shares its first three phases with spawnRowsRepeating, then fires only one eight-shot row at
     * tick 170 and ends its schedule at 180.
     */
    public static void spawnRowsAlternating(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks >= 24 && ticks <= 36) {
            if(ticks % 6 == 0) {
                for(int i = 0; i < 6; i++) {
                    pool.addSpriteAngled(2, posX, posY, 10, 50 - i*20, 1);
                }
            }
            else if(ticks % 6 == 3) {
                for(int i = 0; i < 5; i++) {
                    pool.addSpriteAngled(3, posX, posY, 10, 40 - i*20, 1);
                }
            }
        }
        else if(ticks >= 76 && ticks <= 80) {
            // Ticks 76, 78 and 80 with step 0 to 2, mirroring the same rows from both side corners
            // as in spawnRowsRepeating.
            if(ticks % 2 == 0) {
                for(int j = 0; j < 4; j++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(6, posX, posY, 11, 30 - j*20 + 4 - step*4, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(6, posX, posY, 11, 30 - j*20 + 4 - step*4, 1);
                }
                step++;
            }
            // Clears step after the tick-80 increment. This relies on a call arriving on exactly
            // that tick.
            if(ticks == 80) step = 0;
        }
        else if(ticks >= 120 && ticks < 136) {
            if((ticks % 8 == 0 || ticks % 8 == 4) && ticks < 128)
            {
                for(int i = 0; i < 12; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(3, posX, posY, 11, i*30, 1);
                }
            }
            // The second half of the ring phase, ticks 128 and 132, moves the twelve-shot rings to
            // corner 8.
            if((ticks % 8 == 0 || ticks % 8 == 4) && ticks >= 128) {
                for(int i = 0; i < 12; i++) {
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(3, posX, posY, 11, i*30, 1);
                }
            }
        }
        else if(ticks == 170) {
            // Only the first of spawnRowsRepeating's closing rows: eight shots from 10 down to
            // -11.
            for(int i = 0; i < 8; i++) {
                pool.addSpriteAngled(9, posX, posY, 10, 10-i*3, 1);
            }
        }
        else if(ticks >= 180) running = true;
    }

    /**
     * Same schedule as spawnRowsAlternating with each first argument one higher: 3 and 4 for the
     * fans, 7 for the corner rows, 4 for the rings and 10 for the closing row.
     */
    public static void spawnRowsB(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks >= 24 && ticks <= 36) {
            if(ticks % 6 == 0) {
                for(int i = 0; i < 6; i++) {
                    pool.addSpriteAngled(3, posX, posY, 10, 50 - i*20, 1);
                }
            }
            else if(ticks % 6 == 3) {
                for(int i = 0; i < 5; i++) {
                    pool.addSpriteAngled(4, posX, posY, 10, 40 - i*20, 1);
                }
            }
        }
        else if(ticks >= 76 && ticks <= 80) {
            if(ticks % 2 == 0) {
                for(int j = 0; j < 4; j++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(7, posX, posY, 11, 30 - j*20 + 4 - step*4, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(7, posX, posY, 11, 30 - j*20 + 4 - step*4, 1);
                }
                step++;
            }
            // Returns step to zero after the third corner-row volley.
            if(ticks == 80) step = 0;
        }
        else if(ticks >= 120 && ticks < 136) {
            if((ticks % 8 == 0 || ticks % 8 == 4) && ticks < 128)
            {
                for(int i = 0; i < 12; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(4, posX, posY, 11, i*30, 1);
                }
            }
            if((ticks % 8 == 0 || ticks % 8 == 4) && ticks >= 128) {
                for(int i = 0; i < 12; i++) {
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(4, posX, posY, 11, i*30, 1);
                }
            }
        }
        else if(ticks == 170) {
            for(int i = 0; i < 8; i++) {
                pool.addSpriteAngled(10, posX, posY, 10, 10-i*3, 1);
            }
        }
        else if(ticks >= 180) running = false;
    }
    /**
     * Same schedule as spawnRowsRepeating with each first argument one higher: 3 and 4 for the
     * fans, 7 for the corner rows and the double fan, 4 for the rings and 10 for the closing rows.
     */
    public static void spawnRowsC(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks >= 24 && ticks <= 36) {
            if(ticks % 6 == 0) {
                for(int i = 0; i < 6; i++) {
                    pool.addSpriteAngled(3, posX, posY, 10, 50 - i*20, 1);
                }
            }
            else if(ticks % 6 == 3) {
                for(int i = 0; i < 5; i++) {
                    pool.addSpriteAngled(4, posX, posY, 10, 40 - i*20, 1);
                }
            }
        }
        else if(ticks >= 76 && ticks <= 80) {
            if(ticks % 2 == 0) {
                for(int j = 0; j < 4; j++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(7, posX, posY, 11, 30 - j*20 + 4 - step*4, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(7, posX, posY, 11, 30 - j*20 + 4 - step*4, 1);
                }
                step++;
            }
            // Returns step to zero after the increment on tick 80.
            if(ticks == 80) step = 0;
        }
        else if(ticks >= 120 && ticks < 136) {
            if((ticks % 8 == 0 || ticks % 8 == 4) && ticks < 128)
            {
                for(int i = 0; i < 12; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(4, posX, posY, 11, i*30, 1);
                }
            }
            if((ticks % 8 == 0 || ticks % 8 == 4) && ticks >= 128) {
                for(int i = 0; i < 12; i++) {
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(4, posX, posY, 11, i*30, 1);
                }
            }
        }
        else if(ticks >= 170 && ticks <= 190) {
            // Eleven even-tick volleys pairing -45 to -15 with 45 to 15, as in spawnRowsRepeating.
            if(ticks % 2 == 0) {
                for(int i = 0; i < 4; i++) {
                    pool.addSpriteAngled(7, posX, posY, 14, i*10-45, 1);
                    pool.addSpriteAngled(7, posX, posY, 14, 45-i*10, 1);
                }
            }
        }
        else if(ticks == 230) {
            for(int i = 0; i < 8; i++) {
                pool.addSpriteAngled(10, posX, posY, 10, 10-i*3, 1);
            }
        }
        else if(ticks == 260) {
            for(int i = 0; i < 8; i++) {
                pool.addSpriteAngled(10, posX, posY, 10, 30-i*3, 1);
                pool.addSpriteAngled(10, posX, posY, 10, -10-i*3, 1);
            }
        }
        else if(ticks == 290) {
            for(int i = 0; i < 8; i++) {
                pool.addSpriteAngled(10, posX, posY, 10, 50-i*3, 1);
                pool.addSpriteAngled(10, posX, posY, 10, -30-i*3, 1);
            }
        }
        else if(ticks >= 300) running = true;
    }

    /**
     * Rotating rings from 20 to 36 and a stream from both side corners from 70 to 90. Mirrored
     * corner fans follow at 130, 150 and 170, then a second corner stream from 200 to 220, with
     * running assigned from tick 230.
     */
    public static void spawnSweep(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks >= 20 && ticks <= 36) {
            // Ticks 20, 24, 28, 32 and 36 give step 0 to 4. Each ring is 18 shots 20 apart, turned
            // a further 20 per step, and the fourth argument rises by 3 per step. The last ring
            // uses 20 and starts at 80.
            if(ticks % 4 == 0) {
                for(int i = 0; i < 18; i++) {
                    pool.addSpriteAngled(10, posX, posY, step*3+8, i*20+(step*20), 1);
                }
                step++;
            }
            // Runs after the increment on tick 36 and returns step to zero.
            if(ticks == 36) step = 0;
        }
        else if(ticks >= 70 && ticks <= 90) {
            // Fires on all 21 ticks: corner 7 at 0, -20, -40, -60 and corner 8 at the mirrored 0,
            // 20, 40, 60.
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(2, posX, posY, 16,  0, 1);
            pool.addSpriteAngled(2, posX, posY, 16, -20, 1);
            pool.addSpriteAngled(2, posX, posY, 16, -40, 1);
            pool.addSpriteAngled(2, posX, posY, 16, -60, 1);
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(2, posX, posY, 16, 0, 1);
            pool.addSpriteAngled(2, posX, posY, 16, 20, 1);
            pool.addSpriteAngled(2, posX, posY, 16, 40, 1);
            pool.addSpriteAngled(2, posX, posY, 16, 60, 1);
        }
        else if(ticks >= 130 && ticks <= 170) {
            if(ticks == 130) {
                // 15 pairs. The fourth argument is 8 + i*1.2f, from 8 up to 24.8, so that
                // parameter takes a floating value. Corner 7 runs from 75 down to 19 and corner 8
                // mirrors it from -75 up to -19.
                for(int i = 0; i < 15; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(1, posX, posY, 8+i*1.2f, 75-i*4, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(1, posX, posY, 8+i*1.2f, -75+i*4, 1);
                }
            }
            else if(ticks == 150){
                // Eight pairs: 45 down to 17 from corner 7 and -45 up to -17 from corner 8.
                for(int i = 0; i < 8; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(1, posX, posY, 8+i*1.2f, 45-i*4, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(1, posX, posY, 8+i*1.2f, -45+i*4, 1);
                }
            }
            else if(ticks == 170) {
                // Eight pairs: 15 down to -13 and -15 up to 13. Tick 170 is caught by this range,
                // not by the later branches.
                for(int i = 0; i < 8; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(1, posX, posY, 8+i*1.2f, 15-i*4, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(1, posX, posY, 8+i*1.2f, -15+i*4, 1);
                }
            }
        }
        else if(ticks >= 200 && ticks <= 220) {
            // On every tick from 200 to 220, four shots from each side corner at 45, 15, -15 and
            // -45.
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(9, posX, posY, 14, 45, 1);
            pool.addSpriteAngled(9, posX, posY, 14, 15, 1);
            pool.addSpriteAngled(9, posX, posY, 14, -15, 1);
            pool.addSpriteAngled(9, posX, posY, 14, -45, 1);
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(9, posX, posY, 14, 45, 1);
            pool.addSpriteAngled(9, posX, posY, 14, 15, 1);
            pool.addSpriteAngled(9, posX, posY, 14, -15, 1);
            pool.addSpriteAngled(9, posX, posY, 14, -45, 1);
        }
        else if(ticks >= 230) running = false;
    }

    /**
     * Shorter spawnSweep: keeps the rotating rings and the first corner stream, drops the mirrored
     * fans, and moves the closing four-shot corner stream to ticks 110 to 130.
     */
    public static void spawnSweepB(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks >= 20 && ticks <= 36) {
            // step 0 to 4 on ticks 20 to 36, turning each 18-shot ring 20 further and raising the
            // fourth argument by 3.
            if(ticks % 4 == 0) {
                for(int i = 0; i < 18; i++) {
                    pool.addSpriteAngled(10, posX, posY, step*3+8, i*20+(step*20), 1);
                }
                step++;
            }
            if(ticks == 36) step = 0;
        }
        else if(ticks >= 70 && ticks <= 90) {
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(2, posX, posY, 16,  0, 1);
            pool.addSpriteAngled(2, posX, posY, 16, -20, 1);
            pool.addSpriteAngled(2, posX, posY, 16, -40, 1);
            pool.addSpriteAngled(2, posX, posY, 16, -60, 1);
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(2, posX, posY, 16, 0, 1);
            pool.addSpriteAngled(2, posX, posY, 16, 20, 1);
            pool.addSpriteAngled(2, posX, posY, 16, 40, 1);
            pool.addSpriteAngled(2, posX, posY, 16, 60, 1);
        }
        else if(ticks >= 110 && ticks <= 130) {
            // Every tick from 110 to 130, both side corners fire at 45, 15, -15 and -45.
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(9, posX, posY, 14, 45, 1);
            pool.addSpriteAngled(9, posX, posY, 14, 15, 1);
            pool.addSpriteAngled(9, posX, posY, 14, -15, 1);
            pool.addSpriteAngled(9, posX, posY, 14, -45, 1);
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(9, posX, posY, 14, 45, 1);
            pool.addSpriteAngled(9, posX, posY, 14, 15, 1);
            pool.addSpriteAngled(9, posX, posY, 14, -15, 1);
            pool.addSpriteAngled(9, posX, posY, 14, -45, 1);
        }
        else if(ticks >= 140) running = true;
    }

    /**
     * Same schedule as spawnSweepB with first arguments 11, 3 and 10 in place of 10, 2 and 9.
     */
    public static void spawnSweepC(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks >= 20 && ticks <= 36) {
            if(ticks % 4 == 0) {
                for(int i = 0; i < 18; i++) {
                    pool.addSpriteAngled(11, posX, posY, step*3+8, i*20+(step*20), 1);
                }
                step++;
            }
            // Clears step once the fifth ring has fired on tick 36.
            if(ticks == 36) step = 0;
        }
        else if(ticks >= 70 && ticks <= 90) {
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(3, posX, posY, 16,  0, 1);
            pool.addSpriteAngled(3, posX, posY, 16, -20, 1);
            pool.addSpriteAngled(3, posX, posY, 16, -40, 1);
            pool.addSpriteAngled(3, posX, posY, 16, -60, 1);
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(3, posX, posY, 16, 0, 1);
            pool.addSpriteAngled(3, posX, posY, 16, 20, 1);
            pool.addSpriteAngled(3, posX, posY, 16, 40, 1);
            pool.addSpriteAngled(3, posX, posY, 16, 60, 1);
        }
        else if(ticks >= 110 && ticks <= 130) {
            setOffset(x, y, enemyType, (byte)7);
            pool.addSpriteAngled(10, posX, posY, 14, 45, 1);
            pool.addSpriteAngled(10, posX, posY, 14, 15, 1);
            pool.addSpriteAngled(10, posX, posY, 14, -15, 1);
            pool.addSpriteAngled(10, posX, posY, 14, -45, 1);
            setOffset(x, y, enemyType, (byte)8);
            pool.addSpriteAngled(10, posX, posY, 14, 45, 1);
            pool.addSpriteAngled(10, posX, posY, 14, 15, 1);
            pool.addSpriteAngled(10, posX, posY, 14, -15, 1);
            pool.addSpriteAngled(10, posX, posY, 14, -45, 1);
        }
        else if(ticks >= 140) running = false;
    }

    /**
     * Streams from both side corners on even ticks 20 to 60, full rings at 100, 110 and 120, a
     * centre fan on 144, 146 and 148, and corner fans on 162, 165 and 168.
     */
    public static void spawnCross(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks >= 20 && ticks <= 60) {
            // 21 volleys. Both corners use the same values -60, -30, 0, 30 and 60 rather than
            // mirrored ones.
            if(ticks % 2 == 0) {
                for(int i = 0; i < 5; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(5, posX, posY, 16,  i*30-60, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(5, posX, posY, 16,  i*30-60, 1);
                }
            }
        }
        else if(ticks >= 100 && ticks <= 120){
            // Three volleys of 18 shots 20 apart from each corner, 36 shots per volley.
            if(ticks % 10 == 0) {
                for(int i = 0; i < 18; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(4, posX, posY, 12, i*20, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(4, posX, posY, 12, i*20, 1);
                }
            }
        }
        else if(ticks >= 140 && ticks <= 170) {
            // Nine shots from 20 down to -20 in steps of 5, from the corner 9 point set at the
            // top. The enclosing range includes 170, so the closing assignment below first applies
            // at tick 171.
            if(ticks >= 144 && ticks <= 148 && ticks % 2 == 0) {
                for(int i = 0; i < 9; i++) {
                    pool.addSpriteAngled(3, posX, posY, 16, 20-i*5, 1);
                }
            }
            else if(ticks >= 160 && ticks <= 170 && ticks % 3 == 0){
                // Ticks 162, 165 and 168. Each fires 90, 60, 30, 0, -30 and -60 from both corners.
                for(int i = 0; i < 6; i++) {
                    setOffset(x, y, enemyType, (byte)7);
                    pool.addSpriteAngled(8, posX, posY, 12, 90-i*30, 1);
                    setOffset(x, y, enemyType, (byte)8);
                    pool.addSpriteAngled(8, posX, posY, 12, 90-i*30, 1);
                }
            }
        }
        else if(ticks >= 170) running = false;
    }

    /**
     * Same fans at ticks 20 and 30 as spawnRings, a 48-shot ring at 70 and a 20-shot block at 110.
     */
    public static void spawnGrid(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks == 20) {
            pool.addSpriteAngled(6, posX, posY, 10, 0, 1);
            pool.addSpriteAngled(6, posX, posY, 12, 0, 1);
            pool.addSpriteAngled(6, posX, posY, 11, 20, 1);
            pool.addSpriteAngled(6, posX, posY, 11, -20, 1);
        }
        else if(ticks == 30) {
            pool.addSpriteAngled(6, posX, posY, 12, 6,  1);
            pool.addSpriteAngled(6, posX, posY, 12, -6, 1);
            pool.addSpriteAngled(6, posX, posY, 12, 30,  1);
            pool.addSpriteAngled(6, posX, posY, 12, -30, 1);
            pool.addSpriteAngled(6, posX, posY, 12, 25,  1);
            pool.addSpriteAngled(6, posX, posY, 12, -25, 1);
        }
        else if(ticks == 70) {
            // 8 × 6 = 48 shots in groups 45 apart. Each shot within a group is 10 further on (0 to
            // 50 for group 0), with fourth arguments 6 to 11.
            for(int i = 0; i < 8; i++) {
                for(int j = 0; j < 6; j++) {
                    pool.addSpriteAngled(5, posX, posY, j*1 + 6, i*45+j*10, 1);
                }
            }
        }
        else if(ticks == 110) {
            // 5 × 4 = 20 shots at 40 - i*20 - j*2, from 40 down to -46. The extra 55 is added to y
            // only in the call, so the posY field keeps its corner 9 value.
            for(int i = 0; i < 5; i++) {
                for(int j = 0; j < 4; j++) {
                    pool.addSpriteAngled(9, posX, 55 + posY, j + 8, 40-i*20-j*2, 1);
                }
            }
        }
        else if(ticks >= 120) running = true;
    }

    /**
     * Same schedule as spawnGrid with first arguments 7, 6 and 10. The tick-110 block fires from
     * the corner 9 point without the extra 55 in y.
     */
    public static void spawnGridB(ParticlePool pool, int ticks, float x, float y, byte enemyType) {
        posX = x;
        posY = y;
        setOffset(x, y, enemyType, (byte)9);
        if(ticks == 20) {
            pool.addSpriteAngled(7, posX, posY, 10, 0, 1);
            pool.addSpriteAngled(7, posX, posY, 12, 0, 1);
            pool.addSpriteAngled(7, posX, posY, 11, 20, 1);
            pool.addSpriteAngled(7, posX, posY, 11, -20, 1);
        }
        else if(ticks == 30) {
            pool.addSpriteAngled(7, posX, posY, 12, 6,  1);
            pool.addSpriteAngled(7, posX, posY, 12, -6, 1);
            pool.addSpriteAngled(7, posX, posY, 12, 30,  1);
            pool.addSpriteAngled(7, posX, posY, 12, -30, 1);
            pool.addSpriteAngled(7, posX, posY, 12, 25,  1);
            pool.addSpriteAngled(7, posX, posY, 12, -25, 1);
        }
        else if(ticks == 70) {
            for(int i = 0; i < 8; i++) {
                for(int j = 0; j < 6; j++) {
                    pool.addSpriteAngled(6, posX, posY, j*1 + 6, i*45+j*10, 1);
                }
            }
        }
        else if(ticks == 110) {
            // 5 × 4 = 20 shots at 40 - i*20 - j*2, with fourth arguments 8 to 11.
            for(int i = 0; i < 5; i++) {
                for(int j = 0; j < 4; j++) {
                    pool.addSpriteAngled(10, posX, posY, j + 8, 40-i*20-j*2, 1);
                }
            }
        }
        else if(ticks >= 120) running = false;
    }
}
