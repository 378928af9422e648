/*
 * Drives a stage-select screen as a state machine keyed on phase and the shared timer. Each frame,
 * update advances the timer and moves between phases, and draw renders the matching frame
 * animation. The touch handlers act only in phase 2 while timer is 0. The frame closes (phase 0 or
 * 10), then the stage image fades in and a preview sprite is built for GameScene.backgroundIndex
 * (phase 1). The player then picks a stage or leaves (phase 2), and phase 3 plays the frame
 * animation back out, ending either in game state 20 or, when skipIntro is set, in a reloaded
 * plane screen and phase 0. loadBitmaps must run before the first draw, because every phase draws
 * the edge bitmaps it fills.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

import com.Jalnotia.boss.BossEnemy;
import com.Jalnotia.boss.Enemy;
import com.Jalnotia.boss.FirstBoss;
import com.Jalnotia.boss.FirstBoss2;
import com.Jalnotia.boss.SecondBoss;
import com.Jalnotia.boss.SecondBoss2;
import com.Jalnotia.boss.Boss;
import com.Jalnotia.boss.StaticSprite;

public class SelectScene
{

    /**
     * Each flag is set on touch-down inside its button's rectangle, cleared by a move that leaves
     * the rectangle, and consumed on touch-up inside it; drawScrollingFrame shows the pressed art
     * for exit and ok.
     */
    private boolean startPressed,okPressed,leftPressed,rightPressed,exitPressed;

    private final int threshold = 10;

    // phase
    //
    // 0 : closing the frame
    // 1 : fading in the stage
    // 2 : stage selection
    // 3 : opening the frame
    // 10 : closing the frame over the game scene

    private boolean skipIntro = false;

    GameView game;
    Bitmap titleBitmap, topEdge, bottomEdge, leftEdge, rightEdge, footer, leftDigit, rightDigit, dateBackground, modeLabel;
    Bitmap exitButton,exitButtonPressed,okButton,okButtonPressed, arrowButton, scrollLayer, header;

    /**
     * alpha pulses between 100 and 255 by alphaStep during phase 2 and is applied to the arrow
     * panel.
     */
    int alpha, alphaStep;
    private int phase;
    /**
     * Static and shared by every phase, with a different meaning in each: it counts up in phases
     * 0, 1 and 10, means idle at 0 and a countdown to leaving when positive in phase 2, and counts
     * down in phase 3.
     */
    public static int timer;
    /**
     * Counts 50 down to 1 in phase 2 and sets the scroll layer's y as 8 * scrollTimer, so 50 draws
     * it at 400 and 1 at 8.
     */
    private int scrollTimer;

    /**
     * Rebuilt in phase 1 at timer 10 and drawn in phases 2 and 3.
     */
    Enemy preview;

    public SelectScene(GameView game)
    {
        this.startPressed = false;
        this.okPressed = false;
        this.leftPressed = false;
        this.rightPressed = false;
        this.exitPressed = false;
        this.game = game;
    }

    public void releaseBitmaps()
    {
        titleBitmap = topEdge = bottomEdge = leftEdge = rightEdge = footer = leftDigit = rightDigit = dateBackground
                = modeLabel = exitButton = exitButtonPressed = okButton = okButtonPressed = arrowButton
                = scrollLayer = header = null;
    }

    /**
     * Resets timer to 0 and scrollTimer to 50, so phases 0 and 10 animate from a fully open frame.
     */
    public void setPhase(int phase)
    {
        this.phase = phase;
        timer = 0;
        scrollTimer = 50;
        game.state = 16;
    }

    public void onTouchDown(float x, float y) {

        // Touches are ignored outside phase 2 and once an exit countdown has set timer above 0.
        if(phase == 2 && timer == 0) {

            // The rectangles use exclusive bounds and are repeated in onTouchMove and onTouchUp,
            // so a change to one hit area must be made in all three handlers.
            if(x > 250 && y > 650 && y < 705 && x < 400) {

                exitPressed = true;
                GameView.playEffect(1);
            }
            else if(x > 75 && x < 230 && y > 650 && y < 705) {

                okPressed = true;
                GameView.playEffect(1);

            }
            else if(y > 530 && y < 610 && x > 40 && x < 110) {

                GameView.playEffect(1);
                leftPressed = true;


            }
            else if(y > 530 && y < 610 && x > 370 && x < 420) {


                GameView.playEffect(1);
                rightPressed = true;

            }

            else if(y == -100 && x == -100) {

                GameView.playEffect(1);

                startPressed = true;



            }

        }
    }
    public void onTouchMove(float x, float y) {
        if(phase == 2 && timer == 0) {
            // Each test is true when the flag is set and the point lies outside its rectangle,
            // which cancels the press so a later touch-up does nothing; at most one flag is
            // cleared per call.
            if(!((x > 250 && y > 650 && y < 705 && x < 400) || !exitPressed)) { exitPressed = false; }
            else if(!((x > 75 && x < 230 && y > 650 && y < 705) || !okPressed)) { okPressed = false; }
            else if(!((y > 530 && y < 610 && x > 40 && x < 110) || !leftPressed)) { leftPressed = false; }
            else if(!((y > 530 && y < 610 && x > 370 && x < 420) || !rightPressed)) { rightPressed = false; }

            else if(!(y == -100 && x == -100) && startPressed) { startPressed = false; }



        }
    }

    public void onTouchUp(float x, float y) {

        if(phase == 2 && timer == 0) {

            if(x > 250 && y > 650 && y < 705 && x < 400 && exitPressed) {

                exitPressed = false;
                // Phase 2's update counts this down for three frames, then resets the game and
                // enters phase 3 with timer 40.
                timer = 3;
            }
            else if(x > 75 && x < 230 && y > 650 && y < 705 && okPressed) {

                okPressed = false;
                // OK sends purchase request 3 and leaves the screen in phase 2.
                PurchaseHandler.purchaseItem((byte) 3);

            }
            else if(y > 530 && y < 610 && x > 40 && x < 110 && leftPressed) {

                leftPressed = false;

                // The index stops at 1 on the left and at SaveManager.playerLevel on the right, so
                // with playerLevel 3 and index 3 a right press changes nothing.
                if(GameScene.backgroundIndex != 1) {

                    GameScene.backgroundIndex--;
                    // Re-enters the fade-in with timer 8, which gives three frames before the
                    // preview sprite and the chapter images are reloaded for the new index.
                    phase = 1;
                    timer = 8;
                }
            }
            else if(y > 530 && y < 610 && x > 370 && x < 420 && rightPressed) {

                rightPressed = false;

                if(GameScene.backgroundIndex < SaveManager.playerLevel) {

                    GameScene.backgroundIndex++;
                    phase = 1;
                    timer = 8;
                }
            }

            else if(y == -100 && x == -100 && startPressed) {

                startPressed = false;

                // skipIntro makes phase 3 draw the menu background and, at timer 0, reload the
                // plane screen and return to phase 0; starting at 10 instead of 40 skips the digit
                // stages and leaves only the edge slide.
                skipIntro = true;
                phase = 3;
                timer  = 10;
            }

        }
    }

    public void loadBitmaps(Resources res) {

        leftDigit = ResourceBitmaps.getBitmapById(R.drawable.sl_l);
        rightDigit = ResourceBitmaps.getBitmapById(R.drawable.sl_s);
        topEdge = ResourceBitmaps.getBitmapById(R.drawable.stageedge_up);
        // The bottom and right edges are mirrored copies of the loaded top and left edges.
        bottomEdge = GraphicsUtil.flipVertical(topEdge);
        leftEdge = ResourceBitmaps.getBitmapById(R.drawable.stageedge_ul);
        rightEdge = GraphicsUtil.flipHorizontal(leftEdge);
        header = ResourceBitmaps.getBitmapById(R.drawable.sl_u);
        footer = ResourceBitmaps.getBitmapById(R.drawable.sl_d);
        scrollLayer = ResourceBitmaps.getBitmapById(R.drawable.sl_manul);
        okButton = ResourceBitmaps.getBitmapById(R.drawable.btn_ok);
        okButtonPressed = ResourceBitmaps.getBitmapById(R.drawable.btn_okc);
        exitButton = ResourceBitmaps.getBitmapById(R.drawable.btn_exit);
        exitButtonPressed = ResourceBitmaps.getBitmapById(R.drawable.btn_exitc);
        arrowButton = ResourceBitmaps.getBitmapById(R.drawable.btn_gm);
        titleBitmap = ResourceBitmaps.getBitmapById(R.drawable.stsw);
        // The stage images depend on GameScene.backgroundIndex, so they must be reloaded whenever
        // the index changes.
        loadStageImages(res);
    }

    /**
     * Phase 0 closes the frame, phase 1 fades in the stage image, phase 2 is interactive, phase 3
     * opens the frame, and phase 10 closes the frame over the game scene.
     */
    public void draw(Canvas c, Paint p) {

        switch(phase) {

            case 10:
                // Phase 10 always draws the closed frame at time 10, so the closing is not
                // animated on screen while update counts its timer up.
                drawScrollingFrame(c, p, 10);
                break;
            case 0:

                drawScrollingFrame(c, p, timer);

                break;
            case 1:

                // Reloading on every phase 1 frame picks up the index changed by the left or right
                // arrows.
                loadStageImages(game.resources);

                 // Entries start at timer 8, so the first fade frame gets alpha 5 + 50 * 3 = 155,
                 // timer 9 gives 205 and timer 10 gives 255.
                 p.setAlpha(5 + 50*(timer-5));
                 c.drawBitmap(dateBackground, 15, 35, p);
                 p.setAlpha(255);


                drawScrollingFrame(c, p, 10);

                p.setAlpha(5 + 50*(timer-5));
                c.drawBitmap(modeLabel, 70, 518, p);
                p.setAlpha(255);

                break;
            case 2:
            {

                // Layer order matters: background, preview, scroll layer, frame and buttons,
                // label, then the pulsing arrows on top.
                c.drawBitmap(dateBackground, 15, 35, p);

                // preview is only assigned when phase 1 reaches timer 10, so phase 2 must always be
                // entered through phase 1.
                preview.draw(c, p);
                c.drawBitmap(scrollLayer, 0, 8 * scrollTimer, p);

                drawScrollingFrame(c, p, 10);

                c.drawBitmap(modeLabel, 70, 518, p);
                p.setAlpha(alpha);
                drawBottomPanel(c, p);
            }
                break;
            case 3:

                // The game scene is the backdrop after an exit, and the menu background after a
                // start.
                if(!skipIntro) {


                    game.gameScene.render(c, p);
                } else {

                    c.drawBitmap(MenuScreen.background, 0, 0, p);
                }

                // Timer falls from 40 in four stages: 39 to 30 slide the digits in to 22.5 and
                // 221.5 at 25.85 per frame, 29 to 20 hold them, 19 to 10 slide them back out, and
                // below 10 the edges withdraw. For example, timer 35 gives time 5 and a left digit
                // at 22.5 - 129.25 = -106.75.
                if(timer >= 30) { // draw the next screen

                    int time = timer - 30;
                    c.drawBitmap(header, 0, 0, p);
                    c.drawBitmap(footer, 0, 433, p);
                    c.drawBitmap(dateBackground, 15, 35, p);
                    c.drawBitmap(modeLabel, 70, 518, p);
                    preview.draw(c,p);
                    c.drawBitmap(exitButton, 248, 650, p);
                    c.drawBitmap(okButton, 77, 650, p);


                    c.drawBitmap(leftDigit, 22.5f - time*25.85f, 75, p);
                    c.drawBitmap(rightDigit, 221.5f + time*25.85f, 75, p);

                    c.drawBitmap(topEdge, 18, 0, p);
                    c.drawBitmap(bottomEdge, 18, 702, p);
                    c.drawBitmap(leftEdge, 0, 0, p);
                    c.drawBitmap(rightEdge, 330, 0, p);

                } else if(timer >= 20) {

                    c.drawBitmap(leftDigit, 22.5f, 75, p);
                    c.drawBitmap(rightDigit, 221.5f, 75, p);

                    c.drawBitmap(topEdge, 18, 0, p);
                    c.drawBitmap(bottomEdge, 18, 702, p);
                    c.drawBitmap(leftEdge, 0, 0, p);
                    c.drawBitmap(rightEdge, 330, 0, p);
                }
                else if(timer >= 10) {

                    int time = timer - 10;

                    c.drawBitmap(leftDigit,  -236 + (25.85f)*(time), 75, p);
                    c.drawBitmap(rightDigit, 480 - (25.85f)*(time), 75, p);

                    c.drawBitmap(topEdge, 18, 0, p);
                    c.drawBitmap(bottomEdge, 18, 702, p);
                    c.drawBitmap(leftEdge, 0, 0, p);
                    c.drawBitmap(rightEdge, 330, 0, p);
                }
                else {

                    c.drawBitmap(topEdge, 18, -98 + 9.8f*timer, p);
                    c.drawBitmap(bottomEdge, 18, 800 - 9.8f*timer, p);
                    c.drawBitmap(leftEdge, -150+15*timer, 0, p);
                    c.drawBitmap(rightEdge, 480-15*timer, 0, p);
                }
                break;
        }
    }

    /**
     * With time 10 the closed frame is drawn over the header, footer and buttons; any other time
     * draws the menu background. The edges move with time, from -98 for the top and -150 for the
     * left at 0 to 0, 702 and 330 at 10, so time 5 puts the top edge at -49.
     */
    public void drawScrollingFrame(Canvas c, Paint p, int time) {
        if(time == 10) {

         c.drawBitmap(header, 0, 0, p);
        c.drawBitmap(footer, 0, 433, p);

        if(exitPressed) {

            c.drawBitmap(exitButtonPressed, 248, 650, p);
        } else {

            c.drawBitmap(exitButton, 248, 650, p);
        }
        if(okPressed) {

            c.drawBitmap(okButtonPressed, 77, 650, p);
        }
        else {

            c.drawBitmap(okButton, 77, 650, p);
        }
        }
        else {

            c.drawBitmap(MenuScreen.background, 0, 0, p);

        }

        c.drawBitmap(topEdge, 18, -98 + 9.8f*time, p);
        c.drawBitmap(bottomEdge, 18, 800 - 9.8f*time, p);
        c.drawBitmap(leftEdge, -150+15*time, 0, p);
        c.drawBitmap(rightEdge, 480-15*time, 0, p);
    }

    public void update()
    {
        switch(phase) {
            case 0:

                timer++;

                if(timer > 10) {

                    // Phase 1 takes over at timer 8, so it runs only timers 9 and 10 before
                    // leaving at 11.
                    timer = 8;
                    game.planeScreen.releaseBitmaps();
                    game.menuScreen.clearBitmaps();

                    phase = 1;
                    // Cleared here so that phase 3 ends in the game unless start is pressed again.
                    skipIntro = false;

                }
                break;
            case 1:

                timer++;

                // Timer 10 builds the preview and timer 11 leaves the phase, so sprite creation and
                // chapter loading happen on separate frames.
                if(timer > 10) {

                    timer = 0;
                    phase = 2;
                    // The pulse starts at full opacity and falls by 30 per frame.
                    alpha = 255;
                    alphaStep = -30;

                    // The game scene's bitmaps are loaded one frame after the enemy frames and the
                    // preview.
                    game.gameScene.loadBitmaps(game.resources);

                } else if(timer == 10) {

                    // Fills enemies.frames, which the preview constructors below index.
                    game.gameScene.enemies.loadAllFrames(game.resources);
                    GameScene.parallaxX = 0;
                    GameScene.parallaxY = 0;

                    // The highest unlocked stage shows a fixed title image instead of a boss
                    // preview until the game has been cleared.
                    if(GameScene.backgroundIndex == SaveManager.playerLevel && !MainActivity.gameCleared) {
                        preview = new StaticSprite(titleBitmap,176,111,0);
                    }
                    else {

                        // Indices outside 1 to 12 match no case, so preview keeps its previous
                        // sprite.
                        switch(GameScene.backgroundIndex) {

                            case 1:
                                preview = new BossEnemy(game.gameScene.enemies.frames[1],240,245,101);
                                break;
                            case 2:
                                preview = new FirstBoss(game.gameScene.enemies.frames[2],240,240,102);
                                break;
                            case 3:
                                preview = new SecondBoss(game.gameScene.enemies.frames[4],240,245,103);
                                break;
                            case 4:
                                preview = new Boss(game.gameScene.enemies.frames[6],240,245,104);
                                break;
                            case 5:
                                preview = new FirstBoss2(game.gameScene.enemies.frames[5],240,250,105);
                                break;
                            case 6:
                                preview = new SecondBoss2(game.gameScene.enemies.frames[3],240,250,106);
                                break;
                            case 7:
                                preview = new BossEnemy(game.gameScene.enemies.frames[7],240,245,107);
                                break;
                            case 8:
                                preview = new FirstBoss(game.gameScene.enemies.frames[8],240,240,108);
                                break;
                            case 9:
                                preview = new SecondBoss(game.gameScene.enemies.frames[10],240,245,109);
                                break;
                            case 10:
                                preview = new Boss(game.gameScene.enemies.frames[12],240,245,110);
                                break;
                            case 11:
                                preview = new FirstBoss2(game.gameScene.enemies.frames[11],240,250,111);
                                break;
                            case 12:
                                preview = new SecondBoss2(game.gameScene.enemies.frames[9],240,250,112);
                                break;
                        }

                    }
                }

                break;
            case 2:
            {
                // Starting from 255, alpha falls 225, 195 … 105, then 75 clamps to 100 and the
                // step flips to +30; rising, 280 clamps to 255 and the step flips back to -30.
                alpha += alphaStep;

                if(alpha < 100) {

                    alpha = 100;
                    alphaStep = Math.abs(alphaStep);
                } else if(alpha > 255) {

                    alpha = 255;
                    alphaStep = -Math.abs(alphaStep);
                }

                // Wraps from 1 back to 50, so the scroll layer loops.
                scrollTimer--;

                if(scrollTimer == 0) {

                    scrollTimer = 50;
                }

                // timer is positive only after an exit touch-up has started the countdown.
                if(timer > 0) {

                    timer--;

                    if(timer <= 0) {

                        // switch to next phase
                        game.gameScene.resetGame();
                        game.state = 16;
                        phase = 3;
                        // Phase 3 from here draws the game scene and, at timer 0, switches to game
                        // state 20.
                        timer = 40;
                    }



                }

            }
            break;
            case 3:

                timer--;

                // Both endings wait for timer to fall to 0, which it reaches exactly because it
                // counts down by one from a positive start.
                if(skipIntro) {

                    if(timer <= 0) {

                        game.planeScreen.loadBitmaps(game.resources);
                        game.planeScreen.reset();

                        // timer is 0 here, so phase 0 counts up again from 0 and replays the
                        // closing frame.
                        phase = 0;

                    }

                } else {

                    if(timer <= 0) {

                        GameView.switchMusic(GameView.menuMusic,GameView.bossMusic,GameView.gameMusic);

                        // phase stays 3; control passes to game state 20.
                        game.state = 20;
                    }
                }

                break;
            case 10:

                timer++;

                // After the frame closes, the chapter bitmaps are released and the select fade-in
                // starts with timer 8, as its other entries do.
                if(timer > 10) {

                    // Like the other entries, phase 1 starts at timer 8, so stage images reload
                    // and the preview is rebuilt two frames later.
                    timer = 8;

                    game.gameScene.releaseBitmaps();
                    phase = 1;
                }
                break;
        }
    }

    public void loadStageImages(Resources res) {

        // The background cycles through four images by (index - 1) % 4 + 1, so index 6 uses suffix
        // 2 and index 12 uses 4, while the label uses the index directly.
        dateBackground = ResourceBitmaps.getBitmapByName("sl_dt" + (((GameScene.backgroundIndex-1)%4)+1) + ".jpg");
        modeLabel = ResourceBitmaps.getBitmapByName("sl_ms" + GameScene.backgroundIndex + ".png");
    }

    public void drawBottomPanel(Canvas c, Paint p) {

        // The right arrow at 370 and the mirrored left arrow at 42 sit over the touch rectangles
        // at x 370–420 and 40–110.
        c.drawBitmap(arrowButton, 370, 530, p);
        GraphicsUtil.drawHorizontallyFlipped(c, arrowButton, 42, 530, p);
    }
}
