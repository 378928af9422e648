/*
 * Runs a stage's enemy schedule. For stages up to 12, load reads a numeric table, and update,
 * called once per tick, releases each wave into the sprite pool when its start tick is reached,
 * then the stage boss once ticks reach waveEnd. For stages above 12, no table is used and a single
 * spawn happens at tick 50. For stages up to 12, load must run before update, because update reads
 * waves. Outside beginner mode, rollType replaces the table's enemy type and now and then returns
 * a negative special type, up to a cap per stage.
 */
package com.Jalnotia.boss;

import com.Jalnotia.BattleScene;
import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.GraphicsUtil;
import com.Jalnotia.MainActivity;
import com.Jalnotia.SpritePool;

import java.util.Random;

public class WaveSpawner {
    /**
     * Static, so shared across instances; load resets it only for stages up to 12.
     */
    public static int stageEnemies=0;
    public static int stageKills=0;
    public int ticks;
    int[][] waves;
    int waveIndex;
    public int waveEnd;
    GameView game;
    boolean bossSpawned;
    public WaveSpawner(GameView game){
        this.game=game;
    }

    public void load(){
        if(GameScene.backgroundIndex<=12) {
            stageEnemies = 0;
            stageKills = 0;
            // Table layout: the wave count, the waveEnd tick, then for each wave an enemy count n
            // followed by 1 + 5n numbers: the wave's start tick and five values per enemy.
            int[] arr = GraphicsUtil.loadNumbersFromAsset("zl" + GameScene.backgroundIndex + ".txt", MainActivity.instance);
            waves = new int[arr[0]][];
            waveEnd = arr[1];
            int index = 0;
            for (int i = 2; i < arr.length; ) {
                // Example: n = 2 allocates 11 slots, with index 0 holding the start tick, indices
                // 1 to 5 the first enemy and 6 to 10 the second.
                waves[index] = new int[arr[i] * 5 + 1];
                // stageEnemies sums the spawn counts across all waves. It is reset with stageKills
                // on every load.
                stageEnemies += arr[i];
                i++;

                for (int j = 0; j < waves[index].length; j++) {
                    waves[index][j] = arr[i];
                    i++;
                }
                index++;
            }
        }
        bossSpawned=false;
        ticks=0;
        waveIndex=0;
    }

    int spawned=0;
    int lastType=0;
    boolean specialAllowed=true;
    int counter=0;
    public void update(SpritePool pool){
        ticks++;
        if(GameScene.backgroundIndex<=12) {
            // At most one wave fires per call, so several waves that share a start tick go out on
            // consecutive ticks.
            if (!(waveIndex >= waves.length) && ticks >= waves[waveIndex][0]) {
                for (int i = 0; i < (waves[waveIndex].length - 1) / 5; i++) {
                    int y = waves[waveIndex][i * 5 + 3];
                    float delta = waves[waveIndex][i * 5 + 4];
                    // With a positive y, delta is rescaled from a 720-wide to a 480-wide field
                    // (360 becomes 240); otherwise a negative delta is shifted up by 80.
                    if (y > 0) {
                        delta = delta / 720.0f * 480.0f;
                    } else if (delta < 0) {
                        delta += 80;
                    }
                    float x = waves[waveIndex][i * 5 + 2];
                    // An x above 720 is only shifted down by 40; an x from 0 to 720 is rescaled
                    // like delta (720 becomes 480); a negative x passes through unchanged.
                    if (x > 720.0f) {
                        x -= 40.0f;
                    } else if (x >= 0 && x <= 720.0f) {
                        x = x / 720.0f * 480.0f;
                    }
                    int type;
                    // Beginner mode keeps the table's own type from the fifth value of each enemy;
                    // otherwise each enemy gets a rolled type.
                    if(MainActivity.beginnerMode) {
                        type=waves[waveIndex][i*5+5];
                    }else{
                        type=rollType();
                    }
                    pool.spawn(waves[waveIndex][i * 5 + 1],x,y,delta,type);
                }
                waveIndex++;
            }
            if (ticks >= waveEnd) {
                // bossSpawned stops repeat spawns, since ticks stays past waveEnd on every later
                // call.
                if (!bossSpawned) {
                    switch (GameScene.backgroundIndex) {
                        case 1:
                            pool.spawn(101, 240, -130, 0, 201);
                            break;
                        case 2:
                            pool.spawn(102, 240, -130, 0, 202);
                            break;
                        case 3:
                            pool.spawn(103, 240, -130, 0, 204);
                            break;
                        case 4:
                            pool.spawn(104, 240, -130, 0, 206);
                            break;
                        case 5:
                            pool.spawn(105, 240, -130, 0, 205);
                            break;
                        case 6:
                            pool.spawn(106, 240, -130, 0, 203);
                            break;
                        case 7:
                            pool.spawn(107, 240, -130, 0, 207);
                            break;
                        case 8:
                            pool.spawn(108, 240, -130, 0, 208);
                            break;
                        case 9:
                            pool.spawn(109, 240, -130, 0, 210);
                            break;
                        case 10:
                            pool.spawn(110, 240, -130, 0, 212);
                            break;
                        case 11:
                            pool.spawn(111, 240, -130, 0, 211);
                            break;
                        case 12:
                            pool.spawn(112, 240, -130, 0, 209);
                            break;
                    }
                    bossSpawned = true;
                }
            }
        }else{
            // Uses exact equality, so this single spawn happens once per load, when ticks reaches
            // 50.
            if(ticks == 50) {
                if (BattleScene.unlockedStages < 9) {
                    pool.spawn(BattleScene.selectedStage, 240, -130, 0, 100 + BattleScene.unlockedStages);
                }else{
                    pool.spawn(BattleScene.selectedStage + 6, 240, -130, 0, 100 + BattleScene.unlockedStages);
                }
            }
        }
    }

    /**
     * Normally returns the stage number. While specials are allowed, a 1-in-12 roll picks a
     * special: -1 with chance 4/5; otherwise a second roll from 0 to 4 gives -2 on 4, -4 on 3 and
     * -3 on 0 to 2. Per call, that makes -1 a 1/15 chance, -3 a 1/100 chance, and -2 and -4 each a
     * 1/300 chance.
     */
    public int rollType(){
        lastType=GameScene.backgroundIndex;
        Random r=new Random();
        if(r.nextInt(12)==1&&specialAllowed) {
            if (r.nextInt(5) < 4) {
                lastType=-1;
            } else {
                int sp = r.nextInt(5);

                if (sp == 4) {
                    lastType = -2;
                } else if(sp==3){
                    lastType = -4;
                }
                else
                    lastType = -3;
            }

            spawned++;
        }

        // The cap is checked after counting, so the special that reaches it is still returned:
        // stages 1 to 3 allow 6 specials, 4 to 8 allow 7, and 9 to 12 allow 8. load resets neither
        // spawned nor specialAllowed, so the count spans every stage this instance runs.
        switch (GameScene.backgroundIndex){
            case 1:
            case 2:
            case 3:
                if(spawned>5){
                    specialAllowed=false;
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if(spawned>6){
                    specialAllowed=false;
                }
            case 9:
            case 10:
            case 11:
            case 12:
                if(spawned>7){
                    specialAllowed=false;
                }

                break;
        }
        return lastType;
    }
}
