/*
 * Runs the title and main menu as a state machine driven by ticks: update() advances a frame
 * counter and steps states 0 to 9 in order, and draw() renders what the current state and frame
 * call for. Those states drop in a gantry frame and its stand, slide two arms together and pulse a
 * shadow that waits for a tap. They then fade to the shared background, logo and buttons. State 10
 * is the interactive menu, where onTouchDown, onTouchMove and onTouchUp track the held button and,
 * on release, store a code in the static pendingAction. State 11 fades the menu out while update()
 * loads and resets the screen that code names, or fades it back in when pendingAction is 0.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

public class MenuScreen {
    /**
     * Shared by all instances and loaded in the constructor from the same drawable as bgImage;
     * unlike bgImage it survives releaseBackground and clearBitmaps, so states 7 to 11 draw this
     * one.
     */
    public static Bitmap background;
    /**
     * Current step of the screen: 0 to 9 play the intro in order, 10 is the interactive menu and
     * 11 is the fade out to, or back in from, another screen; 5 has no drawing case and only
     * counts ticks.
     */
    int state;
    GameView game;
    /**
     * One flag per save-dependent button, index 0 for the top button and 1 for the second; an
     * unfilled slot shows the hint overlay and, when tapped, opens a popup instead of leaving the
     * menu.
     */
    public static boolean[] slotFilled = new boolean[2];
    /**
     * Direction of the state 4 shadow pulse: false counts frame up to 25, true counts it back down
     * to 0.
     */
    boolean fading;
    /**
     * Set to 1 when the bottom button is chosen and 2 when the top one is; the other choices leave
     * it unchanged.
     */
    public static byte selectedChoice = 0;
    Bitmap backIcon;
    Bitmap backIconPressed;
    Bitmap bgImage;
    Bitmap armImage;
    Bitmap frameImage;
    Bitmap standImage;
    Bitmap shadowImage;
    Bitmap logoImage;
    Bitmap hintImage;
    /**
     * Tick counter within the current state; draw() turns it into positions and alpha, for example
     * alpha frame * 25 gives 0 at frame 0 and 250 at frame 10.
     */
    int frame;
    /**
     * Code for what the menu does next: 1 back-key press, 2 back icon, 3 third button, 4 bottom
     * button, 5 second button, 6 top button; update() reads it in states 10 and 11, where 0 means
     * stay on, or fade back into, the menu.
     */
    public static int pendingAction;
    int fadeAlpha;
    int fadeDelay;
    /**
     * Pressed flags for the state 10 controls: set on touch down inside a control, cleared when
     * the touch moves out of it or lifts inside it, and read by draw() to pick the pressed image.
     */
    private boolean button4Held = false;
    private boolean button3Held = false;
    private boolean backHeld = false;
    private boolean button1Held = false;
    private boolean button2Held = false;
    private boolean backKeyHeld = false;
    /**
     * Menu buttons from top to bottom, drawn at x 147 and y 480 + 80 * index, so index 3 sits at y
     * 720.
     */
    Bitmap[] normalIcons = new Bitmap[4];
    Bitmap[] pressedIcons = new Bitmap[4];

    /**
     * Loads only the shared background; the other images wait for loadBitmaps.
     */
    public MenuScreen(GameView v) {
        this.game = v;
        background = ResourceBitmaps.getBitmapById(R.drawable.xtspbx);
    }

    /**
     * Drops every per-instance bitmap reference but keeps the static background, so the menu needs
     * loadBitmaps or reloadBitmaps before it is drawn again.
     */
    public void clearBitmaps() {
        this.backIcon = null;
        this.logoImage = null;
        this.backIconPressed = null;
        this.hintImage = null;
        this.bgImage = null;
        this.armImage = null;
        this.frameImage = null;
        this.standImage = null;
        this.shadowImage = null;
        for (int m = 0; m < this.normalIcons.length; m++) {
            this.normalIcons[m] = null;
            this.pressedIcons[m] = null;
        }
    }

    /**
     * Only states 4 and 10 react to a press; in state 4 any touch skips the shadow pulse and
     * starts the state 5 transition.
     */
    public void onTouchDown(float tx, float ty) {
        switch (this.state) {
            case 4:
                GameView.playEffect(1);
                this.frame = 0;
                this.state = 5;
                return;
            case 10:
                // Hit regions are open intervals: the back icon is x in (10, 75) with y above 700,
                // the buttons are x above 145 with y bands (480, 560), (560, 640), (640, 720) and
                // above 720; a touch at (200, 600) sets button2Held, while y exactly 560 hits
                // nothing.
                if (tx > 10.0f && ty > 700.0f && tx < 75.0f) {
                    this.backHeld = true;
                    GameView.playEffect(1);
                    return;
                } else if (tx == -100.0f && ty == -100.0f) {
                    // The exact position (-100, -100) fits no hit region; it is pressed and
                    // released in one call, so onTouchUp sets pendingAction to 1 at once.
                    this.backKeyHeld = true;
                    GameView.playEffect(1);
                    onTouchUp(-100.0f, -100.0f);
                    return;
                } else if (tx > 145.0f && ty > 720.0f) {
                    // Button 4 is tested before the three bands, but its y range above 720
                    // overlaps none of them, so the order does not change the result.
                    this.button4Held = true;
                    GameView.playEffect(1);
                    return;
                } else if (tx > 145.0f && ty > 480.0f && ty < 560.0f) {
                    this.button1Held = true;
                    GameView.playEffect(1);
                    return;
                } else if (tx > 145.0f && ty > 560.0f && ty < 640.0f) {
                    this.button2Held = true;
                    GameView.playEffect(1);
                    return;
                } else if (tx > 145.0f && ty > 640.0f && ty < 720.0f) {
                    this.button3Held = true;
                    GameView.playEffect(1);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Fills every image the intro and menu draw: the same resource ids as reloadBitmaps plus
     * bgImage and shadowImage, which only states before 7 use.
     */
    public void loadBitmaps(Resources r) {
        this.logoImage = ResourceBitmaps.getBitmapById(R.drawable.stlogo);
        this.bgImage = ResourceBitmaps.getBitmapById(R.drawable.xtspbx);
        this.armImage = ResourceBitmaps.getBitmapById(R.drawable.gantry_arm);
        this.frameImage = ResourceBitmaps.getBitmapById(R.drawable.gantry_base);
        this.standImage = ResourceBitmaps.getBitmapById(R.drawable.gantry_left);
        this.shadowImage = ResourceBitmaps.getBitmapById(R.drawable.xtgtssh);
        this.backIcon = ResourceBitmaps.getBitmapById(R.drawable.fttask);
        this.backIconPressed = ResourceBitmaps.getBitmapById(R.drawable.fttaskbk);
        this.hintImage = ResourceBitmaps.getBitmapById(R.drawable.xtnbar);
        this.normalIcons[0] = ResourceBitmaps.getBitmapById(R.drawable.skaabt);
        this.normalIcons[1] = ResourceBitmaps.getBitmapById(R.drawable.scaabt);
        this.normalIcons[2] = ResourceBitmaps.getBitmapById(R.drawable.szaabt);
        this.normalIcons[3] = ResourceBitmaps.getBitmapById(R.drawable.mainmenu);
        this.pressedIcons[0] = ResourceBitmaps.getBitmapById(R.drawable.skabtp);
        this.pressedIcons[1] = ResourceBitmaps.getBitmapById(R.drawable.scabtp);
        this.pressedIcons[2] = ResourceBitmaps.getBitmapById(R.drawable.szabtp);
        this.pressedIcons[3] = ResourceBitmaps.getBitmapById(R.drawable.mainmenup);
    }

    /**
     * Each state redraws the whole scene from the back: background, gantry frame at (25, 0), stand
     * at (55, 90), two arms at y 120, then that state's own layer; the resting positions match the
     * end points of the intro animations.
     */
    public void draw(Canvas c, Paint p) {
        switch (this.state) {
            case 0:
                c.drawBitmap(this.bgImage, 0.0f, 0.0f, p);
                break;
            case 1:
                c.drawBitmap(this.bgImage, 0.0f, 0.0f, p);
                // Frames 0 to 11 drop the gantry frame from y -90 by 9 per tick, so frame 10 gives
                // 0 and frame 11 overshoots to 9; frames 12 to 14 bounce it back by 3 per tick, 12
                // giving 6 and 14 giving 0.
                if (this.frame < 12) {
                    c.drawBitmap(this.frameImage, 25.0f, (this.frame * 9) - 90, p);
                    break;
                }
                if (this.frame < 15) {
                    c.drawBitmap(this.frameImage, 25.0f, 9 - (((this.frame % 10) - 1) * 3), p);
                }
                break;
            case 2:
                c.drawBitmap(this.bgImage, 0.0f, 0.0f, p);
                c.drawBitmap(this.frameImage, 25.0f, 0.0f, p);
                // Same drop and bounce for the stand at double the step: frame 10 gives y 90, 11
                // gives 108, then 12, 13 and 14 give 102, 96 and 90, its resting y.
                if (this.frame < 12) {
                    c.drawBitmap(this.standImage, 55.0f, (this.frame * 18) - 90, p);
                    break;
                }
                if (this.frame < 15) {
                    c.drawBitmap(this.standImage, 55.0f, 108 - (((this.frame % 10) - 1) * 6), p);
                }
                break;
            case 3:
                c.drawBitmap(this.bgImage, 0.0f, 0.0f, p);
                c.drawBitmap(this.frameImage, 25.0f, 0.0f, p);
                c.drawBitmap(this.standImage, 55.0f, 90.0f, p);
                // Arms slide in from both sides, starting at x -50 and 530 on frame 0 and reaching
                // 17 and 413 on frame 10, the last frame drawn before state 4.
                c.drawBitmap(this.armImage, (this.frame * 6.7f) + -50.0f, 120.0f, p);
                c.drawBitmap(this.armImage, 530.0f - (this.frame * 11.7f), 120.0f, p);
                break;
            case 4:
                c.drawBitmap(this.bgImage, 0.0f, 0.0f, p);
                c.drawBitmap(this.frameImage, 25.0f, 0.0f, p);
                c.drawBitmap(this.standImage, 55.0f, 90.0f, p);
                c.drawBitmap(this.armImage, 17.0f, 120.0f, p);
                c.drawBitmap(this.armImage, 413.0f, 120.0f, p);
                // The shadow pulses as frame runs from 0 to 25 and back, giving alpha 0 to 250;
                // alpha goes back to 255 so later draws with the shared Paint are opaque.
                p.setAlpha(this.frame * 10);
                c.drawBitmap(this.shadowImage, 120.0f, 670.0f, p);
                p.setAlpha(255);
                break;
            case 6:
                // Frame counts down from 10, so the intro background and shadow fade from alpha
                // 250 to 0 while the gantry stays opaque.
                p.setAlpha(this.frame * 25);
                c.drawBitmap(this.bgImage, 0.0f, 0.0f, p);
                p.setAlpha(255);
                c.drawBitmap(this.frameImage, 25.0f, 0.0f, p);
                c.drawBitmap(this.standImage, 55.0f, 90.0f, p);
                c.drawBitmap(this.armImage, 17.0f, 120.0f, p);
                c.drawBitmap(this.armImage, 413.0f, 120.0f, p);
                p.setAlpha(this.frame * 25);
                c.drawBitmap(this.shadowImage, 120.0f, 670.0f, p);
                p.setAlpha(255);
                break;
            case 7:
                // The shared background then fades in over frames 0 to 10.
                p.setAlpha(this.frame * 25);
                c.drawBitmap(background, 0.0f, 0.0f, p);
                p.setAlpha(255);
                c.drawBitmap(this.frameImage, 25.0f, 0.0f, p);
                c.drawBitmap(this.standImage, 55.0f, 90.0f, p);
                c.drawBitmap(this.armImage, 17.0f, 120.0f, p);
                c.drawBitmap(this.armImage, 413.0f, 120.0f, p);
                break;
            case 8:
                c.drawBitmap(background, 0.0f, 0.0f, p);
                c.drawBitmap(this.frameImage, 25.0f, 0.0f, p);
                c.drawBitmap(this.standImage, 55.0f, 90.0f, p);
                c.drawBitmap(this.armImage, 17.0f, 120.0f, p);
                c.drawBitmap(this.armImage, 413.0f, 120.0f, p);
                // Logo and back icon fade in over frames 0 to 9, so alpha tops out at 225 before
                // state 9 begins.
                p.setAlpha(this.frame * 25);
                c.drawBitmap(this.logoImage, 129.0f, 38.0f, p);
                c.drawBitmap(this.backIcon, 14.0f, 744.0f, p);
                p.setAlpha(255);
                break;
            case 9:
                c.drawBitmap(background, 0.0f, 0.0f, p);
                c.drawBitmap(this.frameImage, 25.0f, 0.0f, p);
                c.drawBitmap(this.standImage, 55.0f, 90.0f, p);
                c.drawBitmap(this.armImage, 17.0f, 120.0f, p);
                c.drawBitmap(this.armImage, 413.0f, 120.0f, p);
                c.drawBitmap(this.logoImage, 129.0f, 38.0f, p);
                c.drawBitmap(this.backIcon, 14.0f, 744.0f, p);
                // Menu buttons, and the hint over each unfilled slot, fade in; each hint sits 15
                // px below its button's top, at y 495 and 575.
                p.setAlpha(this.frame * 25);
                for (int u = 0; u < this.normalIcons.length; u++) {
                    c.drawBitmap(this.normalIcons[u], 147.0f, (u * 80) + 480, p);
                    if (u < 2) {
                        if (!slotFilled[u]) {
                            c.drawBitmap(this.hintImage, 300.0f, (u * 80) + 495, p);
                        }
                    }
                }
                p.setAlpha(255);
                break;
            case 10:
                // The intro-only images are no longer drawn from here on, so they are released on
                // every state 10 frame.
                releaseBackground();
                c.drawBitmap(background, 0.0f, 0.0f, p);
                c.drawBitmap(this.frameImage, 25.0f, 0.0f, p);
                c.drawBitmap(this.standImage, 55.0f, 90.0f, p);
                c.drawBitmap(this.armImage, 17.0f, 120.0f, p);
                c.drawBitmap(this.armImage, 413.0f, 120.0f, p);
                c.drawBitmap(this.logoImage, 129.0f, 38.0f, p);
                c.drawBitmap(this.backIcon, 14.0f, 744.0f, p);
                if (this.backHeld) {
                    c.drawBitmap(this.backIconPressed, 14.0f, 744.0f, p);
                } else {
                    c.drawBitmap(this.backIcon, 14.0f, 744.0f, p);
                }
                // The two save-dependent buttons show their pressed image only when their slot is
                // filled; buttons 3 and 4 show it whenever held.
                if (this.button1Held && slotFilled[0]) {
                    c.drawBitmap(this.pressedIcons[0], 147.0f, 480.0f, p);
                } else {
                    c.drawBitmap(this.normalIcons[0], 147.0f, 480.0f, p);
                }
                if (this.button2Held && slotFilled[1]) {
                    c.drawBitmap(this.pressedIcons[1], 147.0f, 560.0f, p);
                } else {
                    c.drawBitmap(this.normalIcons[1], 147.0f, 560.0f, p);
                }
                if (this.button3Held) {
                    c.drawBitmap(this.pressedIcons[2], 147.0f, 640.0f, p);
                } else {
                    c.drawBitmap(this.normalIcons[2], 147.0f, 640.0f, p);
                }
                if (this.button4Held) {
                    c.drawBitmap(this.pressedIcons[3], 147.0f, 720.0f, p);
                } else {
                    c.drawBitmap(this.normalIcons[3], 147.0f, 720.0f, p);
                }
                for (int i = 0; i < 2; i++) {
                    if (!slotFilled[i]) {
                        c.drawBitmap(this.hintImage, 300.0f, (i * 80) + 495, p);
                    }
                }
                break;
            case 11:
                // Serves both the fade out before another screen opens, with frame counting down
                // from 11, and the fade back in after returnToMenu, with frame counting up from 0;
                // buttons are drawn unpressed throughout.
                p.setAlpha(this.frame * 25);
                c.drawBitmap(background, 0.0f, 0.0f, p);
                c.drawBitmap(this.frameImage, 25.0f, 0.0f, p);
                c.drawBitmap(this.standImage, 55.0f, 90.0f, p);
                c.drawBitmap(this.armImage, 17.0f, 120.0f, p);
                c.drawBitmap(this.armImage, 413.0f, 120.0f, p);
                c.drawBitmap(this.logoImage, 129.0f, 38.0f, p);
                c.drawBitmap(this.backIcon, 14.0f, 744.0f, p);
                for (int i = 0; i < this.pressedIcons.length; i++) {
                    c.drawBitmap(this.normalIcons[i], 147.0f, (i * 80) + 480, p);
                    if (i < 2) {
                        if (!slotFilled[i]) {
                            c.drawBitmap(this.hintImage, 300.0f, (i * 80) + 495, p);
                        }
                    }
                }
                p.setAlpha(255);
                break;
            default:
                break;
        }
    }

    /**
     * Releases the two bitmaps that only states before 7 draw; reloadBitmaps does not bring them
     * back.
     */
    public void releaseBackground() {
        this.bgImage = null;
        this.shadowImage = null;
    }

    /**
     * A release counts only inside the same region as its press and, for most controls, with the
     * held flag still set, so a drag out that onTouchMove cancelled does nothing; each accepted
     * choice sets pendingAction and starts state 11 at frame 11.
     */
    public void onTouchUp(float tx, float ty) {
        switch (this.state) {
            case 10:
                if (tx > 10.0f && ty > 700.0f && tx < 75.0f && this.backHeld) {
                    this.backHeld = false;
                    pendingAction = 2;
                    return;
                } else if (tx == -100.0f && ty == -100.0f) {
                    // backKeyHeld is set only by the (-100, -100) press in onTouchDown, so only
                    // that path reaches pendingAction 1.
                    if (this.backKeyHeld) {
                        pendingAction = 1;
                        this.backKeyHeld = false;
                    }
                    return;
                } else if (tx > 145.0f && ty > 720.0f && this.button4Held) {
                    this.button4Held = false;
                    selectedChoice = 1;
                    pendingAction = 4;
                    this.state = 11;
                    // Starting at 11 lets the first state 11 update step to frame 10, which loads
                    // the target screen's bitmaps before the fade runs down below 0.
                    this.frame = 11;
                    return;
                } else if (tx > 145.0f && ty > 480.0f && ty < 560.0f) {
                    // For the two save-dependent buttons a release inside the band is handled even
                    // without the held flag, and the flag is cleared either way; an empty slot
                    // shows popup 1 at (240, 380) and stays in state 10.
                    if (slotFilled[0] && this.button1Held) {
                        this.button1Held = false;
                        selectedChoice = 2;
                        pendingAction = 6;
                        this.state = 11;
                        this.frame = 11;
                    } else if (!slotFilled[0] && this.button1Held) {
                        this.game.popupScreen.show(1, 240.0f, 380.0f, 10);
                    }
                    this.button1Held = false;
                    return;
                } else if (tx > 145.0f && ty > 560.0f && ty < 640.0f) {
                    if (slotFilled[1] && this.button2Held) {
                        this.button2Held = false;
                        pendingAction = 5;
                        this.state = 11;
                        this.frame = 11;
                    } else if (!slotFilled[1] && this.button2Held) {
                        this.game.popupScreen.show(1, 240.0f, 380.0f, 10);
                    }
                    this.button2Held = false;
                    return;
                } else if (tx > 145.0f && ty > 640.0f && ty < 720.0f && this.button3Held) {
                    this.button3Held = false;
                    pendingAction = 3;
                    this.state = 11;
                    this.frame = 11;
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Refills the menu images after clearBitmaps; bgImage and shadowImage stay null because states
     * 10 and 11, the ones a return reaches, draw only the static background.
     */
    public void reloadBitmaps(Resources r) {
        this.logoImage = ResourceBitmaps.getBitmapById(R.drawable.stlogo);
        this.armImage = ResourceBitmaps.getBitmapById(R.drawable.gantry_arm);
        this.frameImage = ResourceBitmaps.getBitmapById(R.drawable.gantry_base);
        this.standImage = ResourceBitmaps.getBitmapById(R.drawable.gantry_left);
        this.backIcon = ResourceBitmaps.getBitmapById(R.drawable.fttask);
        this.backIconPressed = ResourceBitmaps.getBitmapById(R.drawable.fttaskbk);
        this.hintImage = ResourceBitmaps.getBitmapById(R.drawable.xtnbar);
        this.normalIcons[0] = ResourceBitmaps.getBitmapById(R.drawable.skaabt);
        this.normalIcons[1] = ResourceBitmaps.getBitmapById(R.drawable.scaabt);
        this.normalIcons[2] = ResourceBitmaps.getBitmapById(R.drawable.szaabt);
        this.normalIcons[3] = ResourceBitmaps.getBitmapById(R.drawable.mainmenu);
        this.pressedIcons[0] = ResourceBitmaps.getBitmapById(R.drawable.skabtp);
        this.pressedIcons[1] = ResourceBitmaps.getBitmapById(R.drawable.scabtp);
        this.pressedIcons[2] = ResourceBitmaps.getBitmapById(R.drawable.szabtp);
        this.pressedIcons[3] = ResourceBitmaps.getBitmapById(R.drawable.mainmenup);
    }

    /**
     * Restarts the intro at state 0, frame 0, and also sets the game's own state to 10.
     */
    public void startIntro() {
        this.state = 0;
        this.frame = 0;
        this.game.upgradeScreen.reset();
        this.fadeAlpha = 255;
        this.fadeDelay = 15;
        this.game.state = 10;
    }

    /**
     * At most one held flag is cleared per move, since the tests form one else-if chain in the
     * order back, 4, 1, 2, 3.
     */
    public void onTouchMove(float tx, float ty) {
        switch (this.state) {
            case 10:
                // A held button is cancelled when the touch is released outside its area.
                if (!(tx > 10.0f && ty > 700.0f && tx < 75.0f) && this.backHeld) {
                    this.backHeld = false;
                } else if (!(tx > 145.0f && ty > 720.0f) && this.button4Held) {
                    this.button4Held = false;
                } else if (!(tx > 145.0f && ty > 480.0f && ty < 560.0f) && this.button1Held) {
                    this.button1Held = false;
                    this.button1Held = false;
                } else if (!(tx > 145.0f && ty > 560.0f && ty < 640.0f) && this.button2Held) {
                    this.button2Held = false;
                    this.button2Held = false;
                } else if (!(tx > 145.0f && ty > 640.0f && ty < 720.0f) && this.button3Held) {
                    this.button3Held = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Enters state 11 at frame 0; with pendingAction 0, update() counts frame up and the menu
     * fades in from alpha 0 to 225 before state 10 resumes.
     */
    public void returnToMenu() {
        this.state = 11;
        this.frame = 0;
        this.fadeAlpha = 255;
        this.fadeDelay = 15;
        this.game.state = 10;
    }

    /**
     * Advances one tick: each intro state counts frame to its limit, then resets it and moves to
     * the next state; states 0 and 3 last 11 ticks and states 1 and 2 last 15.
     */
    public void update() {
        switch (this.state) {
            case 0:
                this.frame = this.frame + 1;
                if (this.frame > 10) {
                    this.frame = 0;
                    this.state = 1;
                }
                break;
            case 1:
                this.frame = this.frame + 1;
                if (this.frame > 14) {
                    this.frame = 0;
                    this.state = 2;
                }
                break;
            case 2:
                this.frame = this.frame + 1;
                if (this.frame > 14) {
                    this.frame = 0;
                    this.state = 3;
                }
                break;
            case 3:
                this.frame = this.frame + 1;
                if (this.frame > 10) {
                    this.frame = 0;
                    this.state = 4;
                }
                break;
            case 4:
                // State 4 never ends by itself; only a touch moves it on to 5.
                if (this.fading) {
                    this.frame = this.frame - 1;
                    if (this.frame <= 0) {
                        this.fading = false;
                    }
                } else {
                    this.frame = this.frame + 1;
                    if (this.frame >= 25) {
                        this.fading = true;
                    }
                }
                break;
            case 5:
                this.frame = this.frame + 1;
                if (this.frame > 10) {
                    this.state = 6;
                    this.frame = 10;
                    // The music changes just as the intro background starts to fade.
                    GameView.switchMusic(GameView.bossMusic, GameView.gameMusic, GameView.menuMusic);
                }
                break;
            case 6:
                this.frame = this.frame - 1;
                if (this.frame <= 0) {
                    this.frame = 0;
                    this.state = 7;
                }
                break;
            case 7:
                this.frame = this.frame + 1;
                if (this.frame > 10) {
                    this.frame = 0;
                    this.state = 8;
                }
                break;
            case 8:
                this.frame = this.frame + 1;
                if (this.frame >= 10) {
                    this.frame = 0;
                    this.state = 9;
                }
                break;
            case 9:
                this.frame = this.frame + 1;
                if (this.frame >= 10) {
                    // The daily gift is checked once, on the step into state 10.
                    this.game.dailyGiftScreen.checkDailyLogin();
                    this.frame = 0;
                    this.state = 10;
                }
                break;
            case 10:
                // These run on every update while pendingAction keeps its value, not once: 0 keeps
                // the exit dialog and settings images released, while 1 and 2 reset and load the
                // dialog or screen that was chosen.
                switch (pendingAction) {
                    case 0:
                        this.game.exitDialog.releaseBitmaps();
                        this.game.settingsScreen.clearBitmaps();
                        return;
                    case 1:
                        this.game.exitDialog.reset();
                        this.game.exitDialog.loadBitmaps(this.game.resources);
                        return;
                    case 2:
                        this.game.settingsScreen.reset();
                        this.game.settingsScreen.loadBitmaps(this.game.resources);
                        return;
                    default:
                        return;
                }
            case 11:
                // Fading back in: once frame reaches 10 the menu is interactive again and the four
                // other screens' bitmaps are released.
                if (pendingAction == 0) {
                    this.frame = this.frame + 1;
                    if (this.frame >= 10) {
                        this.state = 10;
                        this.game.achievementBoard.releaseBitmaps();
                        this.game.bossSelectScreen.releaseBitmaps();
                        this.game.upgradeScreen.releaseBitmaps();
                        this.game.planeScreen.releaseBitmaps();
                    }
                    break;
                }
                this.frame = this.frame - 1;
                // Frame 10 comes on the first update after a choice because frame starts at 11, so
                // the target screen loads while the menu is still nearly opaque.
                if (this.frame == 10) {
                    switch (pendingAction) {
                        case 3:
                            this.game.achievementBoard.loadBitmaps(this.game.resources);
                            break;
                        case 4:
                            this.game.planeScreen.loadBitmaps(this.game.resources);
                            break;
                        case 5:
                            this.game.upgradeScreen.loadBitmaps(this.game.resources);
                            break;
                        case 6:
                            this.game.bossSelectScreen.loadBitmaps(this.game.resources);
                            break;
                        default:
                            break;
                    }
                }
                // When the fade passes 0 the chosen screen is reset; choices 4 and 6 also copy
                // maxLives into hitPoints and then set maxLives to 3, and choice 4 sets
                // backgroundIndex to the player level.
                if (this.frame < 0) {
                    this.frame = 0;
                    switch (pendingAction) {
                        case 3:
                            this.game.achievementBoard.reset();
                            break;
                        case 4:
                            this.game.planeScreen.reset();
                            GameScene.hitPoints = GameScene.maxLives;
                            GameScene.maxLives = 3;
                            GameScene.backgroundIndex = SaveManager.playerLevel;
                            break;
                        case 5:
                            this.game.upgradeScreen.reset();
                            break;
                        case 6:
                            this.game.bossSelectScreen.resetState();
                            GameScene.hitPoints = GameScene.maxLives;
                            GameScene.maxLives = 3;
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }
}
