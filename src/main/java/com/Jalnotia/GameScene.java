/*
 * Runs one play session. The scene owns the background, the player and the pools for shots,
 * enemies, enemy bullets, pickups, explosions and special effects; it advances them all in tick,
 * draws them in render and overlays the HUD. Much of the game state lives in static fields here
 * that other code reads and writes, and the constructor stores itself in instance. loadBitmaps
 * must run before render, and resetGame must run before play so that timerAlphaStep and the
 * background's tile count are set; releaseBitmaps drops the images again. Touches go first to HUD
 * areas and then to the player.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ninewedo.Jalnotia.R;

import com.Jalnotia.boss.WaveSpawner;

public class GameScene {
	/**
	 * Horizontal shift that Background and BackgroundStrip subtract from their x positions.
	 */
	public static float parallaxX;
	public static float parallaxY;

	public static final int[] LEVEL_THRESHOLDS = {10, 20, 30, 40, 50, 60, 180};
	public static boolean musicEnabled = true;

	public static int backgroundIndex = 1;
	public static float distance = 0.0F;
	public static float score = 0.0F;
	public static float totalKills = 0.0F;
	public static float lifetimeDistance = 0.0F;
	public static int hitPoints = 3;

	public static int bombs = 3;
	public static int shields = 3;
	public static byte[] saveBuffer = new byte[3];

	public static boolean invincible = false;
	public static int sideShotCount = 0;
	/**
	 * Counts from 0 to 10 after resetGame. The top panel's y, 8.6 * hudSlide - 86, goes from -86
	 * to 0, and the bottom icons go from 800 to 700, so the HUD slides in over ten ticks.
	 */
	int hudSlide = 0;
	public static float scaleX = 1.0F;
	public static int startWeaponLevel = 0;
	public static float scaleY = 1.0F;
	public static int fuelCapacity = 80;
	public static int reserveAmount = 30;

	public static int minShields = 1;
	public static int maxLives = 3;

	public static boolean packBought = false;
	public static int chainCount = 0;
	public static int maxChain = 0;

	/**
	 * Mode 1 draws the full normal bar with the alternate fill over it, and mode 2 draws only the
	 * partial normal fill. In mode 2 the panel retracts once chainCount reaches 0.
	 */
	public static int chainMode = 0;
	/**
	 * Slides the chain bar and timer in from 0 to 10. The bar's x is panelOffset * 40 - 400 and
	 * the timer's y is 80 + 4.5 * panelOffset.
	 */
	public static int panelOffset = 0;
	/**
	 * Any positive value plays effect 5 once on the next tick and is then cleared.
	 */
	public static int pendingEvent = 0;

	/**
	 * Raises Player.weaponLevel one step per call up to 3; once it is already 3, further calls set
	 * phase 15 unless the player is in phase 11, 21 or 22.
	 */
	public static void raiseWeaponLevel()
	{
		if(Player.weaponLevel < 3)
			Player.weaponLevel++;
		else if(Player.phase != 21 && Player.phase != 22 && Player.phase != 11)
			Player.setPhase(15);
	}



	/**
	 * Set by a left-counter tap with no bombs left, and cleared by resetGame.
	 */
	public static boolean gameOver;
	Bitmap backgroundPanel;
	Bitmap lifeIcon;
	Bitmap pauseActiveIcon;
	Bitmap pauseIcon;
	Bitmap bombIcon;
	Bitmap shieldIcon;
	Bitmap numberFont;
	Bitmap barFrame;
	Bitmap barFill;
	Bitmap barFillAlt;

	Bitmap bombPulse;
	Bitmap shieldPulse;
	Bitmap indicatorA;
	Bitmap indicatorB;
	Bitmap[] warningFrames;
	Bitmap[] timerFrames;

	/**
	 * Each counts down from 10 to 0 and wraps, one step per draw while the matching counter is
	 * empty.
	 */
	int bombPulseStep;
	int shieldPulseStep;
	/**
	 * A positive value is the number of ticks the warning stays fully shown; a negative value is
	 * the number of ticks before it may slide in again.
	 */
	int warningHold;
	int warningFrame;
	int warningSlide;
	int timerAlpha;
	/**
	 * The constructor leaves this at 0, so the timer pulse stays still until resetGame sets it to
	 * 30.
	 */
	int timerAlphaStep;
	public GameView home;
	public GameScene(GameView gameView) {
		warningHold = 0;
		warningFrame = 0;
		warningSlide = 0;
		timerAlpha = 0;
		warningFrames = new Bitmap[2];
		timerFrames = new Bitmap[2];


		instance = this;
		bombPulseStep = 0;
		shieldPulseStep = 0;

		home = gameView;
		background = new Background();
		player = new Player(home);
		playerShots = new EffectLayer(100);
		enemies = new SpritePool(50);
		enemies.spawner = new WaveSpawner(home);
		enemyBullets = new ParticlePool(500, this);
		pickups = new EffectLayer2(500);
		explosions = new EffectList(500);
		specialEffects = new EffectPool(1);
		invincible = false;
	}

	public void releaseBitmaps()
	{
		background.clearTiles();
		player.releaseBitmaps();
		enemies.clearFrames();
		enemyBullets.releaseFrames();
		pickups.clearFrames();
		explosions.clearFrames();
		specialEffects.clearBitmaps();
		playerShots.clearFrames();
		home.pauseScreen.releaseBitmaps();

		bombIcon = null;
		shieldIcon = null;
		numberFont = null;
		barFrame = null;
		barFill = null;
		barFillAlt = null;

		backgroundPanel = null;
		lifeIcon = null;
		pauseActiveIcon = null;
		pauseIcon = null;

		// warningFrames and timerFrames both have length 2, so one loop clears both.
		for(int i = 0; i < warningFrames.length;i++)
		{
			warningFrames[i] = null;
			timerFrames[i] = null;
		}
	}

	/**
	 * The amount is added both to score and to lifetimeDistance; each distance popup fires at
	 * most once because its achieved entry is set before the popup is shown.
	 */
	public void addScore(float amount) {
		score += amount;
		lifetimeDistance += amount;
		if(!BoardRenderer.achieved[13])
		{
			// The thresholds 10000, 50000 and 100000 are checked in turn, so one large amount can
			// unlock all three in the same call.
			if(lifetimeDistance >= 10000)
			{
				BoardRenderer.achieved[13] = true;
				home.popupScreen.show(23,240,60,home.state );
			}
		}
		if(!BoardRenderer.achieved[14])
		{
			if(lifetimeDistance >= 50000)
			{
				BoardRenderer.achieved[14] = true;
				home.popupScreen.show(24,240,60,home.state );
			}
		}
		if(!BoardRenderer.achieved[15])
		{
			if(lifetimeDistance >= 100000)
			{
				BoardRenderer.achieved[15] = true;
				home.popupScreen.show(25,240,60,home.state );
			}
		}
	}

	public Background background;
	public Player player;
	public EffectLayer playerShots;
	public SpritePool enemies;
	public ParticlePool enemyBullets;
	public EffectLayer2 pickups;
	public EffectList explosions;
	public EffectPool specialEffects;
	public static GameScene instance;



	public void loadBitmaps(Resources resources)
	{
		// backgroundIndex is passed as it is; loadLayout folds values above 4 back into 1 to 4.
		background.loadLayout(resources, backgroundIndex);
		player.loadBitmaps(resources);
		enemies.loadAllFrames(resources);
		enemyBullets.loadFrames(resources);
		pickups.loadFrames(resources);
		explosions.loadFrames(resources);
		specialEffects.loadBitmaps(resources);
		playerShots.loadFrames(resources);

		backgroundPanel = ResourceBitmaps.getBitmapById(R.drawable.hud_panel);
		lifeIcon = ResourceBitmaps.getBitmapById(R.drawable.lives_icon);
		pauseActiveIcon = ResourceBitmaps.getBitmapById(R.drawable.hud_selected_pause);
		pauseIcon = ResourceBitmaps.getBitmapById(R.drawable.hud_pause);

		bombIcon = ResourceBitmaps.getBitmapById(R.drawable.score_icon_right);
		shieldIcon = ResourceBitmaps.getBitmapById(R.drawable.score_icon_left);
		numberFont = ResourceBitmaps.getBitmapById(R.drawable.lives_numbers);
		barFrame = ResourceBitmaps.getBitmapById(R.drawable.hud_progressbar);
		barFill = ResourceBitmaps.getBitmapById(R.drawable.progressbar_normal);
		barFillAlt = ResourceBitmaps.getBitmapById(R.drawable.progressbar_mega);


		bombPulse = ResourceBitmaps.getBitmapById(R.drawable.animation_shield);
		shieldPulse = ResourceBitmaps.getBitmapById(R.drawable.animation_shield_02);

		indicatorA = ResourceBitmaps.getBitmapById(R.drawable.indicator);
		indicatorB = ResourceBitmaps.getBitmapById(R.drawable.indicator_content);

		warningFrames[0] = ResourceBitmaps.getBitmapById(R.drawable.warning_1);
		warningFrames[1] = ResourceBitmaps.getBitmapById(R.drawable.warning_2);

		// Timer frames load only when packBought is false, which matches the draw and touch code
		// that also skip the timer under packBought.
		if(!packBought)
		{
			timerFrames[0] = ResourceBitmaps.getBitmapById(R.drawable.timer);
			timerFrames[1] = ResourceBitmaps.getBitmapById(R.drawable.timer_anim);
		}
		home.pauseScreen.loadBitmaps(resources);
	}

	private boolean pressed = false;

	public void onTouchDown(float x, float y) {

		// The warning is fully shown when warningSlide reaches 280, its upper clamp in tick; a
		// tap at that point is redirected to the point (100, 750), which lies inside the left life
		// counter area.
		if(warningSlide >= 280 && x > 200 && y > 150 && y < 257)
		{
			// tapping the fully shown warning acts like the left life counter
			onTouchDown( 100,750f);
		}
		else if(x > 370 && y > 80 + 4.5f * panelOffset && y < 80 + 134 + 4.5f * panelOffset)
		{
			// The timer band starts at 80 + 4.5 * panelOffset and is 134 pixels tall, for example
			// 125 to 259 with the panel fully out. It opens the purchase screen only while
			// packBought is false.
			if(!packBought)
			{
				home.purchaseScreen.start(40,20);
			}

		}
		else
		{
			if(x > 370 && y > 720) //right life counter
			{
				if(shields > 0)
				{
					// Spending a shield hands enemy bullets to the pickup layer and saves the new
					// count at once.
					shields--;
					enemyBullets.transferTo(pickups);
					home.burstOverlay.setMode(2);
					GameView.playEffect(7);
					SaveManager.storeShields();
				}
				else
				{
					home.purchaseScreen.start(1,20);
				}
			}
			else if(x > 420 && y > 0 && y < 60) //pause button
			{
				pressed = true;
				GameView.playEffect(1);
			}
			else if(x < 110 && y > 720) //left life counter
			{
				// Bombs can be spent only in phase 0 or 15.
				if(Player.phase == 0 || Player.phase == 15)
				{
					if(bombs > 0)
					{
						GameView.playEffect(7);
						bombs--;
						home.burstOverlay.setMode(1);
						enemyBullets.clearAll();
					}
					else
					{
						gameOver = true;
						home.purchaseScreen.start(2,20);
					}
				}
				// This runs on any left-counter tap, even if the phase check fails: a negative
				// warningHold delays the warning from sliding in again for 100 ticks.
				warningHold = -100;
				warningSlide = 0;
			}




			// Every tap outside the warning and timer areas also reaches the player, HUD buttons
			// included, and the redirected warning tap reaches it as (100, 750).
			player.onTouchDown(x, y);
		}
	}

	public void render(Canvas canvas, Paint paint) {
		// Draw order runs back to front: background, enemies, shots and effects, the player,
		// pickups, enemy bullets and explosions, with the HUD on top.
		background.draw(canvas, paint);
		enemies.drawAll(canvas, paint);
		playerShots.draw(canvas,paint);
		specialEffects.draw(canvas,paint);
		player.drawWings(canvas,paint);
		player.draw(canvas, paint);
		pickups.drawEffects(canvas,paint);
		enemyBullets.draw(canvas,paint);
		explosions.drawEffects(canvas, paint);
		drawHud(canvas, paint);
	}

	/**
	 * The pulse is drawn only when the counter is empty; the half-size cycles 140, 130 down to 40
	 * pixels, one step per frame, and then wraps back.
	 */
	public void drawBombs(Canvas canvas,boolean empty, Paint paint) {
		canvas.drawBitmap(bombIcon, 8, 800 - hudSlide * 10, paint);
		// The digits rise from 800 to 737 as hudSlide reaches 10, more slowly than the icon's 800
		// to 700.
		canvas.drawBitmap(GraphicsUtil.renderScore(numberFont, bombs,-4), 82, 800 - hudSlide * 6.3f, paint);
		if(empty) {
			canvas.drawBitmap(bombPulse, null, new RectF(49 - (bombPulseStep * 10 + 40), 740 - (bombPulseStep * 10 + 40), 49 + (bombPulseStep * 10 + 40), 740 + (bombPulseStep * 10 + 40)), paint);
			bombPulseStep--;
			if(bombPulseStep < 0) {
				bombPulseStep = 10;
			}
		}
	}

	public void syncState()
	{
		// Restores shields from the saved value, keeps at least one hit point and resets the
		// weapon to its starting level.
		shields = SaveManager.storedShields;
		if(hitPoints <= 0)
			hitPoints = 1;
		Player.weaponLevel = startWeaponLevel;
	}

	public void drawHud(Canvas canvas, Paint paint) {
		drawBombs(canvas,bombs <= 0, paint);
		drawShields(canvas,shields <= 0, paint);
		canvas.drawBitmap(backgroundPanel, 0, 8.6f * hudSlide - 86, paint);
		if(pressed)
		{
			canvas.drawBitmap(pauseActiveIcon, 430, 8.6f * hudSlide - 80, paint);
		}
		else
		{
			canvas.drawBitmap(pauseIcon, 430, 8.6f * hudSlide - 80, paint);
		}
		canvas.drawBitmap(GraphicsUtil.renderScore(numberFont, (int)distance, -4), 139, 8.6f * hudSlide - 76, paint);
		canvas.drawBitmap(GraphicsUtil.renderScore(numberFont, (int)score, -4), 310, 8.6f * hudSlide - 76, paint);
		if(panelOffset > 0)
		{
			// Scales chainCount to a bar of 370 pixels against maxChain, so 5 of 10 gives 185.
			// Source and destination rects share that width, so the fill is cropped rather than
			// stretched.
			int width = chainCount * 370 / maxChain;
			canvas.drawBitmap(barFrame, panelOffset * 40 - 400, 85, paint);
			if(chainMode == 1)
			{
				canvas.drawBitmap(barFill, panelOffset * 40 - 377, 101, paint);
				canvas.drawBitmap(barFillAlt, new Rect(0, 0, width, 19), new Rect(panelOffset * 40 - 377, 101, panelOffset * 40 - 377 + width, 120), paint);
			}
			else if(chainMode == 2)
			{
				
				canvas.drawBitmap(barFill, new Rect(0, 0, width, 19), new Rect(panelOffset * 40 - 377, 101, panelOffset * 40 - 377 + width, 120), paint);
			}
			
		}
		// Shows hitPoints - 1 icons spaced 44 pixels apart from x 132; with 3 hit points there are
		// two icons, at 132 and 176.
		for(int i = 0; i < hitPoints - 1; i++) {
			canvas.drawBitmap(lifeIcon, 132 + i * 44, 8.6f * hudSlide - 47, paint);
		}
		if(!packBought)
		{
			canvas.drawBitmap(timerFrames[0], 370, 80 + 4.5f * panelOffset, paint);
			// The pulsing overlay draws with timerAlpha on the shared paint, and alpha goes back
			// to 255 so the later HUD draws are opaque.
			paint.setAlpha(timerAlpha);
			canvas.drawBitmap(timerFrames[1], 370, 80 + 4.5f * panelOffset, paint);
		}
		paint.setAlpha(255);

		if(boostLevel > 0)
		{
			// Fuel width is 132 pixels scaled by the remaining frames, so capacity 80 with
			// Player.frameCount 20 gives 99. The indicator's x, 50 * boostLevel - 150, slides from
			// -100 to 0 as boostLevel goes from 1 to 3.
			int width = (fuelCapacity - Player.frameCount) * 132 / fuelCapacity;
			canvas.drawBitmap(indicatorA, 50 * boostLevel - 150, 115 + 4.5f * panelOffset, paint);
			canvas.drawBitmap(indicatorB, new Rect(0,0,width,13), new Rect(50 * boostLevel - 150 + 16, (int) (115 + 4.5f * panelOffset) + 14, 50 * boostLevel - 150 + 16 + width, (int) (115 + 4.5f * panelOffset) + 14 + 13), paint);
		}
		if(warningSlide > 0)
		{
			// The warningFrame counter cycles 0 to 5, so dividing by 3 holds each warning frame
			// for 3 draws. The x position slides in from 480 as warningSlide grows.
			canvas.drawBitmap(warningFrames[warningFrame / 3], 480 - warningSlide, 150, paint);
			warningFrame++;
			if(warningFrame >= 6)
				warningFrame = 0;
		}
	}

	public void drawShields(Canvas canvas, boolean empty, Paint paint) {
		canvas.drawBitmap(shieldIcon, 360, 800 - hudSlide * 10, paint);
		canvas.drawBitmap(GraphicsUtil.renderScore(numberFont, shields,-4), 370, 800 - hudSlide * 6.3f, paint);
		if(empty) {
			// The same pulse as drawBombs, centred on (431, 740) by the right counter.
			canvas.drawBitmap(shieldPulse, null, new RectF(431 - (shieldPulseStep * 10 + 40), 740 - (shieldPulseStep * 10 + 40), 431 + (shieldPulseStep * 10 + 40), 740 + (shieldPulseStep * 10 + 40)), paint);
			shieldPulseStep--;
			if(shieldPulseStep < 0) {
				shieldPulseStep = 10;
			}
		}
	}


	public void onTouchUp(float x, float y) {
		// The pause screen opens only on a release inside the pause button while pressed is still
		// set. onTouchMove clears pressed once the finger leaves the button, which cancels the
		// press; the player still gets every release.
		if(x > 420 && y > 0 && y < 60)
		{
			if(pressed)
			{
				pressed = false;
				home.pauseScreen.reset();
			}
		}
		player.onTouchUp(x, y);
	}


	public void onTouchMove(float x, float y) {
		if(!(x > 420 && y > 0 && y < 60))
		{
			if(pressed)
				pressed = false;
		}
		player.setTarget(x, y);
	}


	/**
	 * Sets home.state to 20, the return state that popups and purchase menus get during play.
	 */
	public void resetGame() {
		background.reset();
		player.reset();
		playerShots.clearEffects();
		enemies.clear();
		enemyBullets.clearAll();
		pickups.clearEffects();
		explosions.clear();
		specialEffects.clear();
		parallaxX = 0.0F;
		parallaxY = 0.0F;
		maxChain = 0;
		panelOffset = 0;
		boostLevel = 0;
		Player.bonusPending = false;
		warningHold = 0;
		warningFrame = 0;
		warningSlide = 0;
		timerAlpha = 0;
		timerAlphaStep = 30;
		pendingEvent = 0;

		gameOver = false;
		home.state = 20;
		hudSlide = 0;
	}

	public void tick()
	{
		if(hudSlide < 10)
			hudSlide++;
		// Bounces timerAlpha between 0 and 255 in steps of 30, which drives the timer pulse.
		timerAlpha += timerAlphaStep;
		// For example, 240 + 30 = 270 clamps to 255 and the step turns to -30, giving 225, 195 and
		// so on down to 0.
		if(timerAlpha > 255)
		{
		timerAlpha = 255;
		timerAlphaStep = -Math.abs(timerAlphaStep);
		}
		else if(timerAlpha < 0)
		{
			timerAlpha = 0;
			timerAlphaStep = Math.abs(timerAlphaStep);
		}
		background.scroll();
		specialEffects.update(this);
		player.update(playerShots);
		player.fireSpecial(playerShots);
		// Reset every tick after the player has updated and before updateBackgroundScroll runs.
		parallaxX = 0.0F;
		GraphicsUtil.updateBackgroundScroll();
		playerShots.update(this);
		enemies.updateAll(enemyBullets);
		enemyBullets.update(this);
		pickups.updateEffects(this);
		explosions.tick();
		if(pendingEvent > 0)
		{
			GameView.playEffect(5);
			pendingEvent = 0;
		}
		// A zero amount changes nothing but rechecks the lifetime distance achievements on every
		// tick.
		addScore(0.0f);

		// The panel slides out while maxChain is positive, except in mode 2 with chainCount at 0
		// or below. The music switches once when the panel reaches 10 and switches back, with the
		// arguments reversed, when it returns to 0.
		if(maxChain > 0 && (chainMode == 2 && chainCount <= 0) == false)
		{
			if(panelOffset < 10)
			{
				panelOffset++;
				if(panelOffset >= 10)
				{
					GameView.switchMusic(GameView.gameMusic, GameView.menuMusic, GameView.bossMusic);
				}
			}
		}
		else 
		{
			if(panelOffset > 0)
			{
				panelOffset--;
				if(panelOffset <= 0)
					GameView.switchMusic(GameView.bossMusic, GameView.menuMusic, GameView.gameMusic);
			}
		}
		// boostLevel moves one step per tick toward 3 in phase 15 and toward 0 otherwise, which
		// drives the indicator slide in drawHud.
		if(Player.phase == 15)
		{
			if(boostLevel < 3)
				boostLevel++;
		}
		else if(boostLevel > 0)
			boostLevel--;
		
		// Distance achievements 16 to 18 fire once each, at 100000, 200000 and 500000, and their
		// popups return to state 20.
		if(!BoardRenderer.achieved[16])
		{
			if(distance > 100000)
			{
				BoardRenderer.achieved[16] = true;
				home.popupScreen.show(26,240,60,20);
			}
		}
		if(!BoardRenderer.achieved[17])
		{
			if(distance > 200000)
			{
				BoardRenderer.achieved[17] = true;
				home.popupScreen.show(27,240,60,20);
			}
		}
		if(!BoardRenderer.achieved[18])
		{
			if(distance > 500000)
			{
				BoardRenderer.achieved[18] = true;
				home.popupScreen.show(28,240,60,20);
			}
		}
			if(SaveManager.tutorialEnabled)
			{
				// Hints appear only at these exact spawner ticks and only in beginner mode. A
				// shield or bomb count of zero is raised to 1 before hint 2 or 3 is shown.
				if(backgroundIndex == 1 && enemies.spawner.ticks == 550)
				{
					if(MainActivity.beginnerMode) 
					{
						if(shields <= 0)
							shields = 1;
						home.hintScreen.reset(2,20);
					}
				}
				else if(SaveManager.playerLevel == 1 && enemies.spawner.ticks == 1290)
					if(MainActivity.beginnerMode) 
					{
						if(bombs <= 0)
							bombs = 1;
						home.hintScreen.reset(3,20);
					}
			}
		// With few enemies on screen, or at player level 1 or lower, the warning holds at full for
		// 50 ticks and then retracts 28 per tick. Otherwise it slides in 28 per tick up to 280,
		// unless warningHold is still counting back up from a tap.
		if(SpritePool.hitCount + enemyBullets.count < 20 && SpritePool.hitCount < 4 || SaveManager.playerLevel <= 1)
		{
			if(warningSlide > 0)
			{
					if(warningHold > 0)
					{
						warningHold--;
					}
					else
						warningSlide-=28;
				
			}
			else if(warningHold < 0)
				warningHold++;
		}
		else
		{
			if(warningHold < 0)
				warningHold++;
			else
			{
				warningSlide+=28;
				// Starting from 0, ten steps of 28 reach the 280 clamp, where a 50-tick hold
				// begins.
				if(warningSlide >= 280)
				{
					warningSlide = 280;
					warningHold = 50;
				}
			}
		}

	}

	public int boostLevel = 0;
}
