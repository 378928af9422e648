/*
 * Runs an upgrade shop with six slots, each raised from level 0 to 5 by spending GameScene.score,
 * plus two panels that start in-app purchases through PurchaseHandler. The static screenState
 * selects the phase: 0 is the fade in, 1 the main list, 10 and 11 the purchase panels, and 20 the
 * fade out. The static stateTimer drives both the fades and a short countdown before a buy is
 * applied. Each frame, update advances the timer and drawScreen paints the matching view. Touches
 * run through three steps: onPress marks a control, onRelease acts only if that mark is still set,
 * and clearPresses drops a mark once the pointer leaves its control. A completed buy raises a
 * level, copies all six levels into GameScene and Enemy through applyUpgrades, checks achievements
 * and saves.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

public class UpgradeScreen {
	
   /**
    * Current phase, one of 0, 1, 10, 11 or 20; update, drawScreen and all three touch handlers
    * switch on it, so a new phase needs a case in each.
    */
   public static int screenState;
   /**
    * Shared counter whose meaning depends on the phase: in 0 it counts up from 0 to 10 for the
    * fade in, in 20 it counts down from 10 for the fade out, and in 1 a value above 0 is a buy
    * countdown that blocks row presses.
    */
   public static int stateTimer;
   public static int selectedSlot; // 0-5
   public static int[] levels = new int[6]; // 0-5 each
   
   // screen opened after the fade out: 10 = game scene, 15 = stage screen
   int pendingAction;
   
   /**
    * A countdown that ends in update applies a buy only while this is 0; reset clears it, and
    * nothing else in this class sets it.
    */
   public static int waitingForLevel;
   /**
    * Set by a press on the back or start control, and consumed by the matching release, so a
    * release that begins elsewhere does nothing.
    */
   private boolean backPressed = false;
   
   Bitmap panelBitmap;
   Bitmap titleBitmap;
   Bitmap startButton;
   Bitmap startButtonPressed;
   
   Bitmap slotNormal;
   Bitmap slotSelected;
   Bitmap starEmpty;
   Bitmap starFilled;
   
   Bitmap buyButton;
   Bitmap buyButtonPressed;
   Bitmap maxedButton;
   
   Bitmap leftButton;
   Bitmap leftButtonPressed;
   Bitmap rightButton;
   Bitmap rightButtonPressed;
   
   Bitmap modeButton;
   Bitmap modeButtonAlt;  
   Bitmap backButton;
   Bitmap lowerIcon;
   
   
   Bitmap panelBackground;
   
   Bitmap[] slotIcons = new Bitmap[6];
   Bitmap[] bigIcons = new Bitmap[6];
   /**
    * Jagged table whose inner sizes match how they are indexed: [0] holds one image used as the
    * font for GraphicsUtil.renderScore, [1] holds five images for levels 0 to 4, and [2] and [4]
    * hold three images each, reached by level / 2.
    */
   Bitmap[][] digitBitmaps = new Bitmap[5][]; 
   Bitmap[] labelBitmaps = new Bitmap[8];
   
   /**
    * Pressed marks for the two buttons below the rows; a release opens panel 10 or 11 only while
    * its mark is still set.
    */
   private  boolean leftPressed = false;
   private  boolean rightPressed = false;
   
   /**
    * One mark per row for its buy button, set on press only below level 5 and cleared by onRelease
    * or clearPresses; drawUpgradeRow shows the pressed image while it is set.
    */
   public  boolean[] armed = new boolean[6];
   /**
    * Cleared by the constructor; this class never sets it to true.
    */
   public static boolean loaded = false;
   
   GameView game;
   
   /**
    * Price of the next level, doubling from 1000 up to 8000 and then 15000, so raising one slot
    * from 0 to 5 costs 30000 in all. Level 5 or any level outside 0 to 4 returns 0, which
    * drawUpgradeRow takes to mean that no price is shown.
    */
   public int costForLevel(int level)
   {
      if (level == 0) return 1000;
      if (level == 1) return 2000;
      if (level == 2) return 4000;
      if (level == 3) return 8000;
      if (level == 4) return 15000;
      return 0;
   }
   
   /**
    * Drops every image reference held by this screen. The draw methods use these fields directly,
    * so loadBitmaps must run again before the next draw.
    */
   public void releaseBitmaps()
   {
      startButton = null;
      startButtonPressed = null;
      panelBitmap = null;
      titleBitmap = null;
      modeButton = null;
      modeButtonAlt = null;
      backButton = null;
      panelBackground = null;
      slotNormal = null;
      slotSelected = null;
      starEmpty = null;
      starFilled = null;
      buyButton = null;
      buyButtonPressed = null;
      maxedButton = null;
      leftButton = null;
      leftButtonPressed = null;
      rightButton = null;
      rightButtonPressed = null;
      lowerIcon = null;

      for (int i=0; i<slotIcons.length; i++)
         slotIcons[i] = null;
      for (int i=0; i<bigIcons.length; i++)
         bigIcons[i] = null;
      for (int i=0; i<labelBitmaps.length; i++)
         labelBitmaps[i] = null;
      // The inner arrays are created only by loadBitmaps, so each one is checked for null before
      // its entries are cleared.
      for (int i=0; i<digitBitmaps.length; i++)
      {
         if (digitBitmaps[i] != null)
         {
            for (int j=0; j<digitBitmaps[i].length; j++)
               digitBitmaps[i][j] = null;
         }
      }
   }
   
   /**
    * Keeps the GameView, which supplies resources, the popup screen and the other screens used
    * when this one closes.
    */
   public UpgradeScreen(GameView game)
   {
      this.game = game;
      loaded = false;
   }
   
   /**
    * Handles a press for the current phase by marking a control or by starting a purchase right
    * away. Row hits map y to a row with (y - 220) / 70, matching the rows that drawPanel places at
    * y = 220 + i * 70.
    */
   public void onPress(float x, float y)
   {
      switch ( screenState )
      {
         case 1:
            // The back control covers x above 145 and y above 720, which is where drawScreen
            // places the start button image at 147, 720.
            if ( x > 145 && y > 720 )
            {
               backPressed = true;
               GameView.playEffect ( 1 );
            }
            
            else if ( x > 25 && x < 360   && y > 220 && y < 640 && stateTimer==0 )
            {
               GameView.playEffect ( 1 );
               // Selecting a row is blocked while stateTimer is above 0, because the countdown
               // started by a buy applies to whatever row selectedSlot points at when it ends. For
               // example, y = 365 gives (365 - 220) / 70 = 2.07, which is row 2.
               selectedSlot = (int)((y-220)/70);
            }
            else if ( x > 360 && x < 450  && y > 220 && y < 640 && stateTimer==0 )
            {
               GameView.playEffect ( 1 );
               int n = (int)((y-220)/70);
               // A maxed row is never armed, so its later release does nothing.
               if (levels[n] < 5)
                  armed[n] = true;
            }
            else if ( y > 650 && y < 710 )
            {
               GameView.playEffect ( 1 );
               // The strip from y 650 to 710 holds two buttons split at x = 240; the right one is
               // marked only while the selected slot can still be raised.
               if (x < 240)
               {
                  leftPressed = true;
               }
               else
               {
                  if (levels[selectedSlot] < 5)
                     rightPressed = true;
               }
               
            }
   
            break;
         case 10:
            if ( x > 390 && y > 75 && y < 140 )
            {
               GameView.playEffect ( 1 );
               backPressed = true;
            }
            // When MainActivity.gameActive is set, panel 10 offers three purchase buttons stacked
            // between y 230 and 610; otherwise it offers one button at x 100 to 380 and y 600 to
            // 700.
            if (MainActivity.gameActive)
            {
               if ( x > 260 && x < 440  && y > 230 && y < 320 )
               {
                  GameView.playEffect ( 1 );
                  
                  PurchaseHandler.purchaseItem((byte)10);
               
               }
               else if ( x > 260 && x < 440  && y > 370 && y < 460 )
               {
                  GameView.playEffect ( 1 );
                  
                  PurchaseHandler.purchaseItem((byte)11);
               }
               else if ( x > 260 && x < 440  && y > 500 && y < 610 )
               {
                  GameView.playEffect ( 1 );
                  
                  PurchaseHandler.purchaseItem((byte)12);
               }

            }
            else if ( x > 100 && x < 380 && y > 600 && y < 700 )
            {
               GameView.playEffect ( 1 );
               
               PurchaseHandler.purchaseItem((byte)10);
            }
            
            break;   
            
         case 11:
            if ( x > 390 && y > 75 && y < 140 )
            {
               GameView.playEffect ( 1 );
               backPressed = true;
            }
            if (x > 100 && x < 380 && y > 600 && y < 700)
            {
               GameView.playEffect ( 1 );
               
               PurchaseHandler.purchaseItem((byte)13);
               
            }
            break;
      }
   }
   
   /**
    * Acts on a release only for a control that onPress marked and clearPresses has not cleared
    * since, then clears that mark.
    */
   public void onRelease(float x, float y)
   {
      switch ( screenState )
      {
         case 1:
            if ( x > 145 && y > 720 )
            {
               if ( backPressed )
               {
                  backPressed = false;
                  
                  screenState = 20;
                  // Starts the fade out; update counts stateTimer back from 10 and then leaves
                  // according to pendingAction.
                  stateTimer = 10; 
               }
            }
            else if ( x > 360 && x < 450  && y > 220 && y < 640 && stateTimer==0 )
            {
               // Release rows are measured from y = 220 as in onPress, so y in 220 to 640 maps
               // to slots 0 to 5, matching the armed bands tested in clearPresses.
               int n = (int)((y-220)/70);
               // A release over a row whose buy button was not armed does nothing.
               if (armed[n])
               {
                  armed[n] = false;
                  if (levels[n] < 5)
                  {
                     selectedSlot = n;
                     // Starts the buy countdown. Four update calls later the price is checked and
                     // paid, and until then stateTimer above 0 blocks further row presses.
                     stateTimer = 4;
                  }
                  else
                  {
                     GameView.playEffect ( 1 );
                     game.popupScreen.show(2, 240, 300, 18);
                  }
               }
            }
            else if ( y > 650 && y < 710 )
            {
               // A release in this strip with x below 240 but no left mark falls through to the
               // right button test.
               if (x < 240 && leftPressed)
               {
                  leftPressed = false;
                  screenState = 10;
                  stateTimer = 0;
               }
               else if (rightPressed)
               {
                  rightPressed = false;
                  // The level is checked again here, because the selected slot can reach 5 between
                  // the press and the release.
                  if (levels[selectedSlot] < 5)
                  {
                     screenState = 11;
                     stateTimer = 0;
                  }
                  else
                  {
                     game.popupScreen.show(2, 240, 300, 18);
                  }
               }
            }

            break;
            
         case 10:
            if ( x > 390 && y > 75 && y < 140 )
            {
               if ( backPressed )
               {
                  backPressed = false;
                  
                  // Leaving a purchase panel returns straight to the list, with no fade.
                  screenState = 1;
                  stateTimer = 0; 
               }
            }
            
            break;
            
         case 11:
            
            if ( x > 390 && y > 75 && y < 140 )
            {
               if ( backPressed )
               {
                  backPressed = false;
                  
                  screenState = 1;
                  stateTimer = 0; 
               }
            }
            break;
      }
   }
   
   // releases the first pressed control that the pointer has moved off
   public void clearPresses( float x, float y )
   {
      // Because of the else-if chain, each call clears at most one mark, testing them in this
      // order: back, left, right, then rows 0 to 5. A row mark is also cleared while stateTimer is
      // above 0, since its band test then fails.
      switch ( screenState )
      {
         case 1:
            if ( !( x > 145 && y > 720 ) && backPressed )
               backPressed = false;
            else if ( !( y > 650 && y < 710 && x < 240 ) && leftPressed )
               leftPressed = false;
            else if ( !( y > 650 && y < 710 && x > 240 ) && rightPressed )
               rightPressed = false;
            else if ( !( x > 360 && x < 450  && y > 220 && y < 290 && stateTimer==0 ) && armed[0] )
               armed[0] = false;
            else if ( !( x > 360 && x < 450  && y > 290 && y < 360 && stateTimer==0 ) && armed[1] )
               armed[1] = false;
            else if ( !( x > 360 && x < 450  && y > 360 && y < 430 && stateTimer==0 ) && armed[2] )
               armed[2] = false;
            else if ( !( x > 360 && x < 450  && y > 430 && y < 500 && stateTimer==0 ) && armed[3] )
               armed[3] = false;
            else if ( !( x > 360 && x < 450  && y > 500 && y < 570 && stateTimer==0 ) && armed[4] )
               armed[4] = false;
            else if ( !( x > 360 && x < 450  && y > 570 && y < 640 && stateTimer==0 ) && armed[5] )
               armed[5] = false;
            break;
            
         case 10:

            if ( !( x > 390 && y > 75 && y < 140 ) && backPressed )
               backPressed = false;
            
            break;
            
         case 11:

            if ( !( x > 390 && y > 75 && y < 140 ) && backPressed )
               backPressed = false;
            break;
      }
   }
   
   /**
    * Advances the current phase by one frame; phases 10 and 11 have no timed behaviour and are
    * left unchanged here.
    */
   public void update()
   {
      switch ( screenState )
      {
         case 0: // fade in
            stateTimer++; 
            // For the fade in, stateTimer takes the values 0 to 9, so drawScreen's alpha of
            // stateTimer * 25 rises from 0 to 225 before phase 1 draws the panel fully opaque.
            if ( stateTimer >= 10 )
            {
               stateTimer = 0;
               screenState = 1;
            }
            break;
            
         case 1: // a pending buy completes when the timer runs out
            if (stateTimer > 0 )
            {
               stateTimer--;  
               if (stateTimer <= 0)
               {
                  // The buy is applied exactly once, on the frame where the countdown reaches 0.
                  if (waitingForLevel == 0)
                  {
                     // For example, with a score of 5000 and the selected slot at level 2, the
                     // cost is 4000, so the score drops to 1000 and the level becomes 3. If the
                     // score were 3000, the purchase panel 10 would open instead.
                     if (GameScene.score >= costForLevel(levels[selectedSlot]))
                     {
                        GameScene.score -= costForLevel(levels[selectedSlot]);
                        
                        levels[selectedSlot]++;
                        
                        // Runs before the save, so the new level is already copied into GameScene
                        // and any new achievement flags are set when SaveManager.save is called.
                        checkAchievements();
                        
                        SaveManager.save();
                     }
                     else
                     {
                        screenState = 10;
                     }
                  }
               }
            }

            break;

         case 20: // fade out
            // stateTimer starts at 10 from onRelease, so the screen is left on the tenth update,
            // with alpha falling from 250 toward 0 along the way.
            stateTimer--;
            if ( stateTimer <= 0 )
            {
               // pendingAction is set by reset or enterMain, whichever ran last. It decides
               // whether the menu or the plane screen is reloaded and entered.
               if ( pendingAction == 10 )
               {
                  MenuScreen.pendingAction = 0;
                  game.menuScreen.reloadBitmaps(game.resources);
                  game.menuScreen.returnToMenu();
                  
               }
               else if (pendingAction == 15)
               {
                  game.planeScreen.loadBitmaps(game.resources);
                  game.planeScreen.reset();
               }
            }
            break;
      }
   }
   
   /**
    * Opens the list directly in phase 1, skipping the fade in, and makes the back control lead to
    * the plane screen.
    */
   public void enterMain()
   {
      screenState = 1;
      stateTimer = 0;
      selectedSlot = 0;
      
      pendingAction = 15;
   }
   
   /**
    * Opens this screen with a fade in and makes the back control return to the menu. It also
    * clears waitingForLevel so that buys can complete, and sets game.state to 18.
    */
   public void reset()
   {
      screenState = 0;
      stateTimer = 0;
      selectedSlot = 0;
      pendingAction = 10;
      waitingForLevel = 0;
      game.state = 18;
   }
   
   /**
    * Fetches every image by resource id through ResourceBitmaps; this must run before drawScreen.
    */
   public void loadBitmaps( Resources res )
   {
      startButton = ResourceBitmaps.getBitmapById ( R.drawable.ic_launcher);
      startButtonPressed = ResourceBitmaps.getBitmapById ( R.drawable.icon );
      
      panelBitmap =  ResourceBitmaps.getBitmapById ( 2130837902 );  
      titleBitmap = ResourceBitmaps.getBitmapById ( 2130837931 ); 
      
      // The mode image is chosen when the images are loaded, so a later change of
      // MainActivity.gameActive shows the earlier image until loadBitmaps runs again.
      if (MainActivity.gameActive)
    	  modeButton =  ResourceBitmaps.getBitmapById ( 2130838008 );  
      else
    	  modeButton = ResourceBitmaps.getBitmapById ( 2130838009 );
      
      modeButtonAlt =  ResourceBitmaps.getBitmapById ( 2130837929 );
      
      panelBackground =  ResourceBitmaps.getBitmapById ( 2130837779 ); 
      backButton =  ResourceBitmaps.getBitmapById ( 2130837713 ); 
      
      slotNormal =  ResourceBitmaps.getBitmapById ( 2130837899 ); 
      slotSelected =  ResourceBitmaps.getBitmapById ( 2130837898 ); 
      starEmpty =  ResourceBitmaps.getBitmapById ( 2130837900 ); 
      starFilled =  ResourceBitmaps.getBitmapById ( 2130837901 ); 
      
      buyButton =  ResourceBitmaps.getBitmapById ( 2130837891 ); 
      buyButtonPressed =  ResourceBitmaps.getBitmapById ( 2130837890 ); 
      maxedButton =  ResourceBitmaps.getBitmapById ( 2130837892 ); 
      
      leftButton =  ResourceBitmaps.getBitmapById ( 2130837893 ); 
      leftButtonPressed =  ResourceBitmaps.getBitmapById ( 2130837894 ); 
      rightButton =  ResourceBitmaps.getBitmapById ( 2130837895 ); 
      rightButtonPressed =  ResourceBitmaps.getBitmapById ( 2130837896 ); 
      
      lowerIcon =  ResourceBitmaps.getBitmapById ( 2130837897 ); 

      slotIcons[0] =  ResourceBitmaps.getBitmapById ( 2130837933 ); 
      slotIcons[1] =  ResourceBitmaps.getBitmapById ( 2130837934 ); 
      slotIcons[2] =  ResourceBitmaps.getBitmapById ( 2130837935 ); 
      slotIcons[3] =  ResourceBitmaps.getBitmapById ( 2130837936 ); 
      slotIcons[4] =  ResourceBitmaps.getBitmapById ( 2130837937 ); 
      slotIcons[5] =  ResourceBitmaps.getBitmapById ( 2130837938 ); 
      
      bigIcons[0] =  ResourceBitmaps.getBitmapById ( 2130837903 ); 
      bigIcons[1] =  ResourceBitmaps.getBitmapById ( 2130837910 ); 
      bigIcons[2] =  ResourceBitmaps.getBitmapById ( 2130837917 ); 
      bigIcons[3] =  ResourceBitmaps.getBitmapById ( 2130837923 ); 
      bigIcons[4] =  ResourceBitmaps.getBitmapById ( 2130837925 ); 
      bigIcons[5] =  ResourceBitmaps.getBitmapById ( 2130837927 ); 
      
      
      // The inner lengths here (1, 5, 3, 1, 3) are the bounds that drawSelectedIcon relies on when
      // it clamps the level to 4 and halves it.
      digitBitmaps[0] = new Bitmap[1];
      digitBitmaps[0][0] = ResourceBitmaps.getBitmapById ( 2130837930 );
      
      digitBitmaps[1] = new Bitmap[5];
      digitBitmaps[1][0] = ResourceBitmaps.getBitmapById ( 2130837905 );
      digitBitmaps[1][1] = ResourceBitmaps.getBitmapById ( 2130837906 );
      digitBitmaps[1][2] = ResourceBitmaps.getBitmapById ( 2130837907 );
      digitBitmaps[1][3] = ResourceBitmaps.getBitmapById ( 2130837908 );
      digitBitmaps[1][4] = ResourceBitmaps.getBitmapById ( 2130837909 );
      
      digitBitmaps[2] = new Bitmap[3];
      digitBitmaps[2][0] = ResourceBitmaps.getBitmapById ( 2130837913 );
      digitBitmaps[2][1] = ResourceBitmaps.getBitmapById ( 2130837914 );
      digitBitmaps[2][2] = ResourceBitmaps.getBitmapById ( 2130837915 );
      
 
      digitBitmaps[3] = new Bitmap[1];
      digitBitmaps[3][0] = ResourceBitmaps.getBitmapById ( 2130837916 );
      
      digitBitmaps[4] = new Bitmap[3];
      digitBitmaps[4][0] = ResourceBitmaps.getBitmapById ( 2130837920 );
      digitBitmaps[4][1] = ResourceBitmaps.getBitmapById ( 2130837921 );
      digitBitmaps[4][2] = ResourceBitmaps.getBitmapById ( 2130837922 );
      
      
      labelBitmaps[0] = ResourceBitmaps.getBitmapById ( 2130837904 );
      labelBitmaps[1] = ResourceBitmaps.getBitmapById ( 2130837911 );
      labelBitmaps[2] = ResourceBitmaps.getBitmapById ( 2130837912 );
      
      labelBitmaps[3] = ResourceBitmaps.getBitmapById ( 2130837918 );
      labelBitmaps[4] = ResourceBitmaps.getBitmapById ( 2130837919 );
      
      labelBitmaps[5] = ResourceBitmaps.getBitmapById ( 2130837924 );
      labelBitmaps[6] = ResourceBitmaps.getBitmapById ( 2130837926 );
      labelBitmaps[7] = ResourceBitmaps.getBitmapById ( 2130837928 );
   }
   
   /**
    * Turns the six slot levels into game values. Each level adds a fixed step, for example slot 3
    * at level 5 gives fuelCapacity 80 + 5 * 20 = 180, slot 5 at level 2 gives reserveAmount 40 + 2
    * * 20 = 80, and slot 4 gives minShields 1 to 6.
    */
   public void applyUpgrades()
   {
      // The base score bonus depends on beginnerMode: level 3 gives 1.6 with it on and 1.2
      // with it off.
      if (MainActivity.beginnerMode)
         Enemy.scoreBonus = 1.0f+levels[0]*0.2f;
      else
         Enemy.scoreBonus = 0.6f+levels[0]*0.2f;
      
      // Levels outside 0 to 5 match no case and leave the previous values in place. Level 0 sets
      // only sideShotCount and keeps scaleX as it was.
      switch (levels[1])
      {
         case 0:GameScene.sideShotCount = 0; break;
         case 1:GameScene.sideShotCount = 2; GameScene.scaleX = 1.0f; break;
         case 2:GameScene.sideShotCount = 2; GameScene.scaleX = 1.5f; break;
         case 3:GameScene.sideShotCount = 4; GameScene.scaleX = 1.5f; break;
         case 4:GameScene.sideShotCount = 4; GameScene.scaleX = 2.0f; break;
         case 5:GameScene.sideShotCount = 6; GameScene.scaleX = 2.0f; break;
      }
      
      // Levels outside 0 to 5 match no case here either, so startWeaponLevel and scaleY keep their
      // previous values.
      switch (levels[2])
      {
         case 0: GameScene.startWeaponLevel = 0; GameScene.scaleY = 1.0f; break;
         case 1: GameScene.startWeaponLevel = 1; GameScene.scaleY = 1.0f; break;
         case 2: GameScene.startWeaponLevel = 1; GameScene.scaleY = 1.5f; break;
         case 3: GameScene.startWeaponLevel = 2; GameScene.scaleY = 1.5f; break;
         case 4: GameScene.startWeaponLevel = 2; GameScene.scaleY = 2.0f; break;
         case 5: GameScene.startWeaponLevel = 3; GameScene.scaleY = 2.0f; break;
      }
      
      // With levels limited to 0 to 5, fuelCapacity ranges from 80 to 180 and reserveAmount from
      // 40 to 140.
      GameScene.fuelCapacity = 80+levels[3]*20;
      GameScene.minShields = levels[4]+1;
      GameScene.reserveAmount = 40+levels[5]*20;

   }
   
   /**
    * Copies the levels into the game values first, then sets each achievement flag whose condition
    * now holds and shows a popup for it. A flag that is already set is skipped, so each popup
    * appears at most once.
    */
   public void checkAchievements()
   {
      applyUpgrades();
      
      // This flag has no level condition, so it is set the first time this method runs, which in
      // this class is the first completed buy.
      if ( !BoardRenderer.achieved[19] )
      {
         BoardRenderer.achieved[19] = true;
         game.popupScreen.show(29, 240, 60, 18);
      }
      if ( !BoardRenderer.achieved[20] )
      {
         if (levels[0] >= 5)
         {
            BoardRenderer.achieved[20] = true;
            game.popupScreen.show(30, 240, 60, 18);
         }
      }
      if ( !BoardRenderer.achieved[21] )
      {
         if (levels[1] >= 5)
         {
            BoardRenderer.achieved[21] = true;
            game.popupScreen.show(31, 240, 60, 18);
         }
      }
      if ( !BoardRenderer.achieved[22] )
      {
         if (levels[2] >= 5)
         {
            BoardRenderer.achieved[22] = true;
            game.popupScreen.show(32, 240, 60, 18);
         }
      }
      if ( !BoardRenderer.achieved[23] )
      {
         if (levels[3] >= 5)
         {
            BoardRenderer.achieved[23] = true;
            game.popupScreen.show(33, 240, 60, 18);
         }
      }
      if ( !BoardRenderer.achieved[24] )
      {
         if (levels[4] >= 5)
         {
            BoardRenderer.achieved[24] = true;
            game.popupScreen.show(34, 240, 60, 18);
         }
      }
      if ( !BoardRenderer.achieved[25] )
      {
         if (levels[5] >= 5)
         {
            BoardRenderer.achieved[25] = true;
            game.popupScreen.show(35, 240, 60, 18);
         }
      }
      // Requires all six slots at level 5; this can be met on the same call as the single-slot
      // flag for the last slot to reach 5.
      if ( !BoardRenderer.achieved[26] )
      {
         if (levels[0] >= 5 &&
             levels[1] >= 5 &&
             levels[2] >= 5 &&
             levels[3] >= 5 &&
             levels[4] >= 5 &&
             levels[5] >= 5)
         {
            BoardRenderer.achieved[26] = true;
            game.popupScreen.show(36, 240, 60, 18);
         }
      }
   }
   
   /**
    * Draws one row at the given offset and y: the slot frame, the slot icon, five level stars, the
    * price of the next level, and a buy or maxed button.
    */
   public void drawUpgradeRow( Canvas canvas, int n, float offset, 
                        float y, boolean selected, int timer, Paint paint )
   {
      if (selected)
         canvas.drawBitmap ( slotSelected,  
               offset, y, paint );
      else
         canvas.drawBitmap ( slotNormal,  
               offset, y, paint );
      
      canvas.drawBitmap ( slotIcons[n],  
            offset+30, y+12, paint );
      
      // Stars are 25 pixels apart, and the first levels[n] of them are filled. For example, row 2
      // at level 3 with offset 25 draws filled stars at x 55, 80 and 105 and empty ones at 130 and
      // 155.
      for (int i=0; i < 5; i++)
      {
         if (i < levels[n])
            canvas.drawBitmap ( starFilled,  
                  offset+30+i*25, y + 35, paint );
         else
            canvas.drawBitmap ( starEmpty,  
                  offset+30+i*25, y + 35, paint );
      }
      
      // The price is centred at offset + 250 and is hidden once costForLevel returns 0, which
      // happens at level 5.
      if (costForLevel(levels[n]) != 0)
      {
         Bitmap temp = GraphicsUtil.renderScore ( 
               digitBitmaps[0][0], costForLevel(levels[n]), -3 );
         canvas.drawBitmap ( temp,  
               offset+250-temp.getWidth()/2, y + 15, paint );
      }
      // The button sits at offset + 335, so with offset 25 it spans x from 360, which is where the
      // buy-button hit test in onPress starts.
      if (levels[n] >= 5)
         canvas.drawBitmap ( maxedButton,  
               offset+310+25, y, paint );
      else if (armed[n])
         canvas.drawBitmap ( buyButtonPressed,  
               offset+310+25, y, paint );
      else
         canvas.drawBitmap ( buyButton,  
               offset+310+25, y, paint );
     
   }
   
   /**
    * Draws the label and value image for the selected slot in the upper panel.
    */
   public void drawSelectedIcon( Canvas canvas, Paint paint )
   {
      int n = levels[selectedSlot];
      // The level is clamped to 4 so that it stays inside digitBitmaps[1], which has five entries,
      // and so that n / 2 stays inside the three-entry digitBitmaps[2] and digitBitmaps[4].
      if (n >= 5)
         n = 4;
      
      switch (selectedSlot)
      {
         case 0:
            canvas.drawBitmap ( labelBitmaps[0],  
                  250, 115, paint );   
            canvas.drawBitmap ( digitBitmaps[1][n],  
                  355, 155, paint );               
            break;
         case 1:
            // For slots 1 and 2, even levels 0, 2 and 4 pick entries 0, 1 and 2 by n / 2, and odd
            // levels pick the single image in digitBitmaps[3].
            if ( n%2 == 0 )
            {
               canvas.drawBitmap ( labelBitmaps[1],  
                     250, 115, paint );   
               canvas.drawBitmap ( digitBitmaps[2][n/2],  
                     310, 115, paint );               
            }
            else if ( n%2 == 1 )
            {
               canvas.drawBitmap ( labelBitmaps[2],  
                     250, 115, paint );   
               canvas.drawBitmap ( digitBitmaps[3][0],  
                     310, 115, paint );               
            }
            else
            {
               canvas.drawBitmap ( labelBitmaps[2],  
                     250, 115, paint );   
               canvas.drawBitmap ( digitBitmaps[1][4],  
                     310, 115, paint );               
            }
            break;
         case 2:
            if ( n%2 == 0 )
            {
               canvas.drawBitmap ( labelBitmaps[3],  
                     250, 115, paint );   
               canvas.drawBitmap ( digitBitmaps[4][n/2],  
                     310, 155, paint );               
            }
            else if ( n%2 == 1 )
            {
               canvas.drawBitmap ( labelBitmaps[4],  
                     250, 115, paint );   
               canvas.drawBitmap ( digitBitmaps[3][0],  
                     310, 115, paint );               
            }
            else
            {
               canvas.drawBitmap ( labelBitmaps[4],  
                     250, 115, paint );   
               canvas.drawBitmap ( digitBitmaps[1][4],  
                     310, 115, paint );               
            }
            break;
         case 3:
            canvas.drawBitmap ( labelBitmaps[5],  
                  250, 115, paint );   
            // Slots 3 to 5 show n + 1 as a number, so level 0 shows 1, and both level 4 and level
            // 5 show 5 because of the clamp.
            canvas.drawBitmap ( 
                  GraphicsUtil.renderScore ( digitBitmaps[0][0], n+1, 0 ),
                  360, 150, paint );               
            break;
         case 4:
            canvas.drawBitmap ( labelBitmaps[6],  
                  250, 115, paint );   
            canvas.drawBitmap ( 
                  GraphicsUtil.renderScore ( digitBitmaps[0][0], n+1, 0 ),
                  310, 150, paint );               
            break;
         case 5:
            canvas.drawBitmap ( labelBitmaps[7],  
                  250, 115, paint );   
            canvas.drawBitmap ( 
                  GraphicsUtil.renderScore ( digitBitmaps[0][0], n+1, 0 ),
                  360, 150, paint );               
            break;
      }
   }
   
   /**
    * Draws the title, the current score, the framed icon area for the selected slot, the six rows,
    * and the left and right buttons; every phase draws this layout.
    */
   public void drawPanel( Canvas canvas, Paint paint )
   {
      canvas.drawBitmap ( titleBitmap,  
            100, 30, paint );        

      canvas.drawBitmap ( 
            GraphicsUtil.renderScore ( digitBitmaps[0][0], (int)GameScene.score, 0 ),
            210, 30, paint );
      
      // The same panel image is drawn four times to build the frame: as is at 38, 80, mirrored
      // across at 240, 80, mirrored downward at 38, 142, and rotated at 240, 142.
      canvas.drawBitmap ( panelBitmap,  
            38, 80, paint );        
      GraphicsUtil.drawHorizontallyFlipped ( canvas, panelBitmap, 240, 80, paint );
      GraphicsUtil.drawVerticallyFlipped ( canvas, panelBitmap, 38, 142, paint );
      GraphicsUtil.drawRotated ( canvas, panelBitmap, 240, 142, 180, 202, 62, paint );
      
      // The big icon is centred on the point 145, 142 using its own width and height.
      canvas.drawBitmap ( bigIcons[selectedSlot],  
            145 - bigIcons[selectedSlot].getWidth()/2, 
            142 - bigIcons[selectedSlot].getHeight()/2, paint );   
      
      drawSelectedIcon ( canvas, paint );
      
      // Rows are placed at y = 220 + i * 70, the same spacing that onPress and onRelease divide
      // by, so the drawn rows and the hit bands stay in line.
      for (int i=0; i<6; i++)
      {
         if (selectedSlot==i)
         {
            drawUpgradeRow ( canvas, i, 25, 220+i*70, true, 
                  stateTimer, paint );
         }
         else
         {
            drawUpgradeRow ( canvas, i, 25, 220+i*70, 
                  false, 0, paint );
         }
      }
      
      // Both buttons sit at y = 650, the top of the 650 to 710 touch strip, with the split at x =
      // 240.
      if (leftPressed)
         canvas.drawBitmap ( leftButtonPressed,  
               30, 650, paint ); 
      else
         canvas.drawBitmap ( leftButton,  
               30, 650, paint ); 
      if (rightPressed)
         canvas.drawBitmap ( rightButtonPressed,  
               279, 650, paint ); 
      else
         canvas.drawBitmap ( rightButton,  
               279, 650, paint ); 
   }

   
   /**
    * Paints the view for the current phase; phases 10 and 11 draw their panel over the full list
    * layout.
    */
   public void drawScreen ( Canvas canvas, Paint paint ) 
   {
      switch ( screenState )
      {
         case 0:
         case 20: // fade in, fade out
            
            canvas.drawBitmap ( MenuScreen.background , 0,0, paint );
            // The alpha stays on the shared paint while drawPanel runs, so the whole panel fades.
            paint.setAlpha (stateTimer*25);
            
            drawPanel(canvas, paint);
            
            // Restores full alpha so that the start button and any later drawing with this paint
            // are opaque.
            paint.setAlpha (255);
            
            canvas.drawBitmap ( startButton, 147, 720, paint );

            break;
            
         case 1:
            canvas.drawBitmap ( MenuScreen.background , 0,0, paint );
            drawPanel(canvas,paint);
            if ( backPressed )
               canvas.drawBitmap ( startButtonPressed, 147, 720, paint );
            else
               canvas.drawBitmap ( startButton, 147, 720, paint );

            break;
            
         case 10:
            
            canvas.drawBitmap ( MenuScreen.background , 0,0, paint );
            drawPanel(canvas,paint);
            // The panel background is built from four copies in the same way as in drawPanel: at
            // 8, 68, mirrored across at 240, 68, mirrored downward at 8, 420, and rotated at 240,
            // 420.
            canvas.drawBitmap ( panelBackground,  
                  8, 68, paint ); 
            GraphicsUtil.drawHorizontallyFlipped ( canvas, panelBackground, 240, 68, paint );
            GraphicsUtil.drawVerticallyFlipped ( canvas, panelBackground, 8, 420, paint );
            GraphicsUtil.drawRotated ( canvas, panelBackground, 240, 420, 180, 232, 352, paint );
            
            // Without MainActivity.gameActive, the single purchase button at x 100 to 380 and y
            // 600 to 700 in onPress is shown by the right-button image drawn at 141, 610.
            if (MainActivity.gameActive)
            {
               canvas.drawBitmap ( modeButton,  
                     55, 100, paint ); 
            }
            else
            {
               canvas.drawBitmap ( modeButton,  
                     55, 100, paint ); 
               canvas.drawBitmap ( rightButton,  
                     141, 610, paint ); 
            }
            
            if ( backPressed )
               canvas.drawBitmap ( backButton, 
                     390, 78, paint ); 
            else
               canvas.drawBitmap ( backButton, 
                     390, 78, paint ); 
            break;
            
            
         case 11:
            canvas.drawBitmap ( MenuScreen.background , 0,0, paint );
            drawPanel(canvas,paint);
            canvas.drawBitmap ( panelBackground, 
                  8, 68, paint );  
            GraphicsUtil.drawHorizontallyFlipped ( canvas, panelBackground, 240, 68, paint );
            GraphicsUtil.drawVerticallyFlipped ( canvas, panelBackground, 8, 420, paint );
            GraphicsUtil.drawRotated ( canvas, panelBackground, 240, 420, 180, 232, 352, paint );
            canvas.drawBitmap ( modeButtonAlt,  
                  55, 100, paint ); 
            // Marks the single purchase button that onPress handles for phase 11, at x 100 to 380
            // and y 600 to 700.
            canvas.drawBitmap ( lowerIcon,  
                  143, 610, paint ); 
            if ( backPressed )
               canvas.drawBitmap ( backButton, 
                     390, 78, paint ); 
            else
               canvas.drawBitmap ( backButton, 
                     390, 78, paint ); 
            break;
      }
   }


}
