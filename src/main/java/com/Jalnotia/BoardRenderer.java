/*
 * Draws and animates a six-page board of 30 tiles, five per page, that the player flips sideways
 * by dragging, with a start button and three totals read from GameScene. The state field runs it:
 * 0 slides the background in over ten frames, 1 follows drags and snaps back, 2 animates a page
 * flip, and 20 slides out and returns to the menu. Touch handlers only set flags and positions;
 * update() applies them once per frame and drawBoard() paints the result. loadBitmaps must run
 * before drawBoard, and releaseBitmaps clears most of the images again.
 */
package com.Jalnotia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ninewedo.Jalnotia.R;

public class BoardRenderer {
	/**
	 * State codes handled here are 0, 1, 2 and 20; handlePress reacts only in state 1.
	 */
	int state=0;
	int counter;
	int pageIndex;
	GameView game;
	Bitmap background,startIcon,pressedIcon,tileBase,tileHighlight,dotInactive,dotActive,digitSheet;
	Bitmap[] tileImages=new Bitmap[30];
	Bitmap[] badgeImages=new Bitmap[3];
	private boolean armed=false;
	/**
	 * Badge index for each tile into badgeImages; tiles not set below keep 0 and use
	 * badgeImages[0].
	 */
	byte[] tileBadgeTypes;
	public BoardRenderer(GameView g){
		byte[] types=new byte[30];
		types[0]=1;
		types[1]=1;
		types[3]=2;
		types[7]=2;
		types[10]=1;
		types[12]=2;
		types[13]=1;
		types[15]=2;
		types[16]=1;
		types[18]=2;
		types[19]=1;
		types[26]=2;
		types[27]=1;
		types[29]=2;
		tileBadgeTypes=types;
		game=g;
	}
	public void releaseBitmaps(){
		background=null;
		startIcon=null;
		pressedIcon=null;
		tileBase=null;
		tileHighlight=null;
		dotInactive=null;
		dotActive=null;
		for(int i=0;i<badgeImages.length;i++){
			badgeImages[i]=null;
		}
		for(int i=0;i<tileImages.length;i++){
			tileImages[i]=null;
		}
	}
	/**
	 * Horizontal shift of the shown page in pixels; dragStartX holds the latest finger x from
	 * handleDrag, and lastX holds the x already added into offset.
	 */
	float offset;
	float dragStartX,lastX,scrollSpeed;
	boolean dragging;
	public void handlePress(float x,float y) {
		switch(state){
		case 1:
			// Start button area: a press arms it, handleDrag disarms it if the finger leaves, and
			// handleRelease acts only if it is still armed.
			if(x>145&&y>720){
				armed=true;
				GameView.playEffect(1);
			}else if(y>130 && y < 720){
				// A drag can start only once offset has settled at 0, so a press during snap-back
				// is ignored.
				if(offset == 0){
					dragging = true;
					lastX=x;
					dragStartX = x;
				}
			}
			break;
		}


	}
	public void update() {
		switch(state){
		case 0:
			counter++;
			if(counter>=10){
				counter=0;
				state =1;
				offset = 0;
			}
			break;
		case 1:
			if(dragging){
				// Adds the finger movement since the last frame, so moving the finger 10 pixels
				// left adds 10 to offset.
				offset+=dragStartX-lastX;
				lastX = dragStartX;
			}else{
				// Without a drag, offset returns to 0 by 20 a frame, clamped so it never crosses
				// zero: 30 becomes 10, then 0.
				if(offset != 0){
					if(offset > 0){
						offset -= 20;
						if(offset<0){
							offset = 0;
						}
					}else if(offset < 0){
						offset += 20;
						if(offset>0){
							offset = 0;
						}
					}
				}
			}
			// Past 25 pixels either way, the drag ends and the page flips on its own at 80 pixels
			// a frame.
			if(offset > 25){
				dragging = false;
				scrollSpeed=80;
				state = 2;
			}else if(offset < -25){
				dragging = false;
				scrollSpeed=-80;
				state = 2;
			}
			break;
		case 2:
			offset += scrollSpeed;
			// A full 480-pixel width finishes the flip; positive offset steps back a page, (0+5)%6
			// = 5, and negative steps forward, (5+1)%6 = 0, so the pages wrap.
			if(offset > 480){
				offset = 0;
				pageIndex = (pageIndex + 5)%6;
				state = 1;
			}else if(offset<-480){
				offset = 0;
				pageIndex = (pageIndex + 1)%6;
				state = 1;
			}
			break;
		case 20:
			// handleRelease sets counter to 10, so this waits ten frames before going back to the
			// menu.
			counter--;
			if(counter<=0){
				MenuScreen.pendingAction=0;
				game.menuScreen.returnToMenu();
			}
			break;
		}


	}
	public void loadBitmaps(Resources r) {
		background=ResourceBitmaps.getBitmapById(2130837942);
		startIcon=ResourceBitmaps.getBitmapById(R.drawable.ic_launcher);
		pressedIcon=ResourceBitmaps.getBitmapById(R.drawable.icon);
		tileBase=ResourceBitmaps.getBitmapById(2130837939);
		tileHighlight=ResourceBitmaps.getBitmapById(2130837940);
		dotInactive=ResourceBitmaps.getBitmapById(2130837946);
		dotActive=ResourceBitmaps.getBitmapById(2130837947);
		digitSheet=ResourceBitmaps.getBitmapById(2130837941);
		badgeImages[0]=ResourceBitmaps.getBitmapById(2130837943);
		badgeImages[1]=ResourceBitmaps.getBitmapById(2130837944);
		badgeImages[2]=ResourceBitmaps.getBitmapById(2130837945);
		for(int i=0;i<tileImages.length;i++){
			tileImages[i]=ResourceBitmaps.getBitmapByName("ry_zi"+i+".png");
		}
	}
	/**
	 * Shared per-tile flags, indexed 0 to 29 like tileImages; a set flag adds the highlight and
	 * badge.
	 */
	public static boolean[] achieved=new boolean[30];
	public void drawTile(Canvas canvas,int index,float x,float y,Paint paint) {
		canvas.drawBitmap(tileBase, x,y,paint);
		if(achieved[index]){
			canvas.drawBitmap(tileHighlight, x,y,paint);
			canvas.drawBitmap(badgeImages[tileBadgeTypes[index]],x+45, y+30, paint);
		}
		canvas.drawBitmap(tileImages[index], x+140,y+46,paint);
	}
	public void drawBoard(Canvas canvas,Paint paint) {
		canvas.drawBitmap(MenuScreen.background, 0,0,paint);
		switch(state){
		case 0:
		case 20:
			// counter*12-120 moves the background from -120 to 0 over the ten entry frames and
			// back up again while state 20 counts down.
			canvas.drawBitmap(background, 0,counter*12-120,paint);
			canvas.drawBitmap(startIcon, 147,720,paint);
			for(int i=0;i<5;i++){
				drawTile(canvas,pageIndex*5+i,25,140+i*105,paint);
			}
			paint.setAlpha(255);
			break;
		case 1:
			canvas.drawBitmap(background, 0,0,paint);
			if(armed){
				canvas.drawBitmap(pressedIcon, 147,720,paint);
			}else canvas.drawBitmap(startIcon, 147,720,paint);
			for(int i=0;i<5;i++){
				drawTile(canvas,pageIndex*5+i,25+offset,140+i*105,paint);
			}
			break;
		case 2:
			canvas.drawBitmap(background, 0,0,paint);
			if(armed){
				canvas.drawBitmap(pressedIcon, 147,720,paint);
			}else canvas.drawBitmap(startIcon, 147,720,paint);
			for(int i=0;i<5;i++){
				drawTile(canvas,pageIndex*5+i,25+offset,140+i*105,paint);
				if(scrollSpeed < 0){
					// The neighbouring page is drawn one width away on the side it enters from,
					// matching the page update() will switch to.
					drawTile(canvas,((pageIndex+1)%6)*5+i,25+offset+480,140+i*105,paint);
				}else{
					drawTile(canvas,((pageIndex+5)%6)*5+i,25+offset-480,140+i*105,paint);
				}
			}
			break;
		}

		if(state == 1 || state == 2){
			for(int i=0;i<6;i++){
				if(i == pageIndex){
					canvas.drawBitmap(dotActive, i*30+165-16,689,paint);
				}else{
					canvas.drawBitmap(dotInactive, i*30+165-5,700,paint);
				}
			}
			// Each total is centred on x 105, 238 or 372 by subtracting half the width of its
			// rendered bitmap.
			Bitmap bmp = GraphicsUtil.renderNumber(digitSheet, (int)GameScene.score, -3);
			canvas.drawBitmap(bmp, 105-bmp.getWidth()/2,90,paint);
			bmp = GraphicsUtil.renderNumber(digitSheet, (int)GameScene.distance, -3);
			canvas.drawBitmap(bmp, 238-bmp.getWidth()/2,90,paint);
			bmp = GraphicsUtil.renderNumber(digitSheet, (int)GameScene.totalKills, -3);
			canvas.drawBitmap(bmp, 372-bmp.getWidth()/2,90,paint);
		}

	}
	public void reset() {
		state=0;
		counter=0;
		pageIndex=0;
		game.state=13;
	}
	public void handleRelease(float x, float y) {
		if(x>145&&y>720){
			if(armed){
				armed=false;
				state=20;
				counter=10;
			}
		}
		if(dragging){
			dragging = false;
		}


	}
	public void handleDrag(float x, float y) {
		// Leaving the button area disarms it, so a later release does not start.
		if(!(x>145&&y>720)&&armed){
			armed=false;
		}
		if(dragging){
			dragStartX = x;
		}


	}
}
