/*
 * Runs a four-slot selection menu with lock icons, a demo player firing shots, and two footer
 * buttons. tick drives a small state machine: state 0 fades the menu in over 10 ticks, state 1
 * takes input, and state 20 fades out and returns to MenuScreen. In state 1 a touch picks a slot
 * or starts a purchase for a locked one. Releasing the right footer button starts a 3-tick
 * countdown that sets Player.type and hands off to the level or loading screen. Shared static
 * fields on Player, GameScene, SaveManager, MenuScreen and BoardRenderer carry state between
 * screens.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

public class MenuScreen4 {

	/**
	 * Index e covers slot e+1, so slot 0 never has a lock.
	 */
	public static boolean[] unlocked = new boolean[3];
	/**
	 * Top-left corners of the four slot icons, which are also their touch areas.
	 */
	int[] slotX;
	int[] slotY;
	/**
	 * Lock positions for slots 1 to 3 only.
	 */
	int[] lockX;
	int[] lockY;
	EffectLayer demoShots;
	Player demoPlane;
	int chosen;
	
	GameView game;
	
	Bitmap[] cursorFrames;
	Bitmap[] flickerFrames;
	/**
	 * tick bounces alpha between 100 and 255 by alphaStep.
	 */
	int alpha;
	int alphaStep;
	/**
	 * In states 0 and 20 this is the fade counter. In state 1 it is nonzero only while a launch
	 * countdown runs, and that blocks touch input.
	 */
	int timer;
	/**
	 * drawScene treats 2 like 1, but tick and the touch handlers have no branch for it.
	 */
	int state;
	
	Bitmap lockIcon;
	Bitmap header;
	Bitmap banner;
	Bitmap panel;
	Bitmap slot0Icon;
	Bitmap footer;
	Bitmap select0Icon;
	Bitmap select1Icon;
	Bitmap select2Icon;
	Bitmap select3Icon;
	Bitmap slot1Icon;
	Bitmap slot2Icon;
	Bitmap slot3Icon;	
	Bitmap soundOnButton;
	Bitmap soundOffButton;
	Bitmap helpOnButton;
	Bitmap helpOffButton;
	
	/**
	 * Ranges 0 to 3 and indexes cursorFrames and the slot arrays.
	 */
	int selected;
	
	private boolean helpPressed = false;
	private boolean soundPressed = false;

	
	public MenuScreen4(GameView game) {
		cursorFrames = new Bitmap[4];
		flickerFrames = new Bitmap[2];
		slotX = new int[] {22, 175, 324, 98};
		slotY = new int[] {432, 432, 432, 569};
		lockX = new int[] {219, 368, 224};
		lockY = new int[] {468, 468, 605};		
		chosen = 0;
		
		this.game = game;
		demoPlane = new Player(this.game);
		demoShots = new EffectLayer(100);
	}
	
	/**
	 * loadBitmaps must run again before drawScene, because drawMenu dereferences these, for
	 * example cursorFrames[selected].getWidth().
	 */
	public void releaseBitmaps() {
		header = null;
		banner = null;
		panel = null;
		lockIcon = null;
		select0Icon = null;
		select1Icon = null;
		select2Icon = null;
		select3Icon = null;
		slot0Icon = null;
		slot1Icon = null;
		slot2Icon = null;
		slot3Icon = null;
		footer = null;
		soundOnButton = null;
		soundOffButton = null;
		helpOnButton = null;
		helpOffButton = null;	
		
		for (int c = 0; c < cursorFrames.length; c++) {
			cursorFrames[c] = null;
		}
		for (int f = 0; f < flickerFrames.length; f++) {
			flickerFrames[f] = null;
		}		
		
		demoShots.clearFrames();
	}
	
	/**
	 * Unlike startMenu, this starts in state 0 so the menu fades in, and it also sets game.state.
	 * Player.type 1 matches selected 0 plus one.
	 */
	public void reset() {
		state = 0;
		timer = 0;
		selected = 0;
		Player.type = 1;
		Player.weaponLevel = 3;
		Player.posX = 240;
		Player.posY = 230;
		GameScene.parallaxX = 0;
		GameScene.parallaxY = 0;
		demoShots.clearEffects();
		alpha = 10;
		alphaStep = 15;
		game.state = 15;
	}
	
	public void startMenu() {
		state = 1;
		timer = 0;
		selected = 0;
		Player.type = 1;
		Player.weaponLevel = 3;
		Player.posX = 240;
		Player.posY = 230;
		GameScene.parallaxX = 0;
		GameScene.parallaxY = 0;
		demoShots.clearEffects();
		alpha = 10;
		alphaStep = 15;
	}
	
	public void loadBitmaps(Resources r) {
		demoShots.loadFrames(r);
		
		header = ResourceBitmaps.getBitmapById(R.drawable.bootlogo);
		banner = ResourceBitmaps.getBitmapById(R.drawable.banner002);
		panel = ResourceBitmaps.getBitmapById(R.drawable.header000);
		
		lockIcon = ResourceBitmaps.getBitmapById(R.drawable.lockbig);
		
		footer = ResourceBitmaps.getBitmapById(R.drawable.footer);
		
		select0Icon = ResourceBitmaps.getBitmapById(R.drawable.squirrel004);
		select1Icon = ResourceBitmaps.getBitmapById(R.drawable.squirrel006);
		select2Icon = ResourceBitmaps.getBitmapById(R.drawable.squirrel008);
		select3Icon = ResourceBitmaps.getBitmapById(R.drawable.squirrel00a);
		
		slot0Icon = ResourceBitmaps.getBitmapById(R.drawable.squirrel005);
		slot1Icon = ResourceBitmaps.getBitmapById(R.drawable.squirrel007);
		slot2Icon = ResourceBitmaps.getBitmapById(R.drawable.squirrel009);
		slot3Icon = ResourceBitmaps.getBitmapById(R.drawable.squirrel00b);
		
		soundOnButton = ResourceBitmaps.getBitmapById(R.drawable.sndon000);
		soundOffButton = ResourceBitmaps.getBitmapById(R.drawable.sndoff000);
		
		helpOnButton = ResourceBitmaps.getBitmapById(R.drawable.helpon000);
		helpOffButton = ResourceBitmaps.getBitmapById(R.drawable.helpoff000);

		cursorFrames[0] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(R.drawable.cheeze));
		cursorFrames[1] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(R.drawable.pizza));
		cursorFrames[2] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(R.drawable.cake));
		cursorFrames[3] = GraphicsUtil.tileMirrored(ResourceBitmaps.getBitmapById(R.drawable.star));
		
		flickerFrames[0] = ResourceBitmaps.getBitmapById(R.drawable.lightning000);
		flickerFrames[1] = ResourceBitmaps.getBitmapById(R.drawable.lightning001);		
	}
	
	/* 
	 * Class: MenuScreen4
	 * Method: drawMenu
	 * Description: Draws the main menu elements on the canvas
	 * Parameters:
	 * 		Canvas c		-	Canvas to draw menu elements on
	 * 		Paint p			-	Paint object to use for all drawing operations	
	 * 		alpha			-	Alpha to set the paint to
	 * Throws:
	 * 		-
	 * Returns:
	 * 		-
	 */
	public void drawMenu(Canvas c, int alpha, Paint p) {
		// Draw menu panel
		p.setAlpha(alpha);
		c.drawBitmap(panel, 14, 57, p);
		demoShots.draw(c, p);
		
		// Draw menu options
		if (selected == 2) {
			// Math.abs keeps the index at 0 or 1, since nextInt() % 2 is -1 for negative values.
			// For example, -7 % 2 gives -1, and abs gives 1.
			c.drawBitmap(flickerFrames[Math.abs(GameView.random.nextInt() % 2)], 132, 125, p);
		}
		else if (selected == 3) {
			c.drawBitmap(flickerFrames[Math.abs(GameView.random.nextInt() % 2)], 132, 77, p);
		}		
		// Centres the cursor on (240, 230). For example, a 100-wide bitmap is drawn at x 190.
		c.drawBitmap(cursorFrames[selected], 240 - cursorFrames[selected].getWidth() / 2, 230 - cursorFrames[selected].getHeight() / 2, p);		
		c.drawBitmap(header, 0, 0, p);		
		c.drawBitmap(banner, 0, 60, p);
		c.drawBitmap(slot0Icon, slotX[0], slotY[0], p);
		c.drawBitmap(slot1Icon, slotX[1], slotY[1], p);
		c.drawBitmap(slot2Icon, slotX[2], slotY[2], p);
		c.drawBitmap(slot3Icon, slotX[3], slotY[3], p);
		c.drawBitmap(footer, 0, 732, p);
		if (soundPressed) {
			c.drawBitmap(soundOnButton, 329, 744, p);
		}
		else {
			c.drawBitmap(soundOffButton, 329, 744, p);
		}
		if (helpPressed) {
			c.drawBitmap(helpOnButton, 6, 744, p);
		}
		else {
			c.drawBitmap(helpOffButton, 6, 744, p);
		}					
		// The highlighted icon is drawn over a slot only when that slot is unlocked. A locked slot
		// keeps its plain icon and gets a lock from the loop below.
		switch (selected) {
			case 0:
				c.drawBitmap(select0Icon, slotX[0], slotY[0], p);
				break;
			case 1:
				if (unlocked[0]) c.drawBitmap(select1Icon, slotX[1], slotY[1], p);
				break;
			case 2:
				if (unlocked[1]) c.drawBitmap(select2Icon, slotX[2], slotY[2], p);
				break;
			case 3:
				if (unlocked[2]) c.drawBitmap(select3Icon, slotX[3], slotY[3], p);				
				break;
		}
		// Draw locks
		for (int e = 0; e < unlocked.length; e++) {
			if (!unlocked[e]) {
				c.drawBitmap(lockIcon, lockX[e], lockY[e], p);
			}
		}
	}

	
	public void drawScene(Canvas c, Paint p) {
		c.drawBitmap(MenuScreen.background, 0, 0, p);
		switch (state) {
			case 0:
			case 20:
				// In state 0 timer runs 0 to 9, so alpha goes 0 to 225. In state 20 it counts down
				// from 10, so alpha goes 250 down to 25.
				drawMenu(c, timer * 25, p);
				// Restores full opacity so later drawing with the same Paint is not faded.
				p.setAlpha(255);
				break;
			case 1:
			case 2:
				drawMenu(c, 255, p);
				p.setAlpha(255);
				break;
		}	
	}

	public void tick() {
		alpha += alphaStep;
		// Clamping at both ends turns the step around. From the reset value 10 with step 15, the
		// first tick gives 25, which clamps to 100 and keeps the step positive.
		if (alpha >= 255) {
			alpha = 255;
			alphaStep = -Math.abs(alphaStep);
		}
		else if (alpha <= 100) {
			alpha = 100;
			alphaStep = Math.abs(alphaStep);		
		}
		
		switch (state) {
		case 0:
			timer++;
			// After 10 ticks the menu becomes interactive, and the other two screens drop their
			// bitmaps.
			if (timer >= 10) {
				timer = 0;
				state = 1;
				game.menuScreen.clearBitmaps();
				game.bossSelectScreen.releaseBitmaps();
			}
			break;
		case 1:
			demoPlane.shoot(demoShots);
			demoShots.tickEffects();
			
			// onTouchUp sets timer to 3, so the launch happens on the third tick. Setting it to 10
			// afterwards keeps the touch handlers disabled.
			if (timer > 0) {
				timer--;
				if (timer <= 0) {
					timer = 10;
					Player.type = selected + 1;
					// A selectedChoice of 1 goes to the level screen, and any other value goes to
					// the loading screen.
					if (MenuScreen.selectedChoice == 1) {
						game.levelScreen.loadBitmaps(game.resources);
						game.levelScreen.setPhase(0);
					} else {
						game.loadingScreen.loadBitmaps(game.resources);
						game.loadingScreen.setPhase(0);
					}
					game.gameScene.syncState();
				}				
			}
			
			// Checking the flag first means the popup appears only once.
			if (!BoardRenderer.achieved[8] && unlocked[2]) {
				BoardRenderer.achieved[8] = true;
				game.popupScreen.show(18, 240, 60, 15);
			}
			
			// The flag is set before SaveManager.save, so the stored state records the offer as
			// shown.
			if (!SaveManager.packOfferShown && SaveManager.playerLevel > 1) {
				game.purchaseScreen.start(40, 15);
				SaveManager.packOfferShown = true;
				SaveManager.save();
			}
			
			break;
		case 20:
			// Counts down the 10 set by the left button's release, then reloads MenuScreen and
			// returns to it.
			timer--;
			if (timer <= 0) {
				MenuScreen.pendingAction = 0;
				game.menuScreen.loadBitmaps(game.resources);
				game.menuScreen.returnToMenu();
			}
			break;
		}
	}

	public void onTouchDown(float touchX, float touchY)
	{
		switch (state) {
		case 1:
			// Input is taken only in state 1 with no launch countdown pending.
			if (timer == 0) {
				for (int e = 0; e < slotX.length; e++) {
					// Integer math gives slot widths of 304 for slot 3 and 136 for the others,
					// with a height of 108. Slot 0, for example, spans x 22 to 158 and y 432 to
					// 540, with bounds excluded.
					int slotWidth = e == 3 ? 160 * 1900 / 1000 : 160 * 850 / 1000;
					if (touchX > slotX[e] && touchX < slotX[e] + slotWidth && touchY > slotY[e] && touchY < slotY[e] + 90 * 1200 / 1000) {
						// A touch on a locked slot starts its purchase, but the code below still
						// moves the selection to it. Slot 3 first needs player level 3, otherwise
						// a popup is shown.
						if (e == 1) {
							if (!unlocked[0]) {
								chosen = e;
								PurchaseHandler.purchaseItem((byte) 0);
							}
						}
						else if (e == 2) {
							if (!unlocked[1]) {
								PurchaseHandler.purchaseItem((byte) 1);
							}
						}
						else if (e == 3) {
							if (SaveManager.playerLevel < 3) {
								game.popupScreen.show(3, slotX[3] + 160, slotY[3], 15);
							}
							else if (!unlocked[2]) {
								game.purchaseScreen.start(30, 15);
								chosen = e;
							}
						}

						selected = e;
						Player.type = selected + 1;
						demoShots.clearEffects();
						// For slot 2 the demo player sits 20 px lower.
						if (selected == 2) {
							Player.posY = 230 + 20;	
						}
						else {
							Player.posY = 230;
						}
						GameView.playEffect(1);
					}					
				}
				
				// The left footer area, x 5 to 150 below y 744, presses the help button.
				if (touchX > 5 && touchX < 150 && touchY > 744) {
					helpPressed = true;
					GameView.playEffect(1);
				}
				
				else if (touchX > 330 && touchY > 744 && touchX < 475) {
					// The right button presses only when the selected slot is usable. Slot 0 is
					// always usable, slots 1 and 2 need their unlocked flags, and slot 3 needs
					// level 3 and unlocked[2].
					if ((selected != 3 || SaveManager.playerLevel >= 3) && (selected != 1 || unlocked[0]) && (selected != 2 || unlocked[1]) && (selected != 3 || unlocked[2])) {
						GameView.playEffect(1);
						soundPressed = true;
					}
				}
				
				
			}
			break;
		}
	}

	public void onTouchMove(float touchX, float touchY)
	{
		switch (state) {
		case 1:
			if (timer == 0) {
				// Release a pressed button once the touch leaves it
				if (!(touchX > 5 && touchX < 150 && touchY > 744) && helpPressed) {
					helpPressed = false;
				}
				else if (!(touchX > 330 && touchY > 744 && touchX < 475) && soundPressed) {
					soundPressed = false;
				}				
			}
			break;
		}
	}

	public void onTouchUp(float touchX, float touchY)
	{
		switch (state) {
		case 1:
			if (timer == 0) {
				// An action fires only if the release is inside the button and it is still
				// pressed. Help starts the state 20 fade-out from 10, and the right button starts
				// the 3-tick launch countdown handled in tick.
				if (touchX > 5 && touchX < 150 && touchY > 744 && helpPressed) {
					helpPressed = false;
					state = 20;
					timer = 10;				
				}				
				else if (touchX > 330 && touchY > 744 && touchX < 475 && soundPressed) {
					soundPressed = false;
					timer = 3;
				}
			}
			break;
		}
	}	
}
