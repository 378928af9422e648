/*
 * Hosts the whole game on one SurfaceView. A background thread started by the constructor loops:
 * it calls update(), draws the current screen and sleeps to hold about 55 ms per frame. The byte
 * state picks which screen object gets updates, drawing and touch events, and screens move between
 * each other by writing it. Every screen draws in a 480x800 coordinate space; on other displays,
 * frames are rendered into an offscreen bitmap and stretched, and touch points are scaled back.
 * Static fields hold the shared audio, the paints and the running flag that the exit dialog clears
 * to stop the loop.
 */
package com.Jalnotia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ninewedo.Jalnotia.R;

import java.util.Random;

public class GameView extends SurfaceView implements Runnable {
	/**
	 * Read by update() and draw() on the loop thread and by onTouchEvent() on the UI thread; a
	 * value with no case in a switch does nothing there.
	 */
	public byte state = 0; // 控制屏幕
	public Resources resources;

	public MenuScreen menuScreen; // 状态 10
	public GameScene gameScene; // 状态 20
	public MenuScreen4 planeScreen; // 状态 15
	public SelectScene levelScreen; // 状态 16
	public MenuScreen2 settingsScreen; // 状态 12
	public BoardRenderer achievementBoard; // 状态 13
	public UpgradeScreen upgradeScreen; // 状态 18
	public GameView2 stageClearScreen; // 状态 22
	public FadeTransition burstOverlay; // 状态 29
	public BattleScene bossSelectScreen; // 状态 14
	public DialogScene popupScreen; // 状态 5
	public TransitionScene loadingScreen; // 状态 17
	public TransitionScene secondLoadingScreen;
	public MenuScreen3 purchaseScreen; // 状态 6
	public RewardScreen dailyGiftScreen; // 状态 8
	public PanelView infoScreen; // 状态 7
	public Stage hintScreen; // 状态 4
	public ExitDialog exitDialog; // 状态 30

	private SurfaceHolder holder;
	private Bitmap buffer;
	private Canvas bufferCanvas;
	/**
	 * update() does the loading steps at fixed counts, and draw() shows the loading text while
	 * this is above 0.
	 */
	private int loadCountdown = 20; // 加载倒计时
	/**
	 * Cycles 0, 1, 2 while shaking; run() maps these to horizontal offsets of -8, 0 and +8 pixels.
	 */
	private int shakePhase;
	public static GameView instance;

	public static boolean running = true; // 游戏线程是否继续运行
	public static boolean soundEnabled; // 是否开启声音

	/**
	 * SoundPool ids by slot; playSound() takes the slot index, and loadAssets() fills slots 0–2
	 * and 6–15.
	 */
	public static int[] soundIds = new int[16];
	public static Random random = new Random();
	public static boolean shaking = false; // 屏幕震动
	public static AudioManager audioManager; // 系统声音服务
	public static SoundPool soundPool; // 短音效
	public static MediaPlayer menuMusic; // 菜单音乐
	public static MediaPlayer gameMusic; // 游戏音乐
	public static MediaPlayer bossMusic; // BOSS 音乐

