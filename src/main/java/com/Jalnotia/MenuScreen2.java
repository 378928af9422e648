/*
 * A sound-settings overlay drawn over the main menu. draw paints the menu underneath, dims it and
 * builds a panel from one quarter bitmap, and the touch handlers switch GameView.soundEnabled or
 * close the overlay. Closing is a press and release on the same box: onTouchDown arms pressed,
 * onTouchMove disarms it when the finger leaves, and onTouchUp inside the box sets game.state to
 * 10 and saves. loadBitmaps must run before draw, and clearBitmaps drops the references again.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

public class MenuScreen2
{
	Bitmap panelBitmap;
	Bitmap titleBitmap;
	Bitmap toggleOnBitmap;
	Bitmap soundOnBitmap;
	Bitmap soundOffBitmap;
	Bitmap okBitmap;
	Bitmap cancelBitmap;
	int frameCount;
	int frameIndex;
	private boolean pressed = false;
	GameView game;

	public MenuScreen2( GameView game )
	{
		this.game = game;
	}

	public void clearBitmaps()
	{
		panelBitmap = null;
		titleBitmap = null;
		toggleOnBitmap = null;
		soundOnBitmap = null;
		soundOffBitmap = null;
		okBitmap = null;
		cancelBitmap = null;
	}

	public void onTouchDown( float x, float y )
    {
		// The left button in the 480..525 band only acts when sound is off: it re-enables sound
		// and switches music before playing the click, so the click is heard.
		if (y > 480 && y < 525 && x > 90 && x < 210) {
			if (!GameView.soundEnabled) {
				GameView.soundEnabled = true;
				GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
				GameView.playEffect(1);
			}
		}
		else if (y > 480 && y < 525 && x > 280 && x < 390) {
			// The right button plays the click before muting, so the click is still audible.
			GameView.playEffect(1);
			if (GameView.soundEnabled) {
				GameView.soundEnabled = false;
				GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
			}
		}
		else if (x > 350 && y > 300 && x < 415 && y < 355) {
			GameView.playEffect(1);
			pressed = true;
		}
	}

	public void loadBitmaps( Resources res)
    {
		panelBitmap = ResourceBitmaps.getBitmapById(R.drawable.mpanel);
		titleBitmap = ResourceBitmaps.getBitmapById(R.drawable.mtitle);
		toggleOnBitmap = ResourceBitmaps.getBitmapById(R.drawable.mswitch);
		soundOnBitmap = ResourceBitmaps.getBitmapById(R.drawable.sounda);
		soundOffBitmap = ResourceBitmaps.getBitmapById(R.drawable.soundb);
		okBitmap = ResourceBitmaps.getBitmapById(R.drawable.gok);
		cancelBitmap = ResourceBitmaps.getBitmapById(R.drawable.cancel);
	}

	public void draw(Canvas canvas, Paint paint)
    {
		game.menuScreen.draw(canvas, paint);
		// An alpha of 0x99 darkens the menu to about 40% brightness.
		canvas.drawColor( 0x99000000 );

		canvas.drawBitmap( panelBitmap, 48, 280, paint );
		GraphicsUtil.drawHorizontallyFlipped(canvas, panelBitmap, 240, 280, paint);
		GraphicsUtil.drawVerticallyFlipped(canvas, panelBitmap, 48, 452, paint);
		// Rotated 180 degrees with its (192, 172) point placed at (240, 452), the fourth copy
		// extends right and down from that corner.
		GraphicsUtil.drawRotated(canvas, panelBitmap, 240, 452, 180, 192, 172, paint);

		canvas.drawBitmap( titleBitmap, 147, 370, paint );

		if ( pressed )
			canvas.drawBitmap( toggleOnBitmap, 360, 310, paint);
		else
			canvas.drawBitmap( toggleOnBitmap, 360, 310, paint);

		// The two sound icons swap places with the setting.
		if ( !GameView.soundEnabled )
		{
			canvas.drawBitmap( soundOffBitmap, 145, 478, paint);
			canvas.drawBitmap( soundOnBitmap, 337, 478, paint);
		}
		else
		{
			canvas.drawBitmap( soundOnBitmap, 145, 478, paint);
			canvas.drawBitmap( soundOffBitmap, 337, 478, paint);
		}

		canvas.drawBitmap( okBitmap, 95, 483, paint);
		canvas.drawBitmap( cancelBitmap, 287, 483, paint);
	}

	public void reset()
	{
		frameCount = 0;
		frameIndex = 0;
		game.state = 12;
	}

	public void onTouchUp(float x, float y)
	{
		if(x > 350 && y > 300 && x < 415 && y < 355 && pressed)
		{
			pressed = false;
			game.state = 10;
			MenuScreen.pendingAction = 0;
			SaveManager.save();
		}
	}

	public void onPause() 
	{
		
	}
	
	public void onTouchMove( float x, float y )
	{
		if ( !( x > 350 && y > 300 && x < 415 && y < 355 ) && pressed == true )
		{
			pressed = false;
		}
	}
}
