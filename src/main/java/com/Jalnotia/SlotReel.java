/*
 * Runs the pause overlay of GameView state 25: four button rows drawn over the game scene. reset()
 * enters phase 0, where the rows slide in from alternating sides over 10 frames. Phase 1 takes
 * taps, and releasing a held row starts a 4-frame delay before acting. Row 2 toggles sound in
 * place; rows 0, 1 and 3 slide back out in phase 20, then resume play, return to the menu or open
 * the purchase screen. Phase, timer and the chosen row are static.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class SlotReel {
  /**
   * Phase: 0 slide-in, 1 interactive, 20 slide-out.
   */
  public static int state;
  
  public static int timer;
  public static int selectedIndex;
  private boolean[] selected = new boolean[4];
  
  Bitmap[] slotBitmaps = new Bitmap[5];
  
  Bitmap[] slotPressedBitmaps = new Bitmap[5];
  /**
   * Bitmap index for each row. Row 2 shows bitmap 3 while sound is on and 2 while it is off;
   * reset() and the toggle in update() keep it in step.
   */
  byte[] sequence = new byte[4];
  GameView game;
  
  public SlotReel(GameView game)
  {
    this.sequence[1] = 1;
    
    this.sequence[2] = 2;
    
    this.sequence[3] = 4;
    this.game = game;
  }
  
  public void releaseBitmaps()
  {
    int i = 0;
    while (i < this.slotBitmaps.length)
    {
      this.slotBitmaps[i] = null;
      i++;
    }
    i = 0;
    while (i < this.slotPressedBitmaps.length)
    {
      this.slotPressedBitmaps[i] = null;
      i++;
    }
  }
  
  public void onPress(float x, float y)
  {
    switch (state)
    {
    case 1: 
      if (timer == 0) {
        if ((y > 175.0F) && (y < 655.0F) && (x > 80.0F) && (x < 400.0F))
        {
          // Rows are 120 units tall starting at y 175, so y 300 gives (300-175)/120 = 1.04, which
          // is row 1. The y < 655 bound keeps the index within 0..3.
          this.selected[(int)((y-175.0F)/120.0F)] = true;
          GameView.playEffect(1);
        }
      }
      break;
    }
  }
  
  public void loadBitmaps(Resources resources)
  {
    this.slotBitmaps[0] = ResourceBitmaps.getBitmapById(2130837698);

    this.slotBitmaps[1] = ResourceBitmaps.getBitmapById(2130837699);

    this.slotBitmaps[2] = ResourceBitmaps.getBitmapById(2130837700);

    this.slotBitmaps[3] = ResourceBitmaps.getBitmapById(2130837701);

    this.slotBitmaps[4] = ResourceBitmaps.getBitmapById(2130837702);
    this.slotPressedBitmaps[0] =  ResourceBitmaps.getBitmapById(2130837704);

    this.slotPressedBitmaps[1] = ResourceBitmaps.getBitmapById(2130837705);

    this.slotPressedBitmaps[2] = ResourceBitmaps.getBitmapById(2130837706);

    this.slotPressedBitmaps[3] = ResourceBitmaps.getBitmapById(2130837707);

    this.slotPressedBitmaps[4] = ResourceBitmaps.getBitmapById(2130837708);
  }
  
  public void draw(Canvas canvas, Paint paint)
  {
    switch (state)
    {
    case 1: 
      this.game.gameScene.render(canvas, paint);
      canvas.drawColor(-1778384896);
      
      int i = 0;
      while (i < this.sequence.length)
      {
        if (this.selected[i]) {
          canvas.drawBitmap(this.slotPressedBitmaps[this.sequence[i]], 83.0F, i * 120 + 200, paint);
        } else {
          canvas.drawBitmap(this.slotBitmaps[this.sequence[i]], 83.0F, i * 120 + 200, paint);
        }
        i++;
      }
      break;
    case 0: 
    case 20: 
      this.game.gameScene.render(canvas, paint);
      // timer*15 shifted into the top byte becomes the alpha of an otherwise black ARGB color, so
      // the dimming grows from 0 to 150 as timer goes from 0 to 10.
      canvas.drawColor(timer * 15 << 24);
      
      int j = 0;
      while (j < this.sequence.length)
      {
        if (j % 2 == 0) {
          // Even rows enter from the left at x = timer*40-317 and odd rows from the right at
          // 483-timer*40. At timer 10 both reach x 83, where phase 1 draws them.
          canvas.drawBitmap(this.slotBitmaps[this.sequence[j]], timer * 40 - 317, j * 120 + 200, paint);
        } else {
          canvas.drawBitmap(this.slotBitmaps[this.sequence[j]], 483 - timer * 40, j * 120 + 200, paint);
        }
        j++;
      }
    }
  }
  
  public void reset()
  {
    GameView.shaking = false;
    state = 0;
    timer = 0;
    if (GameView.soundEnabled)
    {
      this.sequence[2] = 3;
    }
    else
    {
      this.sequence[2] = 2;
    }
    this.game.state = 25;
  }
  
  public void onRelease(float x, float y)
  {
    switch (state)
    {
    case 1: 
      if (timer == 0) {
        if ((y > 175.0F) && (y < 655.0F) && (x > 80.0F) && (x < 400.0F))
        {
          int i = (int)((y-175.0F)/120.0F);
          if (this.selected[i])
          {
            this.selected[i] = false;
            selectedIndex = i;
            // update() acts on selectedIndex once this counts down to 0, four frames later.
            timer = 4;
          }
        }
      }
      break;
    }
  }
  
  public void update()
  {
    switch (state)
    {
    case 0: 
      timer += 1;
      if (timer >= 10)
      {
        timer = 0;
        state = 1;
      }
      break;
    case 1: 
      if (timer > 0)
      {
        timer -= 1;
        if (timer <= 0) {
          switch (selectedIndex)
          {
          case 0: 
            state = 20;
            timer = 10;
            break;
          case 1: 
            state = 20;
            timer = 10;
            break;
          case 2: 
            // The sound row acts in place and stays in phase 1. Music resumes on the boss track
            // when GameScene.panelOffset is 10, and on the game track otherwise.
            if (GameView.soundEnabled)
            {
            	GameView.soundEnabled = false;
              this.sequence[2] = 2;
              GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
            }
            else
            {
            	GameView.soundEnabled = true;
              this.sequence[2] = 3;
              if (GameScene.panelOffset == 10) {
            	  GameView.switchMusic(GameView.menuMusic, GameView.gameMusic, GameView.bossMusic);
              } else {
            	  GameView.switchMusic(GameView.menuMusic, GameView.bossMusic, GameView.gameMusic);
              }
            }
            break;
          case 3: 
            state = 20;
            timer = 10;
          }
        }
      }
      break;
    case 20: 
      // Counts back from 10, replaying the slide-in in reverse. Once GameView leaves state 25,
      // this update is no longer called.
      timer -= 1;
      if (timer <= 0) {
        switch (selectedIndex)
        {
        case 0: 
          this.game.state = 20;
          break;
        case 1: 
        	GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
          MenuScreen.pendingAction = 0;
          this.game.menuScreen.reloadBitmaps(this.game.resources);
          this.game.menuScreen.returnToMenu();
          GameScene.invincible = false;
          SaveManager.save();
          break;
        case 3: 
          this.game.purchaseScreen.start(2, 20);
        }
      }
      break;
    }
  }
  
  public void onMove(float x, float y)
  {
    switch (state)
    {
    case 1: 
      if (timer == 0)
      {
        // Each row's held flag drops when the pointer leaves that row's 120-unit band.
        if (!((y > 175.0F) && (y < 295.0F) && (x > 80.0F) && (x < 400.0F)) && (this.selected[0])) {
          this.selected[0] = false;
        }
        if (!((y > 295.0F) && (y < 415.0F) && (x > 80.0F) && (x < 400.0F)) && (this.selected[1])) {
          this.selected[1] = false;
        }
        if (!((y > 415.0F) && (y < 535.0F) && (x > 80.0F) && (x < 400.0F)) && (this.selected[2])) {
          this.selected[2] = false;
        }
        if ((y > 535.0F) && (y < 655.0F) && (x > 80.0F) && (x < 400.0F)) {
          return;
        }
        if (this.selected[3]) {
          this.selected[3] = false;
        }
      }
      break;
    }
  }
}
