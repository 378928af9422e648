/*
 * Plays stages with the game stepped on the test thread, one frame per 55 ms of waiting. The tests
 * cover flight and firing, the scripted waves, the shield and bomb buttons, pause, death, bosses,
 * boss select, the beam, and a hit's effect on shields and lives. Many of them skip ahead by
 * writing static fields, such as the spawner's ticks, the player's level or the counters, and then
 * let frames run. The helpers count live player shots, find the boss among the live enemies, and
 * beat it through its own hit test.
 */
package com.Jalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.Jalnotia.boss.BossEnemy;
import com.Jalnotia.boss.Enemy;

import org.junit.Test;

public class PlayTest extends GameTest {

	/**
	 * Counts only non-null slots, so gaps anywhere in the shot array don't matter.
	 */
	private int playerShots() {
		int shots = 0;
		for (Object shot : game.gameScene.playerShots.effects) {
			if (shot != null) shots++;
		}
		return shots;
	}

	private Enemy boss() {
		// Looks only at the first spriteCount slots of the enemy pool and returns the first
		// BossEnemy found, or null when none is live.
		for (int i = 0; i < SpritePool.spriteCount; i++) {
			if (game.gameScene.enemies.sprites[i] instanceof BossEnemy) return game.gameScene.enemies.sprites[i];
		}
		return null;
	}

	/** Hits the boss through its own hit test, frame after frame, until the ship leaves. */
	private void defeat(Enemy boss) throws Exception {
		// Each pass deals 1000 at the boss's own position and then runs one frame. The loop has no
		// timeout of its own and ends only when Player.phase reaches 21.
		while (Player.phase != 21) {
			boss.checkHit(boss.posX, boss.posY, 1000, game.gameScene);
			Start.waitMs(55);
		}
	}

	@Test
	public void playFliesFiresAndMeetsTheScriptedWaves() throws Exception {
		toPlay();
		closeFirstHint();
		float x = Player.posX;
		// A 100 px drag to the left must move the ship by exactly 100 px, and player shots must be
		// in flight by its end.
		Start.drag(240, 540, 140, 540);
		assertEquals(x - 100, Player.posX, 0.01);
		assertTrue(playerShots() > 0);

		Start.waitUntil(() -> SpritePool.spriteCount > 0, 5000);
		Start.waitUntil(() -> game.gameScene.enemyBullets.count > 0, 20000);
		Start.waitUntil(() -> GameScene.distance > 0 && game.gameScene.pickups.count > 0, 20000);
		Bitmap frame = Start.shot("play");
		Bitmap life = ResourceBitmaps.getBitmapById(com.ninewedo.Jalnotia.R.drawable.lives_icon);
		// Pixel (20, 18) of the lives icon must appear at (152, 57) of the frame, showing that the
		// lives are drawn in the HUD.
		assertEquals(life.getPixel(20, 18), frame.getPixel(152, 57));
	}

	@Test
	public void shieldAndBombCountersWork() throws Exception {
		toPlay();
		closeFirstHint();
		Start.waitUntil(() -> game.gameScene.enemyBullets.count > 0, 20000);
		int pickups = game.gameScene.pickups.count;
		// The shield button must use up the shield stock, clear every enemy bullet and add
		// pickups, then return the game to play (state 20).
		Start.tap(420, 760);
		assertEquals(0, GameScene.shields);
		assertEquals(0, game.gameScene.enemyBullets.count);
		assertTrue(game.gameScene.pickups.count > pickups);
		Start.waitUntil(() -> game.state == 20, 2000);

		// The bomb button leaves 2 bombs and switches to state 29. Back in play, one special
		// effect runs, and once it ends Player.phase is 0.
		Start.tap(50, 760);
		assertEquals(2, GameScene.bombs);
		assertEquals(29, game.state);
		Start.waitUntil(() -> game.state == 20, 2000);
		assertEquals(1, game.gameScene.specialEffects.count);
		Start.waitUntil(() -> game.gameScene.specialEffects.count == 0, 10000);
		assertEquals(0, Player.phase);
	}

	@Test
	public void pauseResumesOrQuits() throws Exception {
		toPlay();
		closeFirstHint();
		// Back opens the pause screen (state 25, usable once SlotReel.state is 1), and (240, 250)
		// resumes. The corner at (450, 20) opens it too, and (240, 370) quits to the main menu.
		Start.back();
		Start.waitUntil(() -> game.state == 25 && SlotReel.state == 1, 2000);
		Start.tap(240, 250);
		Start.waitUntil(() -> game.state == 20, 2000);

		Start.tap(450, 20);
		Start.waitUntil(() -> game.state == 25 && SlotReel.state == 1, 2000);
		Start.tap(240, 370);
		Start.waitUntil(() -> game.state == 10 && game.menuScreen.state == 10, 3000);
	}

