/*
 * Straight-flying shot. The constructor turns the angle into a fixed velocity of 60 units per
 * update, with 0 degrees pointing up because dy is negated, and update moves it until it passes
 * the bounds. draw flickers between two frames unless kind is 1, and onHit spawns a jittered
 * explosion and clears alive.
 */
package com.Jalnotia.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.GraphicsUtil;

public class Bullet extends Entity {

	int kind;

	Bitmap[] frames;
	
	final int maxSpeed = 60;
	
	int halfWidth, halfHeight;


	public Bullet(Bitmap[] frames, float posX, float posY, float angle,
			float initialScale, int kind) {
	
		this.frames = frames;
	
		this.x = posX;
		this.y = posY;
		this.angle = angle;
	
		this.kind = kind;
		
		halfWidth = this.frames[0].getWidth()/2;
		halfHeight = this.frames[0].getHeight()/2;
		
		// constant speed along the angle
		final float rad = angle * 3.1415f / 180f;
		// For example, angle 90 gives dx 60 and dy about 0, while angle 0 gives dx 0 and dy -60.
		dx = (float) (maxSpeed * Math.sin(rad));
		dy = (float) (-maxSpeed * Math.cos(rad));
		
		this.scale = initialScale;
		alive = true;
	}

	@Override
	public void draw(Canvas c, Paint p) {
	
		// view frustum check
		if (x - GameScene.parallaxX > -halfWidth
				&& x - GameScene.parallaxX < halfWidth + 480) {
	
			if (kind == 1) {
				GraphicsUtil.drawRotated(c, frames[0], x - GameScene.parallaxX,
						y, angle, halfWidth, halfHeight, p);
			} else {
	
				// abs of nextInt() % 2 is 0 or 1, so every kind other than 1 picks frame 0 or 1 at
				// random on each draw and needs at least two frames.
				GraphicsUtil.drawRotated(c, frames[Math.abs(GameView.random
						.nextInt() % 2)], x - GameScene.parallaxX, y, angle,
						halfWidth, halfHeight, p);
			}
		}
	}

	@Override
	public void onHit(GameScene scene) {

		int num = 3;
		int vel = 3;

		// Each offset nextInt() % 20 lies in -19..19, and the third argument -abs(nextInt() % 3)
		// lies in -2..0.
		scene.explosions.spawn(
				10, x
						+ (GameView.random.nextInt() % 20), y
						+ (GameView.random.nextInt() % 20),
				-Math.abs(GameView.random.nextInt() % num), vel);
		alive = false;
	}

	@Override
	public void update(GameScene scene) {

		x += dx;
		y += dy;

		// These bounds test raw x, not the parallax-shifted x that draw uses.
		if (x < -10 || x > 480 + 0 || y < -10 || y > 800 + 10)
			alive = false;

	}

}
