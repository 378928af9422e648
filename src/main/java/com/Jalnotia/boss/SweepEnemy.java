/*
 * Enemies that follow one of eight scripted paths: each move() call steps a per-pattern state
 * machine through phase and timer, while wait doubles as the fin frame that draw() reads. Patterns
 * 1 to 3 settle at a target, run their fins through all poses, fire triple volleys for 300 frames,
 * run the fins back and drop away. Patterns 4 and 5 cut diagonally and fire once, 6 falls
 * straight, and 7 and 8 swing along a curve while flapping. checkHit() lowers health, and
 * onDefeated() pays out pickups and distance.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.ParticlePool;

/**
 * Fin-flapping enemy driven by a per-pattern phase state machine; move() runs once per frame and
 * onDefeated() handles its death.
 */
public class SweepEnemy extends Enemy
{
	int pattern;
	/**
	 * Horizontal step for patterns 7 and 8, reduced by 1 each frame of their phase 1; it stays 0
	 * for other patterns.
	 */
	float curveSpeed;
	Bitmap[] sprites;
	int target;
	/**
	 * draw() picks one of four fin sprite pairs from this value, in the bands 0-2, 3-5, 6-8 and 9
	 * or more.
	 */
	int wait;
	int timer;
	int phase;
	
	public SweepEnemy(Bitmap[] sprites, float x, float y, int target, int pattern, int difficulty)
	{
		super();
		this.pattern = pattern;
		this.sprites=sprites;
		posX=x;
		posY=y;
		timer=0;
		phase=0;
		this.target=target;
		wait=12;
		power=difficulty;
		// Half the per-background scaling of SpreadEnemy: with backgroundIndex 3, health lies
		// between 6 and just under 11.
		health = (2*GameScene.backgroundIndex)+ GameView.random.nextFloat()*5f;
		alive=true;
		
		switch(pattern)
		{
		case 7:
		case 8:
			// Pattern 7 then moves x by 20, 19, 18 and so on, so it peaks 210 right of its clamp
			// point after 20 frames and is back at it after 41, having fallen 615.
			curveSpeed=20;
			break;
		}
	}
	
	/**
	 * wait picks the fin pose, and the body sprites are drawn last so they sit on top of the fins.
	 */
	@Override
	public void draw(Canvas canvas, Paint paint)
	{
		//draw fins
		if (wait<3)
		{
			canvas.drawBitmap(sprites[23], posX-36-6-GameScene.parallaxX, posY-10, paint);
			canvas.drawBitmap(sprites[28], posX+6-GameScene.parallaxX, posY-10, paint);
		}
		else if (wait<6)
		{
			canvas.drawBitmap(sprites[22], posX-51-6-GameScene.parallaxX, posY-26-10, paint);
			canvas.drawBitmap(sprites[27], posX+6-GameScene.parallaxX, posY-26-10, paint);
		}
		else if (wait<9)
		{
			canvas.drawBitmap(sprites[21], posX-41-6-GameScene.parallaxX, posY-48-10, paint);
			canvas.drawBitmap(sprites[26], posX+6-GameScene.parallaxX, posY-48-10, paint);
		}
		else
		{
			canvas.drawBitmap(sprites[20], posX-34-6-GameScene.parallaxX, posY-36-10, paint);
			canvas.drawBitmap(sprites[25], posX+6-GameScene.parallaxX, posY-36-10, paint);
		}
		

		//body after fins
		canvas.drawBitmap(sprites[19], posX-18-GameScene.parallaxX, posY-27, paint);
		canvas.drawBitmap(sprites[24], posX-GameScene.parallaxX, posY-27, paint);
		
	}
	
