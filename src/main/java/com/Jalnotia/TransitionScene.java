/*
 * Plays full-screen frame transitions driven by one phase and timer: update steps the phase each
 * frame, and draw overlays the frame on whichever scene is being left or entered. Each transition
 * closes the frame for 21 frames and then frees the old scene's bitmaps. It then loads the next
 * scene over three frames, opens the frame again by counting back from 20, and hands over to game
 * state 20 (game) or 14 (boss select). loadBitmaps must run before draw.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

/**
 * Full-screen frame transitions from the stage screen to the game scene (phases 0 to 2) and
 * from the game scene to the boss screen (phases 10 to 12).
 */
public class TransitionScene
{
    GameView game;
    Bitmap leftDigit, rightDigit, topEdge, bottomEdge, rightEdge, leftEdge;
    int timer,phase;

    // A frame transition between scenes

    public TransitionScene(GameView game)
    {
        this.game = game;
    }

    public void releaseBitmaps()
    {
        leftDigit = rightDigit = topEdge = bottomEdge = rightEdge = leftEdge = null;
    }

    /**
     * Callers start a transition by passing 0 or 10; timer restarts at 0.
     */
    public void setPhase(int phase)
    {
        this.phase = phase;
        timer = 0;
        game.state = 17;
    }

    public void loadBitmaps(Resources res) {

        leftDigit = ResourceBitmaps.getBitmapById(R.drawable.sl_l);
        rightDigit = ResourceBitmaps.getBitmapById(R.drawable.sl_s);
        topEdge = ResourceBitmaps.getBitmapById(R.drawable.stageedge_up);
        bottomEdge = GraphicsUtil.flipVertical(topEdge);
        leftEdge = ResourceBitmaps.getBitmapById(R.drawable.stageedge_ul);
        rightEdge = GraphicsUtil.flipHorizontal(leftEdge);

    }

    public void draw(Canvas c, Paint p)
    {
        switch(phase)
        {
            case 0:

                game.planeScreen.drawScene(c, p);
                drawFrame(c, p, timer);
                break;
            case 2:
            case 10:

                game.gameScene.render(c, p);
                drawFrame(c, p, timer);
                break;
            case 1:
            case 11:

                drawFrame(c, p, 20);
                break;
            case 12:

                game.bossSelectScreen.onDraw(c,p);
                drawFrame(c, p, timer);
                break;
        }
    }

    public void drawFrame(Canvas c, Paint p, int time) {

        // Times 0 to 9 slide the edges in; times 10 to 20 hold them closed while the digits slide,
        // with offset 20 - time, so time 20 places them at 23 and 221 and time 10 places the left
        // one at 23 - 258.5 = -235.5. Above 20 nothing is drawn.
        if(time < 10) {

            c.drawBitmap(topEdge, 18, -98 + 9.8f*time, p);
            c.drawBitmap(bottomEdge, 18, 800 - 9.8f*time, p);
            c.drawBitmap(leftEdge, -150+15*time, 0, p);
            c.drawBitmap(rightEdge, 480-15*time, 0, p);
        }
        else if(time <= 20){

            time = 20-time;
            c.drawBitmap(leftDigit, 23.0f - (25.85f)*(time), 75, p);
            c.drawBitmap(rightDigit, 221 + (25.85f)*time, 75, p);

            c.drawBitmap(topEdge, 18, 0, p);
            c.drawBitmap(bottomEdge, 18, 702, p);
            c.drawBitmap(leftEdge, 0, 0, p);
            c.drawBitmap(rightEdge, 330, 0, p);

        }
    }

    public void update()
    {
        switch(phase) {

            case 0: // 0 -> 1

                timer++;

                if(timer > 20) {

                    timer = 0;
                    phase = 1;
                    game.planeScreen.releaseBitmaps();
                }
                break;

            case 1:

                timer++;

                // The work is split across frames: timer 1 may collect garbage, timer 2 loads
                // bitmaps, and timer 3 resets the game and opens the frame.
                if(timer == 1) {

                    if(MainActivity.gcEnabled) {

                        System.gc();
                    }
                } else if(timer == 2) {

                    game.gameScene.loadBitmaps(game.resources);
                    // The frame set comes from selectedStage minus 99 or 93 depending on
                    // unlockedStages, so stage 101 gives 2 when fewer than 9 stages are unlocked.
                    if(BattleScene.unlockedStages < 9) {

                        game.gameScene.enemies.loadFrames(BattleScene.selectedStage - 99, game.resources);
                    } else {

                        game.gameScene.enemies.loadFrames(BattleScene.selectedStage - 93, game.resources);
                    }
                }
                else if(timer >= 3) {

                    game.gameScene.resetGame();
                    game.state = 17;
                    phase = 2;
                    // Counting down from 20 replays the frame animation in reverse, opening it
                    // over the game scene.
                    timer = 20;
                }
                break;

                case 2:

                timer--;

                if(timer < 0) {

                    GameView.switchMusic(GameView.menuMusic,GameView.gameMusic, GameView.bossMusic);
                    game.state = 20;
                }
                break;
            case 10:

                timer++;

                // The frame closes over the game scene for 21 frames before the game bitmaps are
                // released.
                if(timer > 20) {

                    phase = 11;
                    timer = 0;
                    game.gameScene.releaseBitmaps();
                }
                break;

            case 11:

                timer++;

                if(timer == 1) {

                    if(MainActivity.gcEnabled) {

                        System.gc();
                    }
                } else if(timer == 2) {

                    game.bossSelectScreen.loadBitmaps(game.resources);
                }
                else if(timer >= 3) {

                    // The boss screen is reset, levelled up and set to state 1 before phase 12
                    // draws it under the opening frame.
                    game.bossSelectScreen.resetState();
                    game.bossSelectScreen.levelUp();
                    game.bossSelectScreen.state = 1;
                    game.state = 17;
                    phase = 12;
                    timer = 20;
                    GameView.switchMusic(GameView.gameMusic,GameView.bossMusic,GameView.menuMusic);
                }

                break;
            case 12:

                timer--;

                if(timer < 0) {

                    // Phase 12 counts from 20 down past 0, then hands over to game state 14.
                    game.state = 14;
                }
                break;
        }
    }
}
