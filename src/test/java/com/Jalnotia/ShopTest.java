/*
 * Exercises the upgrade screen and the purchase handler. Upgrades are paid from the score, each
 * buy button reacts over its whole row, and purchases left unpaid change nothing and are recorded.
 * After Purchase.setPaid(true), each item is bought in turn and its effect on the counters,
 * unlocks and flags is checked, along with which of these survive a relaunch.
 */
package com.Jalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.fenrovo.StatsStorage;

import mm.purchasesdk.Purchase;

import org.junit.Test;

public class ShopTest extends GameTest {

	private void toUpgrades() throws Exception {
		toMenu();
		// The test marks slot 1 filled before tapping (300, 600), which opens the upgrade screen
		// (state 18).
		MenuScreen.slotFilled[1] = true;
		Start.tap(300, 600);
		Start.waitUntil(() -> game.state == 18 && UpgradeScreen.screenState == 1, 3000);
	}

	@Test
	public void upgradeSpendsTheScoreOnlyWhenThereIsEnough() throws Exception {
		toUpgrades();
		// 1500 pays for level 1 of upgrade 0 and leaves 500, and popup 29, which is achievement 19
		// by DialogScene's ids, shows. With 500 left, the second press opens the offer
		// (screenState 10) and takes nothing.
		GameScene.score = 1500;
		Start.tap(400, 260);
		Start.waitUntil(() -> game.state == 5, 1000);
		assertEquals(29, game.popupScreen.id);
		assertEquals(500, (int) GameScene.score);
		assertEquals(1, UpgradeScreen.levels[0]);
		Start.waitUntil(() -> game.state == 18, 5000);

		Start.tap(400, 260);
		Start.waitMs(300);
		assertEquals(10, UpgradeScreen.screenState);
		assertEquals(500, (int) GameScene.score);
		assertEquals(1, UpgradeScreen.levels[0]);
	}

	@Test
	public void aBuyButtonTakesPressesOverItsWholeRow() throws Exception {
		toUpgrades();
		GameScene.score = 5000;
		// The top of row 0's button.
		Start.tap(400, 230);
		Start.waitUntil(() -> UpgradeScreen.levels[0] == 1, 1000);
		Start.waitUntil(() -> game.state == 18, 5000);

		// Row 1's button, pressed and released after a small move up inside it.
		Start.drag(400, 300, 400, 295);
		Start.waitUntil(() -> UpgradeScreen.levels[1] == 1, 1000);
	}

	@Test
	public void unpaidPurchaseChangesNothingAndIsRecorded() throws Exception {
		toUpgrades();
		GameScene.score = 0;
		// (60, 680) opens the offer and (350, 275) asks for item 10. The unpaid result must leave
		// the score, the offer and the game state as they were.
		Start.tap(60, 680);
		Start.waitUntil(() -> UpgradeScreen.screenState == 10, 1000);
		Start.tap(350, 275);
		Start.waitMs(300);
		assertEquals(0, (int) GameScene.score);
		assertEquals(10, UpgradeScreen.screenState);
		assertEquals(18, game.state);
		// Stored records are Base64 text joined by a separator. The newest one, once decoded, must
		// end with the entry for this purchase.
		String[] records = StatsStorage.getInstance().readAllInfo().split("\r\n#####\r\n");
		assertTrue(new String(Base64.decode(records[records.length - 1], Base64.DEFAULT)).endsWith("\r\nPay:10\r\n1\r\n2001"));
	}

	@Test
	public void unpaidShieldAndBombOffersReturnToPlay() throws Exception {
		toPlay();
		closeFirstHint();
		GameScene.shields = 0;
		GameScene.bombs = 0;
		// With no shields or bombs, each button opens its purchase menu (1 for shields, 2 for
		// bombs). Declining at (240, 495) returns to play with the count still 0. The extra 300 ms
		// after the bomb offer checks that no bomb is used afterwards (state 29 never comes).
		Start.tap(420, 760);
		Start.waitUntil(() -> game.state == 6 && MenuScreen3.screenState == 2, 2000);
		assertEquals(1, game.purchaseScreen.menuId);
		Start.tap(240, 495);
		Start.waitUntil(() -> game.state == 20, 2000);
		assertEquals(0, GameScene.shields);

		Start.tap(50, 760);
		Start.waitUntil(() -> game.state == 6 && MenuScreen3.screenState == 2, 2000);
		assertEquals(2, game.purchaseScreen.menuId);
		Start.tap(240, 495);
		Start.waitUntil(() -> game.state == 20, 2000);
		Start.waitMs(300);
		assertEquals(20, game.state);
		assertEquals(0, GameScene.bombs);
	}

	@Test
	public void paidItemsTakeEffect() throws Exception {
		toMenu();
		Purchase.setPaid(true);
		GameScene.score = 0;
		GameScene.lifetimeDistance = 0;
		// Items 10, 11 and 12 add 5000, 11000 and 20000 to the score: 0, then 5000, 16000 and
		// 36000.
		PurchaseHandler.purchaseItem((byte) 10);
		assertEquals(5000, (int) GameScene.score);
		PurchaseHandler.purchaseItem((byte) 11);
		assertEquals(16000, (int) GameScene.score);
		PurchaseHandler.purchaseItem((byte) 12);
		assertEquals(36000, (int) GameScene.score);

		UpgradeScreen.selectedSlot = 2;
		// Item 13 raises the selected slot, 2 here, to level 5 and marks achievement 22.
		PurchaseHandler.purchaseItem((byte) 13);
		assertEquals(5, UpgradeScreen.levels[2]);
		assertTrue(BoardRenderer.achieved[22]);

		for (byte plane = 0; plane < 3; plane++) {
			PurchaseHandler.purchaseItem(plane);
			assertTrue(MenuScreen4.unlocked[plane]);
		}

		GameScene.bombs = 0;
		GameScene.shields = 0;
		// Item 14 adds 10 bombs, item 5 adds 5 shields and item 6 adds 5 bombs. Item 4 sets
		// packBought and adds 5 bombs, 5 shields and 5000 to the score: 15 to 20 bombs, 5 to 10
		// shields, and 36000 to 41000.
		PurchaseHandler.purchaseItem((byte) 14);
		assertEquals(10, GameScene.bombs);
		PurchaseHandler.purchaseItem((byte) 5);
		assertEquals(5, GameScene.shields);
		PurchaseHandler.purchaseItem((byte) 6);
		assertEquals(15, GameScene.bombs);
		PurchaseHandler.purchaseItem((byte) 4);
		assertTrue(GameScene.packBought);
		assertEquals(20, GameScene.bombs);
		assertEquals(10, GameScene.shields);
		assertEquals(41000, (int) GameScene.score);

		GameScene.hitPoints = 0;
		// Item 7 brings the hit points back to 3, sets phase -1 and leaves a bonus pending. Item 3
		// makes the ship invincible with SelectScene.timer at 3.
		PurchaseHandler.purchaseItem((byte) 7);
		assertEquals(3, GameScene.hitPoints);
		assertEquals(-1, Player.phase);
		assertTrue(Player.bonusPending);

		PurchaseHandler.purchaseItem((byte) 3);
		assertTrue(GameScene.invincible);
		assertEquals(3, SelectScene.timer);

		// The score and the plane unlock must survive the relaunch, so these purchases were saved.
		relaunch();
		Start.waitUntil(() -> game.menuScreen.state == 4, 10000);
		assertEquals(41000, (int) GameScene.score);
		assertTrue(MenuScreen4.unlocked[2]);
	}
}