	@Override
	public void move(ParticlePool bullets)
	{
		// Each pattern runs its phase switch and then its own bounds test, which only sets alive
		// to false.
		switch(pattern)
		{
		case 1:
			switch(phase)
			{
			case 0:
				
				posY+=20;
				if (posY>=target)
				{
					posY=target;
					phase=1;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			// Phase 1 counts wait from 12 down to 0 over 12 frames, stepping draw() through all
			// four fin bands before firing starts.
			case 1:
				wait--;
				if (wait<=0)
				{
					phase=2;
					timer=0;
				}
				break;
			case 2:
				timer++;
				// Volleys at timer 5, 55, and so on up to 255 give six triple shots before timer
				// reaches 300; the fifth arguments 0, 20 and -20 are symmetric.
				if (timer%50 == 5)
				{
					bullets.addAimed(3, posX, posY, 10+power/2, 0, 1);
					bullets.addAimed(3, posX, posY, 10+power/2, 20, 1);
					bullets.addAimed(3, posX, posY, 10+power/2, -20, 1);
				}
				if (timer>=300)
					phase=3;
				break;
			case 3:
				// Phase 3 counts the fin frame back up to 12, and phase 4 then falls 20 per frame
				// until the bounds test removes the enemy.
				wait++;
				if (wait>=12)
				{
					phase=4;
					timer=0;
				}
				break;
			case 4:
				posY+=20;
				break;
			}
			if (posY>800+50)
				alive=false;
			break;
		case 2:
			switch(phase)
			{
			case 0:
				posX+=10;
				if (posX>target)
				{
					posX=target;
					phase=1;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				wait--;
				if (wait<=0)
				{
					phase=2;
					timer=0;
				}
				break;
			case 2:
				timer++;
				if (timer%50 == 5)
				{
					bullets.addAimed(3, posX, posY, 10+power/2, 0, 1);
					bullets.addAimed(3, posX, posY, 10+power/2, 20, 1);
					bullets.addAimed(3, posX, posY, 10+power/2, -20, 1);
				}
				if (timer>=300)
					phase=3;
				break;
			case 3:
				wait++;
				if (wait>=12)
				{
					phase=4;
					timer=0;
				}
				break;
			case 4:
				posY+=20;
				break;
			}
			if (posY>800+50 ||posY<-50)
				alive = false;
			break;
		case 3:
			switch(phase)
			{
			case 0:
				posX-=10;
				if (posX<target)
				{
					posX=target;
					phase=1;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				wait--;
				if (wait<=0)
				{
					phase=2;
					timer=0;
				}
				break;
			case 2:
				timer++;
				if (timer%50 == 5)
				{
					bullets.addAimed(3, posX, posY, 10+power/2, 0, 1);
					bullets.addAimed(3, posX, posY, 10+power/2, 20, 1);
					bullets.addAimed(3, posX, posY, 10+power/2, -20, 1);
				}
				if (timer>=300)
					phase=3;
				break;
			case 3:
				wait++;
				if (wait>=12)
				{
					phase=4;
					timer=0;
				}
				break;
			case 4:
				posY+=20;
				break;
			}
			if (posY>800+50 ||posY<-50)
				alive = false;
			break;
		case 4:
			switch(phase)
			{
			case 0:
				posX+=20;
				if (posX>=0)
				{
					// Setting wait to 0 holds draw() in the lowest fin band for the rest of the
					// run.
					posX=0;
					wait=0;
					phase=1;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				posX+=15;
				posY+=6;
				timer++;
				// timer starts at 0 and is not advanced in phase 0, so the single volley comes on
				// the 18th frame of phase 1, 270 right of x 0 and 108 below the entry y.
				if (timer==18)
				{
					bullets.addAimed(5,posX,posY,10+power/2,0,1);
					bullets.addAimed(5,posX,posY,10+power/2,20, 1);
					bullets.addAimed(5,posX,posY,10+power/2,-20, 1);
				}
				if (posX>750 || posY>800)
					alive=false;
				break;
			}
			break;
		case 5:
			switch(phase)
			{
			case 0:
				posX-=20;
				if (posX<=480)
				{
					posX=480;
					wait=0;
					phase=1;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				posX-=15;
				posY+=6;
				timer++;
				if (timer==18)
				{
					bullets.addAimed(5,posX,posY,10+power/2, 0, 1);
					bullets.addAimed(5,posX,posY,10+power/2, 20, 1);
					bullets.addAimed(5,posX,posY,10+power/2, -20, 1);
				}
				if (posX<0 || posY>800)
					alive=false;
				break;
			}
			break;
		case 6:
			switch(phase)
			{
			case 0:
				posY+=20;
				// The fall stays at 20 per frame in both phases; crossing y 0 only triggers the
				// one-time bounds test.
				if (posY>0)
				{
					phase=1;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				posY+=20;
				timer++;
				if (posY>800)
					alive=false;
				break;
			}
			break;
		case 7:
			
			// wait runs 11 down to 0 and then wraps to 12, repeating every 13 frames so the fins
			// keep cycling through every band.
			wait--;
			if (wait<0)
				wait = 12;
			
			switch(phase)
			{
			case 0:
				posX+=20;
				if (posX>0)
				{
					posX=0;
					phase=1;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				posY+=15;
				posX+=curveSpeed;
				// curveSpeed goes negative after 20 frames, turning the arc back toward where it
				// started.
				curveSpeed--;
				if (posX < -50 || posX > 770)
					alive=false;
				break;
			}
			break;
		case 8:
			
			wait--;
			if (wait<0)
				wait = 12;
			
			switch(phase)
			{
			case 0:
				posX-=20;
				if (posX<480)
				{
					posX=480;
					phase=1;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				posY+=15;
				// This mirrors pattern 7 from x 480: the curve reaches x 270 after 20 frames and
				// is back at 480 after 41.
				posX-=curveSpeed;
				curveSpeed--;
				if (posX < -50 || posX > 770)
					alive=false;
				break;
			}
			break;
		}
		
	}
	
	@Override
	public void onDefeated(GameScene g)
	{
		super.onDefeated(g);
		g.explosions.spawn(3, posX, posY, 0, 10);
		// Five pickups per unit of |power|, e.g. 10 for power 2.
		for (int i=0; i<Math.abs(power)*5; i++)
		{
			g.pickups.addEffect(1, posX, posY);
		}
		alive=false;
		// The score bonus is one level threshold plus 2 per unit of |power|; LEVEL_THRESHOLDS needs
		// at least 3 entries.
		GameScene.distance+=GameScene.LEVEL_THRESHOLDS[2]+Math.abs(power)*2;
		
	}
	
	@Override
	public boolean checkHit(float x, float y, float pow, GameScene g)
	{
		// The hit box is 60x80 centred on the position. Dead enemies never report hits, so
		// onDefeated() runs only once.
		if (alive && Math.abs(posX-x)<30f && Math.abs(posY-y)<40f)
		{
			health-=pow;
			hitState=2;
			if (health <= 0)
				onDefeated(g);
			return true;
		}
		else
			return false;
	}
}
