/*
 * Runs a hint overlay drawn after the host's own frame. reset records the hint kind and the host
 * state to return to, then puts the host into state 4. update steps a state machine that darkens
 * the screen, fades in a panel, drops a banner, holds until a tap or timeout, fades the content
 * out and finally lifts the dark fill. Bitmaps load partway through the first stage and are
 * released near the end of the last, so they only exist while the overlay needs them. Hint kinds 2
 * to 5 close only on a tap in their highlighted area, and on exit they send a press at fixed
 * coordinates to the control they point at.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Stage {
    Bitmap banner;          // Pull-down banner
    Bitmap title;           // Banner overlay
    Bitmap panel;           // Panel
    Bitmap blinkOn;         // Blink 1
    Bitmap blinkOff;        // Blink 2
    GameView host;          // Host
    /**
     * Chooses the title bitmap and the overlay layout. Kinds 2 to 5 need a tap in a particular
     * area; kinds 1 and 10 to 14 only show a title.
     */
    int kind;               // Stage kind
    /**
     * Runs in the order 0, 1, 2, 3, 20, 21. draw uses it to pick what to paint, and onTouch only
     * acts in 3.
     */
    int state;              // State
    /**
     * Counts up in states 0 to 3 and down in states 20 and 21. In state 3 it measures the hold
     * time.
     */
    int stateTimer;         // State timer
    /**
     * Passed to host.draw on every frame before the overlay, and written back to host.state as a
     * byte when state 21 ends.
     */
    int returnCode;         // Return state
    /**
     * Top-left of the banner; the title offsets in drawOverlay are relative to it.
     */
    float originX = 144;    // Banner X
    float originY = 223;    // Banner Y
    /**
     * Pulse percentage from 0 to 100, moved by alphaStep on every update and used to scale the
     * highlighted control's alpha.
     */
    int alpha;              // Alpha
    int alphaStep;          // Alpha step
    /**
     * Counts 0 to 100 during state 3 and drives drawBlink.
     */
    int frame;              // Frame

    public Stage(GameView host) {
        this.host = host;
    }

    // Clear bitmaps
    public void clearBitmaps() {
        // Lets the next loadBitmaps start fresh. It is called during state 21, when only the dark
        // fill is drawn.
        panel = banner = title = blinkOn = blinkOff = null;
    }

    // Handle touch
    public void onTouch(float x, float y) {
        // Taps only count while the banner is held; taps in any other state are ignored.
        if (state != 3) return;
        if (kind == 2) {
            // Each guided kind accepts only a box around the control it highlights. Kind 2 draws
            // its blink at (430, 725) and accepts x > 370, y > 700, the same area that state 21
            // later presses at (400, 750).
            if (x > 370 && y > 700) {
                stateTimer = 10;
                state = 20;
            }
        }
        else if (kind == 3) {
            if (x < 110 && y > 720) {
                stateTimer = 10;
                state = 20;
            }
        }
        else if (kind == 4) {
            if (x > 50 && x < 225 && y > 620 && y < 710) {
                stateTimer = 10;
                state = 20;
            }
        }
        else if (kind == 5) {
            if (x > 340 && x < 430 && y > 315 && y < 380) {
                stateTimer = 10;
                state = 20;
                // Tapping through this hint also ends beginner mode and stores that setting at
                // once.
                MainActivity.beginnerMode = false;
                SaveManager.save();
            }
        }
        else {
            // Kinds without a target close on any tap.
            stateTimer = 10;
            state = 20;
        }
    }

    // Reset
    public void reset(int stageKind, int code) {
        // Restarts from state 0, with the pulse at 100 and falling by 8 per update. The bitmaps
        // are not loaded until two ticks into state 0.
        state = 0;
        stateTimer = 0;
        this.returnCode = code;
        this.kind = stageKind;
        frame = 0;
        alpha = 100;
        alphaStep = 8;
        // Cleared here for kind 5; kind 4 sets it back to true just before its press.
        if (this.kind == 5) UpgradeScreen.loaded = false;
        // Hands the host to this overlay until state 21 restores returnCode.
        host.state = 4;
    }

    // Load bitmaps
    public void loadBitmaps(Resources res) {
        panel = ResourceBitmaps.getBitmapById(2130837739);
        banner = ResourceBitmaps.getBitmapById(2130837738);
        // Only the flipped copy is kept in banner.
        banner = GraphicsUtil.flipHorizontal(banner);
        blinkOn = ResourceBitmaps.getBitmapById(2130838086);
        blinkOff = ResourceBitmaps.getBitmapById(2130838087);
        // Kinds with no case here leave title as it was, and drawOverlay draws no title for them
        // either.
        switch (kind) {
            case 1: title = ResourceBitmaps.getBitmapById(2130837740); break;
            case 2: title = ResourceBitmaps.getBitmapById(2130837741); break;
            case 3: title = ResourceBitmaps.getBitmapById(2130837742); break;
            case 4: title = ResourceBitmaps.getBitmapById(2130837743); break;
            case 5: title = ResourceBitmaps.getBitmapById(2130837744); break;
            case 10: title = ResourceBitmaps.getBitmapById(2130837732); break;
            case 11: title = ResourceBitmaps.getBitmapById(2130837733); break;
            case 12: title = ResourceBitmaps.getBitmapById(2130837734); break;
            case 13: title = ResourceBitmaps.getBitmapById(2130837735); break;
            case 14: title = ResourceBitmaps.getBitmapById(2130837736); break;
        }
    }

    // Draw overlay content
    public void drawOverlay(Canvas canvas, int alpha, Paint paint) {
        paint.setAlpha(alpha);
        switch (kind) {
            case 1: {
                canvas.drawBitmap(title, originX + 62, originY + 14, paint);
                break;
            }
            case 2: {
                canvas.drawBitmap(title, originX + 64, originY + 28, paint);
                // The highlighted control is drawn at the pulse scaled by the overall alpha: a
                // pulse of 50 with alpha 255 gives 127.
                paint.setAlpha(this.alpha * alpha / 100);
                host.gameScene.drawShields(canvas, true, paint);
                paint.setAlpha(alpha);
                drawBlink(canvas, paint, 430, 725);
                break;
            }
            case 3: {
                canvas.drawBitmap(title, originX + 56, originY + 23, paint);
                paint.setAlpha(this.alpha * alpha / 100);
                host.gameScene.drawBombs(canvas, true, paint);
                paint.setAlpha(alpha);
                drawBlink(canvas, paint, 38, 730);
                break;
            }
            case 4: {
                canvas.drawBitmap(title, originX + 100, originY + 40, paint);
                paint.setAlpha(this.alpha * alpha / 100);
                canvas.drawBitmap(host.stageClearScreen.leftButtonOff, 51, 620, paint);
                paint.setAlpha(alpha);
                drawBlink(canvas, paint, 137, 660);
                break;
            }
            case 5: {
                canvas.drawBitmap(title, originX + 65, originY + 28, paint);
                paint.setAlpha(this.alpha * alpha / 100);
                canvas.drawBitmap(host.upgradeScreen.buyButton, 360, 290, paint);
                paint.setAlpha(alpha);
                drawBlink(canvas, paint, 385, 345);
                break;
            }
            case 10:
            case 11:
            case 12:
            case 13: {
                canvas.drawBitmap(title, originX + 60, originY + 14, paint);
                break;
            }
            case 14: {
                canvas.drawBitmap(title, originX + 60, originY + 11, paint);
                break;
            }
        }
        // Leaves the shared paint opaque for whatever draws next.
        paint.setAlpha(255);
    }

    // Draw stage
    public void draw(Canvas canvas, Paint paint) {
        // The host is drawn for returnCode first, so everything below lands on top of it.
        host.draw(canvas, returnCode);
        switch (state) {
            case 0:
            // 40 * stateTimer goes into the alpha byte of black. In state 0 the timer runs 0 to 3,
            // giving alpha 0 to 120. State 21 starts at 4, which gives 160 (0xA0), the same dim
            // used by states 1 to 20, and then falls back toward clear.
            case 21: canvas.drawColor((40 * stateTimer) << 24); break;
            case 1: {
                canvas.drawColor(0xA0000000);
                // The panel fades in at 50 * stateTimer + 5, from 5 at timer 0 to 205 at timer 4.
                paint.setAlpha(50 * stateTimer + 5);
                canvas.drawBitmap(panel, 17, 230, paint);
                paint.setAlpha(255);
                break;
            }
            case 2: {
                canvas.drawColor(0xA0000000);
                canvas.drawBitmap(panel, 17, 230, paint);
                // The destination rectangle grows upward from originY + 96 by 19 px per tick and
                // stretches the banner to fit. At timer 4 it spans originY + 20 to originY + 96.
                canvas.drawBitmap(banner,
                    null,
                    new RectF(originX,
                            originY + 96 - (19f * stateTimer),
                            originX + banner.getWidth(),
                            originY + 96),
                    paint);
                break;
            }
            case 3: {
                canvas.drawColor(0xA0000000);
                canvas.drawBitmap(panel, 17, 230, paint);
                canvas.drawBitmap(banner, originX, originY, paint);
                drawOverlay(canvas, 255, paint);
                break;
            }
            case 20: {
                canvas.drawColor(0xA0000000);
                canvas.drawBitmap(panel, 17, 230, paint);
                canvas.drawBitmap(banner, originX, originY, paint);
                // Content alpha falls with the timer, from 255 at 10 down to 30 at 1.
                drawOverlay(canvas, stateTimer * 25 + 5, paint);
                break;
            }
        }
    }

    // Draw blink icon
    public void drawBlink(Canvas canvas, Paint paint, float x, float y) {
        // Shows blinkOn on one frame in five (0, 5, ..., 100) and blinkOff on the rest.
        if (frame % 5 == 0) canvas.drawBitmap(blinkOn, x, y, paint);
        else canvas.drawBitmap(blinkOff, x, y, paint);
    }

    // Update stage
    public void update() {
        switch (state) {
            case 0: {
                stateTimer++;
                if (stateTimer >= 4) {
                    stateTimer = 0;
                    state = 1;
                } else if (stateTimer == 2) {
                    // Bitmaps load at tick 2, before state 1 first draws the panel.
                    loadBitmaps(host.resources);
                }
                break;
            }
            case 1: {
                stateTimer++;
                if (stateTimer >= 5) {
                    stateTimer = 0;
                    state = 2;
                }
                break;
            }
            case 2: {
                stateTimer++;
                if (stateTimer >= 5) {
                    stateTimer = 0;
                    state = 3;
                }
                break;
            }
            case 3: {
                stateTimer++;
                frame++;
                if (frame > 100) frame = 0;
                // Kinds 2 to 5 never time out and wait for their tap; other kinds close themselves
                // after 80 ticks.
                if (stateTimer >= 80 && kind != 2 && kind != 3 && kind != 4 && kind != 5) {
                    stateTimer = 10;
                    state = 20;
                }
                break;
            }
            case 20: {
                stateTimer--;
                if (stateTimer <= 0) {
                    // Four ticks of state 21, matching the four alpha steps in draw.
                    stateTimer = 4;
                    state = 21;
                }
                break;
            }
            case 21: {
                stateTimer--;
                if (stateTimer <= 0) {
                    // The host returns to the stored state, then each guided kind presses its
                    // control at fixed coordinates inside the area it accepted. dragging is
                    // cleared after the synthetic touch down for kinds 2 and 3.
                    host.state = (byte) returnCode;
                    if (kind == 2) {
                        host.gameScene.onTouchDown(400, 750);
                        host.gameScene.player.dragging = false;
                    }
                    else if (kind == 3) {
                        host.gameScene.onTouchDown(50, 750);
                        host.gameScene.player.dragging = false;
                    }
                    else if (kind == 4) {
                        UpgradeScreen.loaded = true;
                        host.stageClearScreen.onPress(100, 700);
                        host.stageClearScreen.onRelease(100, 700);
                    }
                    else if (kind == 5) {
                        // Score is raised to at least 1000 before the press: 400 becomes 1000, and
                        // 2500 stays as it is.
                        if (GameScene.score < 1000) GameScene.score = 1000;
                        host.upgradeScreen.onPress(400, 350);
                        host.upgradeScreen.onRelease(400, 350);
                    }
                } else if (stateTimer == 2) {
                    // Released while only the dark fill is being drawn, so no remaining tick needs
                    // the bitmaps.
                    clearBitmaps();
                }
                else if (stateTimer == 1 && MainActivity.gcEnabled) {
                    // Runs one tick after the release, and only when gcEnabled is set.
                    System.gc();
                }
                break;
            }
        }
        // The pulse bounces in every state: with a step of 8, alpha goes 100, 92, ... 4; then -4
        // is clamped to 0 and the step turns positive.
        alpha += alphaStep;
        if (alpha >= 100) {
            alpha = 100;
            alphaStep = -Math.abs(alphaStep);
        }
        if (alpha <= 0) {
            alpha = 0;
            alphaStep = Math.abs(alphaStep);
        }
    }
}