	public GameView(MainActivity context) {
		super(context);
		instance = this;
		GameView.context = context;
		this.holder = this.getHolder(); // SurfaceView 的 固定用法
		GameView.random = new Random();
		this.resources = context.getResources();
		// Offscreen frame at the 480x800 size every screen draws for; it is used whenever the
		// display differs from that size or the screen is shaking.
		this.buffer = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888); // 创建一个空的位图　并在相应的画布上绘图
		this.bufferCanvas = new Canvas(this.buffer);
		// Everything drawn here is smoothed, including scaled bitmaps.
		this.bufferCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG)); // 设置画布上所有的可画的元素的相关属性

		this.menuScreen = new MenuScreen(this);
		this.gameScene = new GameScene(this);
		this.planeScreen = new MenuScreen4(this);
		this.levelScreen = new SelectScene(this);
		this.settingsScreen = new MenuScreen2(this);
		this.achievementBoard = new BoardRenderer(this);
		this.pauseScreen = new SlotReel(this);
		this.upgradeScreen = new UpgradeScreen(this);
		this.stageClearScreen = new GameView2(this);
		this.burstOverlay = new FadeTransition(this);
		this.bossSelectScreen = new BattleScene(this);
		this.popupScreen = new DialogScene(this);
		this.loadingScreen = new TransitionScene(this);
		this.secondLoadingScreen = new TransitionScene(this);
		this.purchaseScreen = new MenuScreen3(this);
		this.dailyGiftScreen = new RewardScreen(this);
		this.infoScreen = new PanelView(this);
		this.hintScreen = new Stage(this);
		this.exitDialog = new ExitDialog(this);
		// Built only for what its constructor does; the instance is not kept.
		new PurchaseHandler(this);

		GameView.brightPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 构建画笔
		// Adds 100 to red, green and blue and keeps alpha, so a pixel (200, 50, 0) comes out as
		// (255, 150, 100) after clamping.
		ColorMatrix cm = new ColorMatrix();
		cm.set(new float[] { 1, 0, 0, 0, 100,
				0, 1, 0, 0, 100,
				0, 0, 1, 0, 100,
				0, 0, 0, 1, 0 });
		GameView.brightPaint.setColorFilter(new ColorMatrixColorFilter(cm));

		GameView.dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		cm = new ColorMatrix();
		// Scales each color channel to 15 percent and leaves alpha unchanged; for example, (200,
		// 100, 40) becomes (30, 15, 6).
		cm.set(new float[] { 0.15F, 0, 0, 0, 0,
				0, 0.15F, 0, 0, 0,
				0, 0, 0.15F, 0, 0,
				0, 0, 0, 1, 0 });
		GameView.dimPaint.setColorFilter(new ColorMatrixColorFilter(cm));

		this.state = 0;
		GameView.shaking = false; // 震动
		this.loadCountdown = 20;
		this.shakePhase = 0;
		GameView.soundEnabled = true; // 声音是否开启
		// The thread starts last, after every field that run() and update() read has been set.
		new Thread(this).start(); // 新建一个线程　并启动　使得run() 方法启动开始执行
	}

	/**
	 * Pauses the two given tracks if they are playing, then starts target only when sound is
	 * enabled and otherwise pauses it. Callers pass the other two music players as first and
	 * second.
	 */
	public static void switchMusic(MediaPlayer first,
			MediaPlayer second, MediaPlayer target) {
		if (first.isPlaying()) {
			first.pause();
		}
		if (second.isPlaying()) {
			second.pause();
		}
		if (GameView.soundEnabled) {
			target.start();
		} else if (target.isPlaying()) {
			target.pause();
		}

	}

	public static void playSound(int soundId) { // 播放短音乐
		// Slots outside 0..15 and any call while sound is off are ignored. audioManager and
		// soundPool come from loadAssets(), so no sound may play before the loading countdown has
		// run it.
		if (GameView.soundEnabled && soundId >= 0
				&& soundId < GameView.soundIds.length) {
			// The music stream's volume index is passed straight to SoundPool as both channel
			// volumes.
			int level = GameView.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取媒体音量
			// Priority 1, no looping (0) and normal playback rate (1.0).
			GameView.soundPool.play(GameView.soundIds[soundId], level, level, 1,
					0, 1.0F);
		}
	}

	public static void playEffect(int effect) { // 因为 效果繁多 所以要播放不同的音效
		switch (effect) {
		case 0:
			// Picks one of seven sounds at random. If nextInt() returns Integer.MIN_VALUE,
			// Math.abs leaves it negative, the remainder is negative, and no case plays anything.
			switch (Math.abs(random.nextInt()) % 7) {
			case 0:
				playSound(0);
				break;
			case 1:
				playSound(1);
				break;
			case 2:
				playSound(10);
				break;
			case 3:
				playSound(11);
				break;
			case 4:
				playSound(12);
				break;
			case 5:
				playSound(13);
				break;
			case 6:
				playSound(14);
				break;
			}
			break;
		// Each remaining effect maps to one fixed slot; effects 3, 4 and any unlisted value play
		// nothing.
		case 1:
			playSound(2);
			break;
		case 2:
			playSound(3);
			break;
		case 5:
			playSound(6);
			break;
		case 6:
			playSound(7);
			break;
		case 7:
			playSound(8);
			break;
		case 8:
			playSound(9);
			break;
		case 9:
			playSound(15);
			break;
		}
	}
	public void update() {
		switch (this.state) {
		case 0:
			// Loading is spread over frames. Starting from 20, the counter reaches 8 on the 12th
			// update (save data), 5 on the 15th (audio), 2 on the 18th, and 0 on the 20th, when
			// the menu bitmaps are loaded.
			if (this.loadCountdown > 0) {
				this.loadCountdown -= 1;
				if (this.loadCountdown == 8) {
					SaveManager.load();
				} else if (this.loadCountdown == 5) {
					loadAssets();
				} else if (this.loadCountdown == 2) {
					MainActivity.gameActive = MainActivity.instance.canContinue();
				} else if (this.loadCountdown <= 0) {
					this.menuScreen.loadBitmaps(this.resources);
					this.menuScreen.startIntro();
				}
			}
			break;
		case 4:
			this.hintScreen.update();
			break;
		case 5:
			this.popupScreen.update();
			break;
		case 6:
			this.purchaseScreen.update();
			break;
		case 7:
			this.infoScreen.update();
			break;
		case 8:
			this.dailyGiftScreen.update(); 
			break;
		case 10:
			this.menuScreen.update();
			break;
		case 12:
			// The settings panel has no per-frame work; state 30 calls open() every frame, which
			// only acts while the exit dialog is still in its first state.
			break;
		case 13: 
			this.achievementBoard.update();
			break;
		case 14:
			this.bossSelectScreen.update();
			break;
		case 15:
			this.planeScreen.tick();
			break;
		case 16:
			this.levelScreen.update();
			break;
		case 17:
			this.loadingScreen.update();
			break;
		case 18:
			this.upgradeScreen.update();
			break;
		case 20: 
			this.gameScene.tick();
			break;
		case 22:
			this.stageClearScreen.update();
			break;
		case 25:
			this.pauseScreen.update();
			break;
		case 29:
			this.burstOverlay.update();
			break;
		case 30:
			this.exitDialog.open();
			break;
		}
	}
	/**
	 * run() passes the current state as screenState. A new antialiased Paint is made each frame
	 * and handed to the screen.
	 */
	public void draw(Canvas canvas, int screenState) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		switch (screenState) {
		case 0: //创建一个空白　并在右下角画了一个　“加载中"
			canvas.drawColor(Color.WHITE);
			paint.setColor(Color.BLACK);
			if (this.loadCountdown > 0) {
				paint.setTextSize(30.0F);
				canvas.drawText("加载中...", 350.0F, 780.0F, paint);
			}
			break;
		case 4:
			this.hintScreen.draw(canvas, paint);
			break;
		case 5:
			this.popupScreen.draw(canvas, paint);
			break;
		case 6:
			this.purchaseScreen.draw(canvas, paint);
			break;
		case 7:
			this.infoScreen.draw(canvas, paint);
			break;
		case 8:
			this.dailyGiftScreen.onDraw(canvas, paint);
			break;
		case 10:
			this.menuScreen.draw(canvas, paint);
			break;
		case 12:
			this.settingsScreen.draw(canvas, paint);
			break;
		case 13:
			this.achievementBoard.drawBoard(canvas, paint);
			break;
		case 14:
			this.bossSelectScreen.onDraw(canvas, paint);
			break;
		case 15:
			this.planeScreen.drawScene(canvas, paint);
			break;
		case 16:
			this.levelScreen.draw(canvas, paint);
			break;
		case 17:
			this.loadingScreen.draw(canvas, paint);
			break;
		case 18:
			this.upgradeScreen.drawScreen(canvas, paint);
			break;
		case 20:
			this.gameScene.render(canvas, paint);
			break;
		case 22:
			this.stageClearScreen.draw(canvas, paint);
			break;
		case 25:
			this.pauseScreen.draw(canvas, paint);
			break;
		case 29:
			this.burstOverlay.draw(canvas, paint);
			break;
		case 30:
			this.exitDialog.draw(canvas, paint);
			break;
		}
	}
	/**
	 * Turns the back key into a synthetic tap at a fixed point on the current screen, so each
	 * screen reuses its own touch handling. The key is reported handled in every state, including
	 * those with no case; any other key returns false.
	 */
	public boolean handleBackKey(int keyCode) {
		boolean handled = false;

		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {

			switch (this.state) {
			case 7:
				this.infoScreen.onTap(400.0F, 240.0F);
				break;
			case 8:
				this.dailyGiftScreen.onTouchDown(240.0F, 700.0F);
				break;
			case 10:
				// The menu gets only a press, at a point outside the 480x800 area.
				this.menuScreen.onTouchDown(-100.0F, -100.0F);
				break;
			case 14:
				this.bossSelectScreen.onTouchDown(15.0F, 900.0F);
				this.bossSelectScreen.onTouchUp(15.0F, 900.0F);
				break;
			case 15:
				this.planeScreen.onTouchDown(100.0F, 800.0F);
				this.planeScreen.onTouchUp(100.0F, 800.0F);
				break;
			case 16:
				this.levelScreen.onTouchDown(-100.0F, -100.0F);
				this.levelScreen.onTouchUp(-100.0F, -100.0F);
				break;
			case 20:
				this.gameScene.onTouchDown(450.0F, 20.0F);
				this.gameScene.onTouchUp(450.0F, 20.0F);
				break;
			case 25:
				this.pauseScreen.onPress(240.0F, 200.0F);
				this.pauseScreen.onRelease(240.0F, 200.0F);
				break;
			}
			handled = true;
		}
		return handled;
	}

	public static Paint brightPaint;
	public static Paint dimPaint;
	static Context context;

	public SlotReel pauseScreen; // 状态 25

	/**
	 * Creates the three looping music players and a SoundPool that plays up to six sounds at once
	 * on the music stream.
	 */
	public void loadAssets() {
		GameView.audioManager = ((AudioManager) GameView.context
				.getSystemService(Context.AUDIO_SERVICE));
		GameView.menuMusic = MediaPlayer.create(MainActivity.instance,
				R.raw.menu);
		GameView.menuMusic.setLooping(true);
		GameView.gameMusic = MediaPlayer.create(MainActivity.instance,
				R.raw.game);
		GameView.gameMusic.setLooping(true);
		GameView.bossMusic = MediaPlayer.create(MainActivity.instance,
				R.raw.boss);
		GameView.bossMusic.setLooping(true);
		GameView.soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
		GameView.soundIds[0] = GameView.soundPool.load(MainActivity.instance,
				R.raw.bao1, 1);
		GameView.soundIds[1] = GameView.soundPool.load(MainActivity.instance,
				R.raw.bao2, 1);
		GameView.soundIds[2] = GameView.soundPool.load(MainActivity.instance,
				R.raw.dianan, 1);
		GameView.soundIds[6] = GameView.soundPool.load(MainActivity.instance,
				R.raw.chishuijing, 1);
		GameView.soundIds[7] = GameView.soundPool.load(MainActivity.instance,
				R.raw.chidaoju, 1);
		GameView.soundIds[8] = GameView.soundPool.load(MainActivity.instance,
				R.raw.jineng, 1);
		GameView.soundIds[9] = GameView.soundPool.load(MainActivity.instance,
				R.raw.bossbianshen, 1);
		GameView.soundIds[10] = GameView.soundPool.load(MainActivity.instance,
				R.raw.bs, 1);
		GameView.soundIds[11] = GameView.soundPool.load(MainActivity.instance,
				R.raw.npcbao2, 1);
		GameView.soundIds[12] = GameView.soundPool.load(MainActivity.instance,
				R.raw.npcbao3, 1);
		GameView.soundIds[13] = GameView.soundPool.load(MainActivity.instance,
				R.raw.zdbao1, 1);
		GameView.soundIds[14] = GameView.soundPool.load(MainActivity.instance,
				R.raw.zdbao2, 1);
		GameView.soundIds[15] = GameView.soundPool.load(MainActivity.instance,
				R.raw.explode01, 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// For example, on a 720x1280 display a touch at (360, 640) maps to (240, 400).
		if ((480 != MainActivity.screenWidth)
				|| (800 != MainActivity.screenHeight)) {
			// 将 480X800中的 X Y 转换到其他屏幕中
			x = x * 480.0F / MainActivity.screenWidth;
			y = y * 800.0F / MainActivity.screenHeight;
		}
		// getAction() is compared whole, so extra-finger pointer actions match none of these
		// branches.
		if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下
			switch (this.state) {
			case 4:
				this.hintScreen.onTouch(x, y);
				break;
			case 6:
				this.purchaseScreen.onTouch(x, y);
				break;
			case 7:
				this.infoScreen.onTap(x, y);
				break;
			case 8:
				this.dailyGiftScreen.onTouchDown(x, y); 
				break;
			case 10:
				this.menuScreen.onTouchDown(x, y);
				break;
			case 12:
				this.settingsScreen.onTouchDown(x, y);
				break;
			case 13:
				this.achievementBoard.handlePress(x, y);
				break;
			case 14:
				this.bossSelectScreen.onTouchDown(x, y);
				break;
			case 15:
				this.planeScreen.onTouchDown(x, y);
				break;
			case 16:
				this.levelScreen.onTouchDown(x, y);
				break;
			case 18:
				this.upgradeScreen.onPress(x, y);
				break;
			case 20:
				this.gameScene.onTouchDown(x, y);
				break;
			case 22:
				this.stageClearScreen.onPress(x, y);
				break;
			case 25:
				this.pauseScreen.onPress(x, y);
				break;
			case 30:
				this.exitDialog.onPress(x, y);
				break;
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) { // ACTION_UP 弹起
			// States with no case, such as 4 to 8, return without forwarding the release.
			switch (this.state) {
			case 10:
				this.menuScreen.onTouchUp(x, y);
				return true;
			case 12:
				this.settingsScreen.onTouchUp(x, y);
				break;
			case 13:
				this.achievementBoard.handleRelease(x, y);
				return true;
			case 14:
				this.bossSelectScreen.onTouchUp(x, y);
				return true;
			case 15:
				this.planeScreen.onTouchUp(x, y);
				return true;
			case 16:
				this.levelScreen.onTouchUp(x, y);
				return true;
			case 18:
				this.upgradeScreen.onRelease(x, y);
				return true;
			case 20:
				this.gameScene.onTouchUp(x, y);
				return true;
			case 22:
				this.stageClearScreen.onRelease(x, y);
				return true;
			case 25:
				break;
			case 30:
				this.exitDialog.onRelease(x, y);
				return true;
			default:
				return true;
			}
			// 状态 12 和 25 都会走到这里
			this.pauseScreen.onRelease(x, y);

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) { // ACTION_MOVE滑动
			switch (this.state) {
			case 10:
				this.menuScreen.onTouchMove(x, y);
				return true;
			case 12:
				this.settingsScreen.onTouchMove(x, y);
				break;
			case 13:
				this.achievementBoard.handleDrag(x, y);
				return true;
			case 14:
				this.bossSelectScreen.onTouchMove(x, y);
				return true;
			case 15:
				this.planeScreen.onTouchMove(x, y);
				return true;
			case 16:
				this.levelScreen.onTouchMove(x, y);
				return true;
			case 18:
				this.upgradeScreen.clearPresses(x, y);
				return true;
			case 20:
				this.gameScene.onTouchMove(x, y);
				return true;
			case 22:
				this.stageClearScreen.onMove(x, y);
				return true;
			case 25:
				break;
			case 30:
				this.exitDialog.onMove(x, y);
				return true;
			default:
				return true;
			}
			// 状态 12 和 25 都会走到这里
			this.pauseScreen.onMove(x, y);
		}
		// Consuming every event keeps the later move and up events of a gesture coming to this
		// view.
		return true;
	}

	@Override
	public void run() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Checked once per frame, so clearing running ends the loop after the frame in progress.
		while (GameView.running) {
			try {
				long frameStart = System.currentTimeMillis();
				update();
				Canvas canvas = holder.lockCanvas(); // 锁定画布
				try {
					// Draws straight to the surface only at exactly 480x800 with no shake;
					// otherwise it draws into the buffer and stretches that to the display size.
					if ((480 == MainActivity.screenWidth)
							&& (800 == MainActivity.screenHeight)
							&& (!GameView.shaking)) {
						draw(canvas, this.state);
					} else if (!GameView.shaking) {
						draw(this.bufferCanvas, this.state);
						canvas.drawBitmap(this.buffer, null, new Rect(0, 0,
								MainActivity.screenWidth,
								MainActivity.screenHeight), paint);
					} else {
						// The offset shifts the stretched frame sideways in display pixels, giving
						// -8, 0 and +8 over three frames before repeating.
						int offset;
						if (this.shakePhase == 0) {
							offset = -8;
						} else if (this.shakePhase == 2) {
							offset = 8;
						} else {
							offset = 0;
						}
						this.shakePhase += 1;
						if (this.shakePhase >= 3) {
							this.shakePhase = 0;
						}
						draw(this.bufferCanvas, this.state);
						canvas.drawBitmap(this.buffer, null, new Rect(offset,
								0, offset + MainActivity.screenWidth,
								MainActivity.screenHeight), paint);
					}
				} finally {
					// Posting in finally returns the locked canvas even when a screen's draw
					// throws.
					holder.unlockCanvasAndPost(canvas); // 解锁画布
				}
				long frameEnd = System.currentTimeMillis();
				// Frames are padded to 55 ms: a frame that took 20 ms sleeps 35 ms, and one over
				// 55 ms does not sleep.
				if (frameEnd - frameStart < 55L) {
					Thread.sleep(55L - (frameEnd - frameStart));
				}
			} catch (Exception e) {
				// Any failure in a frame is logged, and the loop pauses one second before the next
				// frame.
				e.printStackTrace();
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e2) {
				}
			}
		}
	}
}
