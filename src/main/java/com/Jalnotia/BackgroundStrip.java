/*
 * One lane of scenery for background layouts 1 and 2. The owning Background creates three of them,
 * moves them with advance, recycles them through setLanePosition and randomize, and draws them.
 * Every method switches on background.layout and does nothing in other layouts.
 */
package com.Jalnotia;

import android.graphics.Canvas;
import android.graphics.Paint;

class BackgroundStrip {

	 BackgroundStrip(Background background) {
		this.background = background;
	}

	void advance() {
		switch(background.layout) {
		case 1:
			// Strips move at 1.5 times the tile scroll speed: 4.5 pixels per scroll in layout 1
			// and 7.5 in layout 2.
			y += 1.5F * background.scrollSpeed;
			break;

		case 2:
			y += 1.5F * background.scrollSpeed;
			break;
		}
	}

	void randomize(float f) {
		switch(background.layout) {
		case 1:
		case 2:
			// nextInt() % 4 lies between -3 and 3, so the absolute value plus one gives an index
			// of 1 to 4. The strip is then placed its own height plus up to 500 pixels above f.
			int i = Math.abs(GameView.random.nextInt() % 4) + 1;
			setLaneHeight(i);
			setLanePosition(i, f - (height + GameView.random.nextFloat() * 500F));
			break;
		}
	}

	void setLaneHeight(int i) {
		switch(background.layout) {
		case 1:
		case 2:
			// Odd indices use tiles[1] and even ones tiles[2], matching draw, where 3 and 4 are
			// the mirrored forms of 1 and 2.
			switch(i) {
			case 1:
			case 3:
				height = background.tiles[1].getHeight();
				break;

			case 2:
			case 4: 
				height = background.tiles[2].getHeight();
				break;
			}
			break;
		}
	}

	void setLanePosition(int i, float f) {
		bitmapIndex = i;
		y = f;
	}

	void draw(Canvas canvas, Paint paint) {
		switch(background.layout) {
		
		case 1:
			switch(bitmapIndex) {
		
			case 1:
				// Each image is drawn only while y lies between its lower bound and the bottom
				// edge at 800.
				if(y > -468F && y < 800F)
					canvas.drawBitmap(background.tiles[1], -GameScene.parallaxX / 3F, y, paint);
				break;

			case 2:
				if(y > -203F && y < 800F)
					canvas.drawBitmap(background.tiles[2], 376F - GameScene.parallaxX / 3F, y, paint);
				break;

			case 3:
				if(y > -468F && y < 800F)
					GraphicsUtil.drawHorizontallyFlipped(canvas, background.tiles[1], -GameScene.parallaxX / 3F, y, paint);
				break;

			case 4:
				if(y > -203F && y < 800F)
					GraphicsUtil.drawHorizontallyFlipped(canvas, background.tiles[2], -GameScene.parallaxX / 3F, y, paint);
				break;
			}
			break;

		case 2:
			switch(bitmapIndex) {
			
			case 1:
				if(y > -189F && y < 800F)
					canvas.drawBitmap(background.tiles[1], 360F - GameScene.parallaxX / 3F, y, paint);
				break;

			case 2:
				if(y > -395F && y < 800F)
					canvas.drawBitmap(background.tiles[2], -GameScene.parallaxX / 3F, y, paint);
				break;

			case 3:
				if(y > -189F && y < 800F)
					GraphicsUtil.drawHorizontallyFlipped(canvas, background.tiles[1], -GameScene.parallaxX / 3F, y, paint);
				break;

			case 4:
				if(y > -395F && y < 800F)
					GraphicsUtil.drawHorizontallyFlipped(canvas, background.tiles[2], -GameScene.parallaxX / 3F, y, paint);
				break;
			}
			break;
		}
	}

	 float y;
	 int height;
	 int bitmapIndex;
	 final Background background;
}
