/*
 * Runs the quit-confirmation dialog drawn over the menu screen. reset() puts GameView in state 30
 * with this dialog at state 0. GameView.update then calls open() each frame, which moves the
 * dialog to state 1, where touches count. A press arms a button, moving off it disarms it, and a
 * release on the still-armed button stores result. draw() applies result on the next frame: 1
 * returns to the menu, 2 ends the game loop and the activity.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ExitDialog
{
  Bitmap yesButtonUp;
  Bitmap yesButtonDown;
  Bitmap background;
  Bitmap panel;
  Bitmap noButton;
  int timer;
  /**
   * Stays 0 until a tap completes; onRelease sets 1 for the no button and 2 for the yes button.
   */
  int result;
  private boolean yesPressed = false;
  private boolean noPressed = false;
  int state;
  GameView game;
  
  public ExitDialog(GameView game)
  {
    this.game = game;
  }
  
  public void releaseBitmaps()
  {
    this.yesButtonUp = null;

    this.yesButtonDown = null;

    this.background = null;

    this.panel = null;
    this.noButton = null;
  }
  
  public void onPress(float x, float y)
  {
    switch (this.state)
    {
    case 1: 
      if ((x > 150.0F) && (y > 470.0F))
      {
        if ((x < 325.0F) && (y < 560.0F))
        {
          this.yesPressed = true;
          GameView.playEffect(1);
        }
      }
      else if ((x > 350.0F) && (y > 300.0F))
      {
        if ((x < 415.0F) && (y < 355.0F))
        {
          this.noPressed = true;
          GameView.playEffect(1);
        }
      }
      break;
    }
  }
  
  public void loadBitmaps(Resources resources)
  {
    this.yesButtonUp = ResourceBitmaps.getBitmapById(2130837683);
    this.yesButtonDown = ResourceBitmaps.getBitmapById(2130837684);
    this.background = ResourceBitmaps.getBitmapById(2130837685);
    this.panel = ResourceBitmaps.getBitmapById(2130838014);
    this.noButton = ResourceBitmaps.getBitmapById(2130838012);
  }
  
  public void draw(Canvas canvas, Paint paint)
  {
    switch (this.state)
    {
    case 1: 
      this.game.menuScreen.draw(canvas, paint);
      
      canvas.drawColor(-1728053248);
      // One panel bitmap is painted four ways: plain, flipped horizontally, flipped vertically and
      // rotated. The copies sit 192 apart in x and 172 apart in y, forming the four corners of one
      // frame.
      canvas.drawBitmap(this.panel, 48.0F, 280.0F, paint);
      
      GraphicsUtil.drawHorizontallyFlipped(canvas, this.panel, 240.0F, 280.0F, paint);
      
      GraphicsUtil.drawVerticallyFlipped(canvas, this.panel, 48.0F, 452.0F, paint);
      
      GraphicsUtil.drawRotated(canvas, this.panel, 240.0F, 452.0F, 180.0F, 192.0F, 172.0F, paint);
      
      canvas.drawBitmap(this.background, 87.0F, 370.0F, paint);
      if (this.noPressed) {
        canvas.drawBitmap(this.noButton, 360.0F, 310.0F, paint);
      } else {
        canvas.drawBitmap(this.noButton, 360.0F, 310.0F, paint);
      }
      if (this.yesPressed) {
        canvas.drawBitmap(this.yesButtonDown, 153.0F, 475.0F, paint);
      } else {
        canvas.drawBitmap(this.yesButtonUp, 153.0F, 475.0F, paint);
      }
      // result is acted on while drawing, so reset() must run before the dialog is shown again, or
      // the old result would fire at once.
      if (this.result == 1)
      {
        MenuScreen.pendingAction = 0;
        this.game.state = 10;
      }
      else if (this.result == 2)
      {
        GameView.running = false;
        MainActivity.instance.finish();
      }
      break;
    case 0: 
      this.game.menuScreen.draw(canvas, paint);
    }
  }
  
  public void reset()
  {
    this.state = 0;
    this.timer = 0;
    this.result = 0;
    this.game.state = 30;
  }
  
  public void onRelease(float x, float y)
  {
    switch (this.state)
    {
    case 1: 
      // Only a release inside the same button that was pressed counts.
      if ((x > 150.0F) && (x < 325.0F) && (y > 470.0F) && (y < 560.0F) && (this.yesPressed))
      {
        this.yesPressed = false;
        this.result = 2;
        break;
      }
      if ((x > 350.0F) && (y > 300.0F) && (x < 415.0F) && (y < 355.0F) && (this.noPressed))
      {
        this.noPressed = false;
        this.result = 1;
      }
      break;
    }
  }
  
  public void open()
  {
    switch (this.state)
    {
    case 0: 
      this.state = 1;
    }
  }
  
  public void onMove(float x, float y)
  {
    switch (this.state)
    {
    case 1: 
      // Clears the yes flag when it is set and the point has left its rectangle; otherwise applies
      // the same test to the no flag.
      if (((x > 150.0F) && (x < 325.0F) && (y > 470.0F) && (y < 560.0F)) || (!this.yesPressed))
      {
        if (((x > 350.0F) && (y > 300.0F) && (x < 415.0F) && (y < 355.0F)) || (!this.noPressed)) {
          break;
        }
        this.noPressed = false;
        break;
      }
      this.yesPressed = false;
      break;
    }
  }
}
