/*
 * Static bitmap helpers: mirrored or flipped copies, integers rendered from a horizontal strip of
 * glyphs, bitmaps drawn scaled, rotated, flipped or cropped onto a Canvas, and integers parsed
 * from a text asset. The drawing helpers keep no state. The exception is updateBackgroundScroll,
 * which drives GameScene.parallaxY through a small random state machine held in private static
 * fields across calls. The rotate helper culls against a 480-pixel-wide range.
 */
package com.Jalnotia;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.Jalnotia.boss.WaveSpawner;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class GraphicsUtil 
{
	/**
	 * Returns a bitmap twice as wide, with the source on the left and its mirror image on the
	 * right, so 100 by 50 becomes 200 by 50 with a matching seam.
	 */
	public static Bitmap tileMirrored( Bitmap source )
	{
		Bitmap bmp = Bitmap.createBitmap( source.getWidth() * 2, source.getHeight( ), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bmp );
        Paint paint = new Paint( );
        canvas.drawBitmap( source, 0, 0, paint );
        canvas.drawBitmap( flipHorizontal( source ), source.getWidth( ), 0, paint );
        return bmp;
	}
	
	public static Bitmap renderNumber( Bitmap source, int number, int spacing )
	{
		// The source is a strip of ten equal-width glyphs for the digits 0 to 9.
		int digitWidth = source.getWidth( ) / 10;
        int digitHeight = source.getHeight( );
        int digCtr = String.valueOf( number ).length( );
        Bitmap bmp = Bitmap.createBitmap( ( digitWidth + spacing ) * digCtr, digitHeight, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bmp );
        Paint paint = new Paint( );
        // Digits are taken from the least significant end and placed right to left: for 305 with
        // digitWidth 20 and spacing 2, the bitmap is 66 wide and 5, 0 and 3 land at x 44, 22 and
        // 0. The do-while still draws one glyph for 0.
        do {
            Bitmap img = Bitmap.createBitmap( source, digitWidth * ( number % 10 ), 0, digitWidth, digitHeight );
            canvas.drawBitmap( img, ( digitWidth + spacing ) * --digCtr, 0, paint );
            number /= 10;
        } while( number > 0 );
        return bmp;
	}
	
	/**
	 * moveMode 0 holds still, 1 scrolls parallaxY up and 2 scrolls it down; modeTimer forces a new
	 * random mode when it runs out.
	 */
	private static int moveMode = 0;
    private static int moveTimer = 0;
    private static int modeTimer = 0;
	private static WaveSpawner spawner = null;

	public static void updateBackgroundScroll( )
    {
        // Scrolling only runs while GameScene.chainCount is positive; otherwise the mode and
        // timers stay as they were.
        if ( GameScene.chainCount > 0 )
        {
			// A new WaveSpawner is built on each call only so mode 0 can read its ticks field, and
			// the reference is dropped at the end.
			spawner = new WaveSpawner( GameView.instance );
    		Random rand = new Random( );
    		Random rand2 = new Random( );
    		// When modeTimer reaches zero, it is reloaded with 0..30 ticks and a fresh mode is
    		// picked, in addition to the per-mode exits below.
    		if ( modeTimer <= 0 )
    		{
    			modeTimer = rand2.nextInt( 31 );
    			moveMode = rand.nextInt( 3 );
    		}
    		modeTimer--;
    		switch ( moveMode )
    		{
    			case 0 :
    			{
    				moveTimer++;
    				// Holding lasts at most 50 ticks, or ends at once when spawner.ticks is above
    				// 3000.
    				if ( moveTimer > 50 || spawner.ticks > 3000 )
    				{
    					moveTimer = 0;
    					moveMode = rand.nextInt( 3 );
    				}
    			}
    			break;
    			case 1 :
    			{
    				// parallaxY moves 4 px per tick and is clamped at -120 or 120, and reaching
    				// the limit picks a new mode.
    				GameScene.parallaxY -= 4;
    				if ( GameScene.parallaxY <= -120 )
    				{
    					GameScene.parallaxY = -120;
    					moveMode = rand.nextInt( 3 );
    				}
    			}
    			break;
    			case 2 :
    			{
    				GameScene.parallaxY += 4;
    				if ( GameScene.parallaxY >= 120 )
    				{
    					GameScene.parallaxY = 120;
    					moveMode = rand.nextInt( 3 );
    				}
    			}
    			default :
    				break;
    		}
    		spawner = null;
        }
	}
	
	public static void drawScaled( Canvas canvas, Bitmap source, float x, float y, float cx, float cy, float scaleX, float scaleY, Paint paint )
    {
		Matrix mtx = new Matrix( );
		// The matrix steps are post-multiplied in order: the pivot (cx, cy) moves to the origin,
		// the bitmap is scaled, and the pivot is then placed at (x, y), so scaling happens about
		// the pivot.
		mtx.postTranslate( -cx, -cy );
		mtx.postScale( scaleX, scaleY );
		mtx.postTranslate( x, y );
		canvas.drawBitmap( source, mtx, paint );
	}
	
	public static void drawRotated( Canvas canvas, Bitmap source, float x, float y, float angle, float cx, float cy, Paint paint )
    {
		// Culling is horizontal only: nothing is drawn when the pivot lies more than cx outside
		// the 0..480 range, and y is not checked.
		if ( x > -cx && x < 480 + cx )
		{
			// A zero angle takes the cheaper plain draw at the same top-left corner (x - cx, y -
			// cy) that the matrix would give.
			if ( angle == 0 )
			{
				canvas.drawBitmap( source, x - cx, y - cy, paint );
				return;
			}
			Matrix mtx = new Matrix( );
			mtx.postTranslate( -cx, -cy );
			// Matrix.postRotate takes degrees, so callers pass degrees.
			mtx.postRotate( angle );
			mtx.postTranslate( x, y );
			canvas.drawBitmap( source, mtx, paint );
		}
	}
	
	public static void drawRegion( Canvas canvas, Bitmap src, float x, float y, int srcx, int srcy, int width, int height, Paint paint )
    {
		// Copies a width by height region at (srcx, srcy) to (x, y) without scaling.
		canvas.drawBitmap( src, new Rect( srcx, srcy, srcx + width, srcy + height ), new RectF( x, y, x + width, y + height ), paint );
	}
	
	public static void drawHorizontallyFlipped( Canvas canvas, Bitmap source, float x, float y, Paint paint )
    {
		Matrix mtx = new Matrix( );
		mtx.postScale( -1, 1 );
		// Scaling by -1 maps the bitmap onto -width..0; shifting by width + x puts the mirror
		// image in the same box as an unflipped draw at x.
		mtx.postTranslate( source.getWidth( ) + x, y );
		canvas.drawBitmap( source, mtx, paint );
	}
	
	public static int[] loadNumbersFromAsset( String fileName, Context context )
    {
		AssetManager am = context.getResources( ).getAssets( );
		byte[] data = null;
		try
		{
			// The whole asset is read with one read into a buffer sized by available(); an
			// IOException makes the method return null.
			InputStream is = am.open( fileName );
			data = new byte[ is.available( ) ];
			is.read( data );
			is.close( );
		}
		catch ( IOException e )
		{
			return null;
		}
		// first pass: count the numbers in the file
		int digits = 0;
		// A number is counted at the first digit of each run of digits, and any other byte ends
		// the run.
		boolean newDigit = false;
		int digCtr = 0;
		for ( int i = 0; i < data.length; i++ )
		{
			if ( !newDigit )
			{
				if ( data[ i ] >= '0' && data[ i ] <= '9' )
				{
					digits++;
					newDigit = true;
				}
			}
			else
				if ( data[ i ] < '0' || data[ i ] > '9' )
					newDigit = false;
		}
		int[] res = new int[ digits ];
		int digit = 0;
		newDigit = false;
		boolean neg = false;
		// The second pass parses the runs: a '-' outside a number starts a negative one, and any
		// non-digit ends the number, so "12,-3 7" yields [12, -3, 7].
		for ( int i = 0; i < data.length; i++ )
		{
			if ( !newDigit )
			{
				if ( data[ i ] >= '0' && data[ i ] <= '9' )
				{
					digit = data[ i ] - '0';
					neg = false;
					newDigit = true;
				}
				else
					if ( data[ i ] == '-' )
					{
						digit = 0;
						neg = true;
						newDigit = true;
					}
			}
			else
				if ( data[ i ] >= '0' && data[ i ] <= '9' )
					digit = digit * 10 + data[ i ] - '0';
				else
				{
					res[ digCtr ] = digit;
					if ( neg )
						res[ digCtr ] *= -1;
					digCtr++;
					newDigit = false;
				}
		}
		// A number that runs to the end of the data has no terminating byte, so it is stored here.
		if ( newDigit )
		{
			res[ digCtr ] = digit;
			if ( neg )
				res[ digCtr ] *= -1;
		}
		return res;
	}
	
	public static Bitmap flipHorizontal( Bitmap source )
    {
		Matrix mtx = new Matrix( );
		mtx.postScale( -1, 1 );
		// Returns a new bitmap of the same size, with filtering on.
		return Bitmap.createBitmap( source, 0, 0, source.getWidth( ), source.getHeight( ), mtx, true );
	}
	
	public static Bitmap renderScore( Bitmap source, int number, int spacing )
    {
		// The strip holds eleven glyphs: digits 0 to 9, then a separator at index 10.
		int dw = source.getWidth( ) / 11;
		int dh = source.getHeight( );
		int digCtr = String.valueOf( number ).length( );
		Bitmap bmp = Bitmap.createBitmap( ( dw + spacing ) * digCtr, dh, Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( bmp );
		Paint paint = new Paint( );
		int pos = digCtr;
		int remaining = number;
		do
		{
			Bitmap img = Bitmap.createBitmap( source, dw * ( remaining % 10 ), 0, dw, dh );
			canvas.drawBitmap( img, ( dw + spacing ) * --pos, 0, paint );
			remaining /= 10;
		}
		while ( remaining > 0 );
		// insert the separator glyph before the last three digits
		if ( number > 999 )
		{
			// For 12345 (digCtr 5), leftHalf holds cells 0 and 1 ("12") and rightHalf the last
			// three cells ("345").
			Bitmap leftHalf = Bitmap.createBitmap( bmp, 0, 0, bmp.getWidth( ) - ( dw + spacing ) * 3, dh );
			Bitmap rightHalf = Bitmap.createBitmap( bmp, bmp.getWidth( ) - ( dw + spacing ) * 3, 0, ( dw + spacing ) * 3, dh );
			// The new bitmap is one cell wider: the separator goes into cell digCtr - 3 = 2 and
			// the right part starts at cell 3. Only one separator is added, before the last three
			// digits.
			bmp = Bitmap.createBitmap( ( dw + spacing ) * ( digCtr + 1 ), dh, Bitmap.Config.ARGB_8888 );
			canvas = new Canvas( bmp );
			canvas.drawBitmap( leftHalf, 0, 0, paint );
			Bitmap img = Bitmap.createBitmap( source, dw * 10, 0, dw + spacing, dh );
			canvas.drawBitmap( img, ( digCtr - 3 ) * ( dw + spacing ), 0, paint );
			canvas.drawBitmap( rightHalf, ( digCtr - 2 ) * ( dw + spacing ), 0, paint );
		}
		return bmp;
	}
	
	public static void drawVerticallyFlipped( Canvas canvas, Bitmap source, float x, float y, Paint paint )
    {
		Matrix mtx = new Matrix( );
		mtx.postScale( 1, -1 );
		// Works like drawHorizontallyFlipped on the y axis, so the image occupies y..y + height.
		mtx.postTranslate( x, source.getHeight( ) + y );
		canvas.drawBitmap( source, mtx, paint );
	}
	
	public static Bitmap flipVertical( Bitmap source )
    {
		Matrix mtx = new Matrix( );
		mtx.postScale( 1, -1 );
		return Bitmap.createBitmap( source, 0, 0, source.getWidth( ), source.getHeight( ), mtx, true );
	}
}