	@Test
	public void deathOffersReviveAndDecliningEndsTheRun() throws Exception {
		toMenu();
		// Player level 2 makes startStage play background 2, passing through the one-time offer
		// that plane select shows past the first stage.
		SaveManager.playerLevel = 2;
		startStage();
		Start.waitUntil(() -> Player.phase == 0 && game.gameScene.player.hurtTimer == 0, 10000);
		assertEquals(2, GameScene.backgroundIndex);

		// With no shield and one hit point, an enemy bullet placed on the ship kills it within one
		// frame (phase 11). Purchase menu 10 then opens, and declining at (400, 240) ends the run
		// at the main menu.
		GameScene.shields = 0;
		GameScene.hitPoints = 1;
		game.gameScene.enemyBullets.addSpriteAngled(0, Player.posX, Player.posY, 0, 0, 1);
		Start.waitMs(55);
		assertEquals(11, Player.phase);
		Start.waitUntil(() -> game.state == 6 && MenuScreen3.screenState == 2, 5000);
		assertEquals(10, game.purchaseScreen.menuId);
		Start.tap(400, 240);
		Start.waitUntil(() -> game.state == 10 && game.menuScreen.state == 10, 5000);
	}

	@Test
	public void bossComesAtTheScriptTickAndItsDefeatClearsTheStage() throws Exception {
		toPlay();
		closeFirstHint();
		MainActivity.beginnerMode = false;
		// The boss appears at tick 1400, so ticks 1390 leaves ten ticks to go. Beginner mode is
		// switched off first.
		game.gameScene.enemies.spawner.ticks = 1390;
		Start.waitUntil(() -> boss() != null, 2000);
		assertTrue(game.gameScene.enemies.spawner.ticks >= 1400);
		// Clearing the bullets makes the next wait see only fire that arrives after the boss.
		game.gameScene.enemyBullets.clearAll();
		Start.waitUntil(() -> game.gameScene.enemyBullets.count > 0, 20000);
		defeat(boss());
		Start.waitUntil(() -> game.state == 22 && game.stageClearScreen.state == 2, 20000);
		// Clearing stage 1 must leave both the background index and the player level at 2 by the
		// time the clear screen is idle (state 2).
		assertEquals(2, GameScene.backgroundIndex);
		assertEquals(2, SaveManager.playerLevel);

		// (240, 665) goes through state 7 back to the clear screen in its state 5, where (320,
		// 665) opens plane select.
		Start.tap(240, 665);
		Start.waitUntil(() -> game.state == 7, 10000);
		Start.waitUntil(() -> game.state == 22 && game.stageClearScreen.state == 5, 10000);
		Start.tap(320, 665);
		Start.waitUntil(() -> game.state == 15 && game.planeScreen.state == 1, 3000);
	}

	@Test
	public void bossSelectPlaysTheChosenBossAndAWinAddsAStar() throws Exception {
		toMenu();
		// As after clearing stage 1 (and seeing the one-time offer): the boss button is open.
		SaveManager.playerLevel = 2;
		SaveManager.packOfferShown = true;
		MenuScreen.slotFilled[0] = true;
		// One star before the fight; the win must make it 2.
		BattleScene.bossStars[0] = 1;
		Start.tap(300, 520);
		Start.waitUntil(() -> game.state == 14 && game.bossSelectScreen.state == 1, 3000);
		Start.tap(400, 760);
		Start.waitUntil(() -> game.bossSelectScreen.state == 10, 1000);
		Start.tap(240, 280);
		Start.waitUntil(() -> game.state == 15 && game.planeScreen.state == 1, 3000);
		// Choosing boss 0 sets background index 121 before the flight starts through state 17.
		assertEquals(121, GameScene.backgroundIndex);
		Start.tap(400, 770);
		Start.waitUntil(() -> game.state == 17, 1000);
		Start.waitUntil(() -> game.state == 20, 5000);
		Start.waitUntil(() -> boss() != null, 5000);
		defeat(boss());
		Start.waitUntil(() -> game.state == 17, 10000);
		Start.waitUntil(() -> game.state == 14, 5000);
		assertEquals(2, BattleScene.bossStars[0]);
	}

