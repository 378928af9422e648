/*
 * A gun enemy that slides in along one axis at 20 per frame until it passes its target coordinate,
 * snaps onto it, then fires a three-frame burst of aimed bullets into the ParticlePool every 50
 * frames. The constructor's pattern sets the entry direction, and phase records whether the enemy
 * is entering or firing. checkHit() drains health and calls onDefeated() at zero, which pays out
 * pickups and distance.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.ParticlePool;

public class SpreadEnemy extends Enemy
{
	int pattern;
	Bitmap[] sprites;
	float speed3;
	int wait;
	int phase;
	int timer;
	int target;
	
	/**
	 * target is a y coordinate for pattern 1 and an x coordinate for patterns 2 and 3, as move()
	 * compares it with posY or posX.
	 */
	public SpreadEnemy(Bitmap[] sprites, float x, float y, int target, int pattern, int difficulty)
	{
		super();
		this.pattern = pattern;
		this.sprites=sprites;
		posX=x;
		posY=y;
		timer=0;
		phase=0;
		this.target = target;
		wait = 8;
		power=difficulty;
		// Health is 4 per GameScene.backgroundIndex plus a random part in [0, 5); with
		// backgroundIndex 2 it lies between 8 and just under 13.
		health = (4*GameScene.backgroundIndex)+GameView.random.nextFloat()*5f;
		speed3=15;
		timer=0;
		alive=true;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint)
	{
		// The two sprites sit side by side with posX as their shared edge, both with their top 64
		// above posY and shifted left by the parallax offset.
		canvas.drawBitmap(sprites[29], posX-64-GameScene.parallaxX, posY-64, paint);
		canvas.drawBitmap(sprites[30], posX-GameScene.parallaxX, posY-64, paint);
	}
	
	@Override
	public void move(ParticlePool bullets)
	{
		// Patterns 1, 2 and 3 enter downward, rightward and leftward; any other pattern value
		// leaves the enemy unmoved.
		switch(pattern)
		{
		case 1:
			switch(phase)
			{
			case 0:
				posY+=20;
				// Overshoot is clamped back onto target: from y -10 toward target 75 the steps
				// give 10, 30, 50, 70, 90, and 90 becomes 75.
				if (posY > target)
				{
					posY = target;
					phase = 1;
					timer = 0;
					// Runs once, at arrival: the enemy is dropped if its resting point lies
					// outside x -50..530 or y -50..850.
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				timer++;
				// Residues 5, 6 and 7 give volleys on three consecutive frames, at timer 5-7,
				// 55-57 and so on, with the fourth argument rising 12, 13, 14 plus power/2 across
				// the burst.
				switch (timer%50)
				{
				case 5:
					 // Each volley pairs two first-argument-6 calls at 30 and -30 with a
					 // first-argument-3 fan symmetric about 0; the middle frame's four values
					 // interleave with the three used on the other frames.
					 bullets.addAimed(6, posX, posY, 12+power/2, 30, 1);
					 bullets.addAimed(6, posX, posY, 12+power/2, -30, 1);
					 bullets.addAimed(3, posX, posY, 12+power/2, 10, 1);
					 bullets.addAimed(3, posX, posY, 12+power/2, 0, 1);
					 bullets.addAimed(3, posX, posY, 12+power/2, -10, 1);
					break;
				case 6:
					 bullets.addAimed(6, posX, posY, 13+power/2, 30, 1);
					 bullets.addAimed(6, posX, posY, 13+power/2, -30, 1);
					 bullets.addAimed(3, posX, posY, 13+power/2, 15, 1);
					 bullets.addAimed(3, posX, posY, 13+power/2, 5, 1);
					 bullets.addAimed(3, posX, posY, 13+power/2, -5, 1);
					 bullets.addAimed(3, posX, posY, 13+power/2, -15, 1);
					break;
				case 7:
					 bullets.addAimed(6, posX, posY, 14+power/2, 30, 1);
					 bullets.addAimed(6, posX, posY, 14+power/2, -30, 1);
					 bullets.addAimed(3, posX, posY, 14+power/2, 10, 1);
					 bullets.addAimed(3, posX, posY, 14+power/2, 0, 1);
					 bullets.addAimed(3, posX, posY, 14+power/2, -10, 1);
					break;
				}
				break;
			}
			// Pattern 1 moves only in y, so only x is tested, against -50 and 770.
			if (posX<-50 ||posX>770)
				alive=false;
			break;
		case 2:
			switch(phase)
			{
			case 0:
				posX+=20;
				if (posX>target)
				{
					posX=target;
					phase=1;
					timer = 0;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				timer++;
				switch (timer%50)
				{
				case 5:
					bullets.addAimed(6, posX, posY, 12+power/2, 30, 1);
					bullets.addAimed(6, posX, posY, 12+power/2, -30, 1);
					bullets.addAimed(3, posX, posY, 12+power/2, 14, 1);
					bullets.addAimed(3, posX, posY, 12+power/2, 7, 1);
					bullets.addAimed(3, posX, posY, 12+power/2, 0, 1);
					bullets.addAimed(3, posX, posY, 12+power/2, -7, 1);
					bullets.addAimed(3, posX, posY, 12+power/2, -14, 1);
					break;
				case 6:
					bullets.addAimed(6, posX, posY, 13+power/2, 30, 1);
					bullets.addAimed(6, posX, posY, 13+power/2, -30, 1);
					bullets.addAimed(3, posX, posY, 13+power/2, 10, 1);
					bullets.addAimed(3, posX, posY, 13+power/2, 3, 1);
					bullets.addAimed(3, posX, posY, 13+power/2, -3, 1);
					bullets.addAimed(3, posX, posY, 13+power/2, -10, 1);
					break;
				case 7:
					bullets.addAimed(6, posX, posY, 14+power/2, 30, 1);
					bullets.addAimed(6, posX, posY, 14+power/2, -30, 1);
					bullets.addAimed(3, posX, posY, 14+power/2, 14, 1);
					bullets.addAimed(3, posX, posY, 14+power/2, 7, 1);
					bullets.addAimed(3, posX, posY, 14+power/2, 0, 1);
					bullets.addAimed(3, posX, posY, 14+power/2, -7, 1);
					bullets.addAimed(3, posX, posY, 14+power/2, -14, 1);
					break;
				}
				break;
			}
			if (posY>800+50 || posY<-50)
				alive=false;
			break;
		case 3:
			switch(phase)
			{
			case 0:
				posX-=20;
				if (posX<target)
				{
					posX=target;
					phase=1;
					timer = 0;
					if (posX<-50 ||posX>480+50 || posY<-50 || posY>800+50)
						alive=false;
				}
				break;
			case 1:
				timer++;
				switch (timer%50)
				{
				case 5:
					bullets.addAimed(6, posX, posY, 12+power/2, 30, 1);
					bullets.addAimed(6, posX, posY, 12+power/2, -30, 1);
					bullets.addAimed(3, posX, posY, 12+power/2, 10, 1);
					bullets.addAimed(3, posX, posY, 12+power/2, 0, 1);
					bullets.addAimed(3, posX, posY, 12+power/2, -10, 1);
					break;
				case 6:
					bullets.addAimed(6, posX, posY, 13+power/2, 30, 1);
					bullets.addAimed(6, posX, posY, 13+power/2, -30, 1);
					bullets.addAimed(3, posX, posY, 13+power/2, 15, 1);
					bullets.addAimed(3, posX, posY, 13+power/2, 5, 1);
					bullets.addAimed(3, posX, posY, 13+power/2, -5, 1);
					bullets.addAimed(3, posX, posY, 13+power/2, -15, 1);
					break;
				case 7:
					bullets.addAimed(6, posX, posY, 14+power/2, 30, 1);
					bullets.addAimed(6, posX, posY, 14+power/2, -30, 1);
					bullets.addAimed(3, posX, posY, 14+power/2, 10, 1);
					bullets.addAimed(3, posX, posY, 14+power/2, 0, 1);
					bullets.addAimed(3, posX, posY, 14+power/2, -10, 1);
					break;
				}
				break;
			}
			if (posY>800+50 || posY<-50)
				alive=false;
			break;
		}
		
	}
	
	@Override
	public void onDefeated(GameScene g)
	{
		super.onDefeated(g);
		g.explosions.spawn(3, posX, posY, 0, 10);
		// Five pickups per unit of |power|, e.g. 15 for power -3.
		for (int i=0; i<Math.abs(power)*5; i++)
		{
			g.pickups.addEffect(1, posX, posY);
		}
		alive=false;
		// Uses a different threshold entry from SweepEnemy, so LEVEL_THRESHOLDS needs at least 4
		// entries.
		GameScene.distance+=GameScene.LEVEL_THRESHOLDS[3]+Math.abs(power)*2;
		
	}
	
	@Override
	public boolean checkHit(float x, float y, float pow, GameScene g)
	{
		// Returns true for any hit inside the 60 by 80 box, including the killing one, and false
		// once the enemy is dead.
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
