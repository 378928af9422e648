/*
 * Draws and scrolls a vertical backdrop in one of four layouts chosen by loadLayout. A column of
 * tiles[0] copies moves down by scrollSpeed on each scroll call and wraps by one tile height.
 * Layouts 3 and 4 add five falling sprites drawn from the other tiles, and any other layout moves
 * three BackgroundStrip objects that read this object's layout, scrollSpeed and tiles. loadLayout
 * must run before reset, because reset divides by tileHeight, and reset must run before draw or
 * scroll, which use tileCount, sprites and strips.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

public class Background {

	public Background() {
		tiles = null;
		offset = 0.0F;
		scrollSpeed = 0;
		sprites = new int[5][4];
		strips = new BackgroundStrip[3];
	}

	public void clearTiles()
	{
		if(tiles != null)
			for(int i = 0; i < tiles.length; i++)
				tiles[i] = null;
		tiles = null;
	}


	public void loadLayout(Resources resources, int layout) {
		// Maps any layout of 1 or more onto 1 to 4: 6 becomes 5 % 4 = 1, then 2. Java's % keeps
		// the sign, so 0 or less stays at 0 or below and no case below runs.
		this.layout = layout - 1;
		this.layout %= 4;
		this.layout++;

		switch(this.layout) {
		case 1:
		{
			tiles = new Bitmap[3];
			tiles[0] = ResourceBitmaps.getBitmapById(R.drawable.background_metal_02);
			tiles[1] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tiles[2] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			// Only tiles[0] sets tileHeight; strips read the heights of tiles[1] and tiles[2]
			// themselves.
			tileHeight = tiles[0].getHeight();
			scrollSpeed = 3;
			break;
		}

		case 2:
		{
			tiles = new Bitmap[3];
			tiles[0] = ResourceBitmaps.getBitmapById(R.drawable.background_metal_03);
			tiles[1] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tiles[2] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tileHeight = tiles[0].getHeight();
			scrollSpeed = 5;
			break;
		}

		case 3:
		{
			tiles = new Bitmap[5];
			tiles[0] = ResourceBitmaps.getBitmapById(R.drawable.background_metal_earth);
			tiles[1] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tiles[2] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tiles[3] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tiles[4] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tileHeight = tiles[0].getHeight();
			scrollSpeed = 3;
			break;
		}

		case 4:
		{
			tiles = new Bitmap[6];
			tiles[0] = ResourceBitmaps.getBitmapById(R.drawable.background_space_01);
			tiles[1] = ResourceBitmaps.getBitmapById(R.drawable.background_space_02);
			tiles[2] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tiles[3] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tiles[4] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tiles[5] = ResourceBitmaps.getBitmapById(R.drawable.background_holes);
			tileHeight = tiles[0].getHeight();
			scrollSpeed = 2;
			break;
		}
		}
	}

	public void draw(Canvas canvas, Paint paint) {
		// The base column shifts by a sixth of parallaxX while sprites and strips shift by a
		// third, so the foreground moves sideways twice as far.
		for(int i = 0; i < tileCount; i++)
			canvas.drawBitmap(tiles[0], -GameScene.parallaxX / 6f, offset + tileHeight * i, paint);

		if(layout == 3)
		{
			for(int i = 0; i < sprites.length; i++)
			{
				// Sprites are skipped unless y lies between -256 and 800, which leaves out those
				// still waiting above the screen.
				if(sprites[i][2] > -256 && sprites[i][2] < 800)
					canvas.drawBitmap(tiles[sprites[i][0]], sprites[i][1] - GameScene.parallaxX / 3, sprites[i][2], paint);
			}
		}
		else if(layout == 4)
		{
			for(int i = 0; i < sprites.length; i++)
			{
				if(sprites[i][2] > -256 && sprites[i][2] < 800)
					canvas.drawBitmap(tiles[sprites[i][0]], sprites[i][1] - GameScene.parallaxX / 3, sprites[i][2], paint);
			}
		}
		else
		{
			for(int i = 0; i < strips.length; i++)
				strips[i].draw(canvas, paint);
		}

	}

	public void reset() {
		offset = 0.0F;
		// Enough tiles to cover 800 pixels while offset sits anywhere from -tileHeight to 0. With
		// tileHeight 256, 800 / 256 = 3 remainder 32, giving 5 tiles; with 200 it divides evenly,
		// giving 4 + 1 = 5.
		if(800 % tileHeight == 0)
			tileCount = 800 / tileHeight + 1;
		else
			tileCount = 800 / tileHeight + 2;
		if(layout == 4)
		{

			for(int i = 0; i < sprites.length; i++)
			{
				// Each row holds tile index, x, y and the y step per scroll. Start y is spread
				// over -1000 to 800 so sprites enter at different times; here the step is 2 to 7,
				// against 10 to 29 in layout 3.
				sprites[i][0] = (int)(GameView.random.nextFloat() * 5) + 1; //index
				sprites[i][1] = (int)(GameView.random.nextFloat() * 560);  //x
				sprites[i][2] = (int)(GameView.random.nextFloat() * 1800 - 1000); //y
				sprites[i][3] = (int)(GameView.random.nextFloat() * 6 + 2);
			}
		}
		else  if(layout == 3)
		{

			for(int i = 0; i < sprites.length; i++)
			{
				sprites[i][0] = (int)(GameView.random.nextFloat() * 4) + 1; //index
				sprites[i][1] = (int)(GameView.random.nextFloat() * 560);  //x
				sprites[i][2] = (int)(GameView.random.nextFloat() * 1800 - 1000); //y
				sprites[i][3] = (int)(GameView.random.nextFloat() * 20 + 10);
			}
		}
		else
		{
			// Strips stack upwards from the bottom edge: each is randomized relative to the y of
			// the one below it, so strips[0] is the lowest.
			float y = 800;
			for(int i = 0; i < strips.length; i++)
			{
				strips[i] = new BackgroundStrip(this);
				strips[i].randomize(y);
				y = strips[i].y;
			}	
		}
	}

	public void scroll() {
		offset += scrollSpeed;
		// Wrapping by one tile keeps offset between -tileHeight and 0, which the tileCount from
		// reset relies on.
		if(offset >= 0.0F)
			offset -= tileHeight;
		if(layout == 3)
		{
			for(int i = 0; i < sprites.length; i++)
			{
				sprites[i][2] = sprites[i][2] + sprites[i][3];
				// A sprite past the bottom is reused with new values and placed between -1000 and
				// -280, above the screen.
				if(sprites[i][2] > 800)
				{
					sprites[i][0] = (int)(GameView.random.nextFloat() * 4) + 1; //index
					sprites[i][1] = (int)(GameView.random.nextFloat() * 560);  //x
					sprites[i][2] = (int)(-GameView.random.nextFloat() * 720 - 280); //y
					sprites[i][3] = (int)(GameView.random.nextFloat() * 20 + 10);
				}
			}
		}
		else if(layout == 4)
		{
			for(int i = 0; i < sprites.length; i++)
			{
				sprites[i][2] = sprites[i][2] + sprites[i][3];
				if(sprites[i][2] > 800)
				{
					sprites[i][0] = (int)(GameView.random.nextFloat() * 5) + 1; //index
					sprites[i][1] = (int)(GameView.random.nextFloat() * 560);  //x
					sprites[i][2] = (int)(-GameView.random.nextFloat() * 720 - 280); //y
					sprites[i][3] = (int)(GameView.random.nextFloat() * 6 + 2);
				}
			}
		}
		else
		{
			for(int i = 0; i < strips.length; i++)
				strips[i].advance();

			// once the first strip leaves the screen, shift the strips and respawn the last one above
			if(strips[0].y <= 800)
				return;
			// Each strip takes over the index and y of the one above it, and the top slot is
			// randomized above the new second-to-last.
			for(int i = 0; i < strips.length - 1; i++)
				strips[i].setLanePosition(strips[i + 1].bitmapIndex, strips[i + 1].y);
			strips[strips.length - 1].randomize(strips[strips.length - 2].y);
		}
	}



	float offset;
	int scrollSpeed;
	Bitmap tiles[];
	int tileCount;
	int tileHeight;
	int layout;
	int[][] sprites;
	BackgroundStrip strips[];

}
