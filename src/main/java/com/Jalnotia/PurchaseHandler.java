/*
 * Connects the game to a payment SDK. purchaseItem starts a payment for an item id, the SDK
 * reports back through onResult, and applyItemEffect grants the item by changing static game state
 * and saving. The constructor must run first, because purchaseItem and applyItemEffect use the
 * static instance and gameScreen fields it sets. Only one purchase is tracked at a time: onResult
 * reads the itemId field, so a second purchaseItem before the first result overwrites it.
 */
package com.Jalnotia;

import com.fenrovo.PayApplication;
import com.fenrovo.StatsReporter;
import com.pay.api.PayCallback;
import com.pay.api.PayService;
import com.pay.api.PriceRouter;
import com.pay.api.SdkEntry;

public class PurchaseHandler implements PayCallback
{
	private static GameView gameScreen;
	public PayService session = null;

	/**
	 * Item id of the purchase in progress; onResult uses it rather than parsing extData.
	 */
	public int itemId = 0;
	public static PurchaseHandler instance = null;
	
	public PurchaseHandler( GameView game )
	{
		gameScreen = game;
		session = SdkEntry.getInstance( null ).getPayService( );
		session.setPayCallback( this );
		instance = this;
	}
	
	public static void applyItemEffect( byte itemId )
	{
		// Ids 10 to 14 reward the upgrade and slot screens, 0 to 2 unlock MenuScreen4 entries, 4
		// to 7 leave MenuScreen3 at state 20, and 3 sets invincibility and a SelectScene timer.
		switch ( itemId )
		{
			case 10 :
            {
                // Item 10 gives 5000 score during a running game; outside one it gives 10000 score
                // plus a bomb and a shield, with a different UpgradeScreen state.
                if(MainActivity.gameActive) {
                    gameScreen.gameScene.addScore(5000);
                    UpgradeScreen.screenState = 0;
                    UpgradeScreen.stateTimer = 0;
                } else {
                    gameScreen.gameScene.addScore(10000);
                    GameScene.bombs++;
                    GameScene.shields++;
                    UpgradeScreen.screenState = 1;
                    UpgradeScreen.stateTimer = 0;
                }
            }
				break;
			case 11 :
			    gameScreen.gameScene.addScore(11000);
                UpgradeScreen.screenState = 1;
                UpgradeScreen.stateTimer = 0;
				break;
			case 12 :
                gameScreen.gameScene.addScore(20000);
                UpgradeScreen.screenState = 1;
				UpgradeScreen.stateTimer = 0;
				break;
			case 13 :
                // Sets the selected upgrade slot to level 5 and runs the achievement check through
                // a fresh UpgradeScreen.
                UpgradeScreen.levels[UpgradeScreen.selectedSlot] = 5;
                new UpgradeScreen( gameScreen ).checkAchievements();
                UpgradeScreen.screenState = 1;
                UpgradeScreen.stateTimer = 0;
				break;
			case 14 :
            {
                GameScene.bombs += 10;
                SlotReel.state = 20;
                SlotReel.timer = 10;
                SlotReel.selectedIndex = 0;
            }
				break;
			case 0 :
            {
                MenuScreen4.unlocked[0] = true;
            }
				break;
			case 1 :
            {
                MenuScreen4.unlocked[1] = true;
            }
				break;
			case 2 :
            {
                MenuScreen4.unlocked[2] = true;
            }
				break;
			case 5 :
            {
                GameScene.shields += 5;
                MenuScreen3.timer = 5;
                MenuScreen3.screenState = 20;
            }
				break;
			case 6 :
            {
                GameScene.bombs += 5;
                MenuScreen3.timer = 5;
                MenuScreen3.screenState = 20;
            }
				break;
			case 4 :
            {
                GameScene.packBought = true;
                GameScene.bombs += 5;
                GameScene.shields += 5;
                gameScreen.gameScene.addScore( 5000 );
                MenuScreen3.timer = 5;
                MenuScreen3.screenState = 20;
            }
				break;
			case 7 :
            {
                // Item 7 restores 3 hit points, respawns the player and flags a pending bonus.
                GameScene.hitPoints = 3;
                gameScreen.gameScene.player.respawn( );
                MenuScreen3.timer = 5;
                MenuScreen3.screenState = 20;
                Player.bonusPending = true;
            }
				break;
			case 3 :
            {
                GameScene.invincible = true;
                SelectScene.timer = 3;
            }
				break;
			default :
				break;
		}
		// Saves after every call, even for an id that matches no case.
		SaveManager.save( );
	}
	
	public static void purchaseItem( byte itemIndex )
	{
		instance.itemId = itemIndex;
		StatsReporter.getInstance( ).savePayRecord( instance.itemId, 1, instance.session.getChannelId( ) );
		int price = PriceRouter.getInstance( PayApplication.getInstance( ) ).getPrice( instance.itemId, 1 );
		// extData carries the id and a 1, matching the 1 passed to savePayRecord and getPrice.
		String extData = "ExtData:" + instance.itemId + ";1";
		instance.session = SdkEntry.getInstance( null ).getPayService( );
		instance.session.startPay( extData, price );
	}

	@Override
    public void onResult( int result, String extData )
    {
		// itemId is narrowed to byte; ids 0 to 14 fit.
		byte itemIdx = (byte)itemId;
		if (result == 0)
        {
            applyItemEffect(itemIdx);
        }
        else if (itemIdx == 5 || itemIdx == 6)
        {
            MenuScreen3.timer = 5;
            MenuScreen3.screenState = 20;
            GameScene.gameOver = false;
        }
        else if (itemIdx == 7)
		{
			gameScreen.menuScreen.reloadBitmaps(gameScreen.resources);
            gameScreen.gameScene.releaseBitmaps( );
            gameScreen.purchaseScreen.recycleBitmaps( );
			MenuScreen.pendingAction = 0;
			GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
			gameScreen.menuScreen.returnToMenu();
		}
	}
}