	@Test
	public void bossLevelSlotsGoBackAndOnlyTheTopLevelRaisesTheStars() throws Exception {
		toMenu();
		SaveManager.playerLevel = 2;
		MenuScreen.slotFilled[0] = true;
		BattleScene.bossStars[1] = 1;
		Start.tap(300, 520);
		Start.waitUntil(() -> game.state == 14 && game.bossSelectScreen.state == 1, 3000);
		// (400, 660) moves the selection to boss 1. (400, 760) opens its level slots (state 10),
		// and (60, 760) must go straight back to state 1 with no frame in between.
		Start.tap(400, 660);
		Start.waitUntil(() -> game.bossSelectScreen.state == 1 && game.bossSelectScreen.bossIndex == 1, 2000);
		Start.tap(400, 760);
		Start.waitUntil(() -> game.bossSelectScreen.state == 10, 1000);
		Start.tap(60, 760);
		assertEquals(1, game.bossSelectScreen.state);

		Start.tap(400, 760);
		Start.waitUntil(() -> game.bossSelectScreen.state == 10, 1000);
		Start.tap(240, 280);
		Start.waitUntil(() -> game.state == 15, 3000);
		// As the boss screen does after each win of level 1.
		game.bossSelectScreen.levelUp();
		assertEquals(2, BattleScene.bossStars[1]);
		game.bossSelectScreen.levelUp();
		assertEquals(2, BattleScene.bossStars[1]);
	}

	@Test
	public void theBeamHitsTheEnemyUnderTheShip() throws Exception {
		toPlay();
		closeFirstHint();
		Start.waitUntil(() -> SpritePool.spriteCount > 0, 5000);
		// Plane type 3 at weapon level 3 carries the beam. The ship is placed 200 px below the
		// first live enemy, parallaxY is set to 100, and one drawSpecial on a spare canvas must
		// take health from that enemy's 1000.
		Player.type = 3;
		Player.weaponLevel = 3;
		Player player = game.gameScene.player;
		player.loadBitmaps(game.resources);
		Enemy enemy = game.gameScene.enemies.sprites[0];
		enemy.health = 1000;
		Player.posX = enemy.posX;
		Player.posY = enemy.posY + 200;
		GameScene.parallaxY = 100;
		player.drawSpecial(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)), new Paint());
		assertTrue(enemy.health < 1000);
	}

	@Test
	public void aRotatedDrawAtNoAngleDrawsOnce() {
		Bitmap target = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		Bitmap source = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setAlpha(128);
		GraphicsUtil.drawRotated(new Canvas(target), source, 10, 10, 0, 5, 5, paint);
		assertEquals(128, Color.alpha(target.getPixel(10, 10)), 1);
	}

	@Test
	public void wavesAreReleasedByTickAndTheBossAtTheScriptsBossTick() throws Exception {
		// No stage is running: background 1 picks the script, the frames are loaded, the pool is
		// emptied, and the spawner is stepped by hand. Ticks 1 to 59 release nothing, tick 60
		// releases a wave of 3 and tick 61 adds none. From 1398, the next step gives no boss and
		// the one after, at tick 1400, does.
		GameScene.backgroundIndex = 1;
		SpritePool pool = game.gameScene.enemies;
		pool.loadAllFrames(game.resources);
		pool.clear();
		for (int tick = 1; tick < 60; tick++) pool.spawner.update(pool);
		assertEquals(0, SpritePool.spriteCount);
		pool.spawner.update(pool);
		assertEquals(3, SpritePool.spriteCount);
		pool.spawner.update(pool);
		assertEquals(3, SpritePool.spriteCount);

		pool.spawner.ticks = 1398;
		pool.spawner.update(pool);
		assertNull(boss());
		pool.spawner.update(pool);
		assertNotNull(boss());
	}

	@Test
	public void everyEnemyBulletTypeHasItsFrames() throws Exception {
		toPlay();
		closeFirstHint();
		// Types 0 to 11 are each added once, moving down from (240, 300). All 12 must still be
		// counted after two frames.
		for (int type = 0; type < 12; type++) {
			game.gameScene.enemyBullets.addSpriteAngled(type, 240, 300, 1, 0, 1);
		}
		Start.waitMs(110);
		assertEquals(12, game.gameScene.enemyBullets.count);
	}

	@Test
	public void aHitTakesTheShieldThenALifeAndTheLastLifeSinksTheShip() throws Exception {
		toPlay();
		closeFirstHint();
		Player player = game.gameScene.player;
		// One shield and two hit points. The first hit takes the shield. The second takes a hit
		// point and sets phase -1. The third, during that phase, changes no hit point, and a
		// shield is back by then.
		GameScene.shields = 1;
		GameScene.hitPoints = 2;
		player.hurtTimer = 0;

		player.onHit();
		assertEquals(0, GameScene.shields);
		assertEquals(2, GameScene.hitPoints);
		player.onHit();
		assertEquals(1, GameScene.hitPoints);
		assertEquals(-1, Player.phase);
		player.onHit();
		assertEquals(1, GameScene.hitPoints);
		assertEquals(1, GameScene.shields);

		// With hurtTimer reset, two more hits take the shield and then the last hit point, which
		// sets phase 11. The purchase screen (state 6) is not opened by the hit itself.
		player.hurtTimer = 0;
		player.onHit();
		player.onHit();
		assertEquals(0, GameScene.hitPoints);
		assertEquals(11, Player.phase);
		assertFalse(game.state == 6);
	}
}
