/*
 * Shows a purchase pop-up over another screen: start records the menu id and the screen to return
 * to, and puts the host into state 6. update moves the static screenState through a timed fade-in
 * (0, 1), the interactive state 2, and either a fade-out back to nextScreen (20, 21) or a fade to
 * black and back to the main menu (30 to 32). draw first paints the screen underneath through
 * host.draw with nextScreen (except in state 31), then a dimming layer and the menu. onTouch acts
 * only in state 2, either starting a purchase through PurchaseHandler or closing the menu.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

//purchase pop-up menu drawn over another screen
public class MenuScreen3
{
   
   /**
    * Counts steps within the current screenState; it rises during fade-ins and falls during
    * fade-outs, and draw derives its alpha values from it.
    */
   public static int timer;
   public static int screenState;
   GameView host;
   /**
    * Selects both layout and product. Menus 1, 2 and 10 use the small mirrored panel; 30 and 40
    * build a large panel from four copies; 20 draws only the dimming layer with no panel.
    */
   int menuId;
   /**
    * Host state that is drawn underneath the menu and restored when state 21 ends.
    */
   int nextScreen;
   Bitmap panel;
   Bitmap footer;
   Bitmap icon;
   Bitmap extraBitmap;
   Bitmap title;
   
   public MenuScreen3(GameView gameView)
   {
      host = gameView;
   }
   
   public void recycleBitmaps()
   {
      panel = null;
      footer = null;
      icon = null;
      extraBitmap = null;
      title = null;
   }
   
   public void onTouch(float touchX, float touchY)
   {
      switch(screenState)
      {
         case 2:
         
            // Menu 30 records planeScreen.chosen as 3 and closes at once when purchasing, while
            // menu 40 stays open after starting its purchase.
            if(menuId == 30)
            {
               //purchase button
               if(touchX > 100 && touchX < 380 && touchY > 600 && touchY < 750)
               {
                  GameView.playEffect(1);
                  
                  
                  host.planeScreen.chosen = 3;
                  
                  timer = 5;
                  screenState = 20;
            
                  PurchaseHandler.purchaseItem((byte) 2);
               }
               //close
               else if(touchX > 370 && touchY < 120)
               {
                  GameView.playEffect(1);
                  timer = 5;
                  screenState = 20;
               }
            }
            
            else if(menuId == 40)
            {
               //purchase button
               if(touchX > 100 && touchX < 380 && touchY > 600 && touchY < 750)
               {
                  GameView.playEffect(1);
                  
                  PurchaseHandler.purchaseItem((byte) 4);
               }
               //close
               else if(touchX > 370 && touchY < 120)
               {
                  GameView.playEffect(1);
                  timer = 5;
                  screenState = 20;
               }
            }
            
            else if(menuId != 20)
            {
               //purchase button
               if(touchX > 100 && touchX < 380 && touchY > 440 && touchY < 550)
               {
                  switch(menuId)
                  {
                  
                     case 1:
                     
                        GameView.playEffect(1);
                        
                        // State 3 has no update branch, so the menu holds there until the purchase
                        // result changes screenState (either answer closes menus 1 and 2).
                        screenState = 3;
                        PurchaseHandler.purchaseItem((byte) 5);
                        break;
                     case 2:
                        GameView.playEffect(1);
                        screenState = 3;
                        PurchaseHandler.purchaseItem((byte) 6);
                        break;
                     case 10:
                        GameView.playEffect(1);
                        screenState = 3;
                        PurchaseHandler.purchaseItem((byte) 7);
                        break;
                     default:
                        break;
                  
                  }
                  
               }
               
               //cancel button
               else if(touchX > 340 && touchX < 460 && touchY > 200 && touchY < 280)
               {
            	  switch(menuId)
                  {
               	  	// Menus 1 and 2 clear GameScene.gameOver and fade back to nextScreen. Menu 10
               	  	// instead enters state 30, which fades to black and returns to the main menu.
               	  	case 1:
                  	case 2:
                  		timer = 5;
                        screenState = 20;
                        GameScene.gameOver = false;
            	   
                        GameView.playEffect(1);
                        break;
                  	case 10:
                  		 GameView.playEffect(1);
                         timer = 0;
                         screenState = 30;
                  		break;
                	default:
                		break;
                  }
               }
            }
            break;
         
         default:
            break;
      
      }
   }
   
   public void start(int id, int next)
   {
      menuId = id;
      nextScreen = next;
      // Bitmaps are not loaded here; update loads them when timer reaches 2 in state 0.
      screenState = 0;
      timer = 0;
      
      // Screen shaking is switched off so the overlay is drawn steady.
      GameView.shaking = false;

      host.state = 6;
   }
   
   public void loadBitmaps(Resources res)
   {
      // Menus 20, 30 and 40 share one panel bitmap, and the rest share another; a menu id outside
      // the title switch leaves title as it was.
      if(menuId == 20 || menuId == 30 || menuId == 40)
      {
         panel = ResourceBitmaps.getBitmapById(2130837779);
      }
      else
      {
         panel = ResourceBitmaps.getBitmapById(2130837714);
      }
      
      icon = ResourceBitmaps.getBitmapById(2130837713);  
      footer = ResourceBitmaps.getBitmapById(2130837775);
      
      switch(menuId)
      {
         case 1:
            title = ResourceBitmaps.getBitmapById(2130837715);
            break;
         case 2:
            title = ResourceBitmaps.getBitmapById(2130837717);
            break;
         case 10:
            title = ResourceBitmaps.getBitmapById(2130837716);
            break;
         case 30:
            title = ResourceBitmaps.getBitmapById(2130837718);
            break;
         case 40:
            title = ResourceBitmaps.getBitmapById(2130837719);
            break;
         default:
            break;
      }
      
   }
   
   public void draw(Canvas screenCanvas, Paint paint)
   {
      if(screenState != 31)    
      {
         // Repainting the underlying screen every frame keeps it visible under the translucent
         // layers.
         host.draw(screenCanvas, nextScreen);
      }
      
      switch(screenState)
      {
         case 0:
         case 21:
            // Shifting by 24 puts the value in the alpha byte of an opaque black colour, so timer
            // 4 gives alpha 120, the same as the 0x78 alpha of the steady dimming layer.
            screenCanvas.drawColor(timer * 30 << 24);
            break;
         case 1:
         case 20:
            screenCanvas.drawColor(0x78000000);
            // In state 1 timer runs 0 to 4, giving alphas 5 to 205. State 20 starts at timer 5,
            // giving 255, and counts down.
            paint.setAlpha((timer * 50) + 5);
                 
            drawMenu(screenCanvas, paint);
            paint.setAlpha(255);
            break;
         case 2:
         case 3:
            screenCanvas.drawColor(0x78000000);
            drawMenu(screenCanvas, paint);
            break;
         case 30:
            screenCanvas.drawColor(0x78000000);
            drawMenu(screenCanvas, paint);
            
            // Addition binds before the shift, so the black cover's alpha is timer*25+5, reaching
            // 255 at timer 10, when update leaves state 30.
            screenCanvas.drawColor((timer * 25) + 5 << 24);
                     
            break;
         case 31:
         case 32:
            screenCanvas.drawColor(Color.BLACK);
            
            // The main menu background fades in over black using the same alpha ramp.
            paint.setAlpha((timer * 25) + 5);
                    
            screenCanvas.drawBitmap(MenuScreen.background, 0.0f, 0.0f, paint);
           
            paint.setAlpha(255);
                    
            break;
         default:
            break;
      }
   }
   
   
   public void update()
   {
      switch(screenState)
      {
         //fade in, loading bitmaps halfway
         case 0:
            // Loading at timer 2 and switching at 4 means the bitmaps exist before state 1, the
            // first state in which drawMenu runs.
            timer++;
            if(timer >= 4)
            {
               timer = 0;
               screenState = 1;
            }
            else if(timer == 2)
            {
               loadBitmaps(host.resources);
            }
            break;
         case 1:
            timer++;
            if(timer >= 5) { timer = 0; screenState = 2; }
            break;
         //fade out, then unload and save
         case 20:
            timer--;
            if(timer <= 0)   
            {
               // Bitmaps are dropped only after the fade-out ends, because drawMenu uses them
               // throughout state 20.
               recycleBitmaps();
               
               timer = 4;
               screenState = 21;
               
               // Shields are stored before save, so the save includes them.
               SaveManager.storeShields();
               
               SaveManager.save();
            }
            break;
         case 21:
            timer--;
            if(timer <= 0) 
            {
               // screenState stays at 21; once the host leaves state 6 this menu no longer drives
               // the screen.
               host.state = (byte) nextScreen;
               if(nextScreen == 20 && GameScene.gameOver && menuId == 2)
               {
                  // Simulates a tap, so a game-over run from menu 2 continues straight into the
                  // game scene.
                  host.gameScene.onTouchDown(100.0f, 750.0f);
               }
            }
            break;
         case 30: 
            timer++;
            
            // Only menus 10 and 20 move on to state 31 here; for other ids the timer keeps
            // counting in state 30.
            if(timer >= 10)
            {
               if(menuId == 10)
               { 
                  timer = 0;
                  screenState = 31;
                  
                  break;
               }
               else if(menuId == 20)
               {
                  timer = 0;
                  screenState = 31;
                  
               }
            }
            break;
         case 31:
            timer++;
           
               // These reloads and releases run on every step of state 31, not once.
               host.menuScreen.reloadBitmaps(host.resources);
               host.gameScene.releaseBitmaps();
               
               recycleBitmaps();
               
               
               if(timer >= 10)
               {
            	   MenuScreen.pendingAction = 0;
            	   
               	   GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
               		          
                   host.menuScreen.returnToMenu();
               }
            
            break;
         case 32:
            // State 32 spreads its work over steps: at 3 it releases bitmaps, at 5 it runs an
            // optional garbage collection, at 7 it reloads the menu bitmaps, and at 10 it returns
            // to the menu.
            timer++;    
            if(timer >= 10)
            {
               MenuScreen.pendingAction = 0;
               
               host.menuScreen.returnToMenu();
            }
            else if(timer == 3)
            {
            	host.planeScreen.releaseBitmaps();
               	recycleBitmaps();
               	
            }
            else if(timer == 5)
            {
               if(MainActivity.gcEnabled)
               {
               	System.gc();
               }
            }
            else if(timer == 7)
            {
               host.menuScreen.reloadBitmaps(host.resources);
            }
            break;
         default:
            break;
      }
   }
   
   public void drawMenu(Canvas canvas, Paint paint)
   {
      // The small panel is a left half at 35, 200 plus a mirrored copy at 240 that completes it.
      if(menuId == 20 || menuId == 30 || menuId == 40) { }
      else
      {
         canvas.drawBitmap(panel, 35.0f, 200.0f, paint);
         
         //mirrored right half
         GraphicsUtil.drawHorizontallyFlipped(canvas, panel, 240.0f, 200.0f, paint);
      }
      
      switch(menuId)
      {
            
         case 1:
         case 2:
        case 10:
            canvas.drawBitmap(title, 130.0f, 255.0f, paint);
            break;

         case 30:
         case 40:
         	
        	 // One quarter bitmap is drawn four ways to build the large frame: as is, flipped
        	 // horizontally, flipped vertically, and rotated 180 degrees for the bottom right.
        	 canvas.drawBitmap(panel, 8.0f, 48.0f, paint);
             
             //mirrored right half
             GraphicsUtil.drawHorizontallyFlipped(canvas, panel, 240.0f, 48.0f, paint);
             
             //mirrored bottom halves
             GraphicsUtil.drawVerticallyFlipped(canvas, panel, 8.0f, 400.0f, paint);
             
             GraphicsUtil.drawRotated(canvas, panel, 240.0f, 400.0f, 180.0f, 232.0f, 352.0f, paint);
            
            if(menuId == 30)
            {
            	canvas.drawBitmap(title, 70.0f, 180.0f, paint);
            }
            else
            {
               canvas.drawBitmap(title, 20.0f, 160.0f, paint);
            }
            
            //symbol
            canvas.drawBitmap(icon, 400.0f, 48.0f, paint);
         
            //button 
            canvas.drawBitmap(footer, 162.0f, 610.0f, paint);
          
            break;
         default:
            break;
      }
      
      // The small menus draw their icon and purchase button after the title so they sit on top.
      if(menuId == 20 || menuId == 30 || menuId == 40) { }
      else
      {
         //symbol
         canvas.drawBitmap(icon, 372.0f, 200.0f, paint);
            
            //button to purchase
         canvas.drawBitmap(footer, 162.0f, 450.0f, paint);
       
      }
   }
}
