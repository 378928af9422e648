/*
 * Decorative particle with twelve types in three groups of four. frames holds a pair per type: a
 * base image at type * 2 and an overlay at type * 2 + 1, drawn with a pulsing alpha. advance
 * drifts the particle by dx and dy, bounces alpha between 0 and 255, spins types 8 to 11 and
 * clears alive outside the bounds. draw culls by shifted x and puts the paint alpha back to 255.
 */
package com.Jalnotia.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.GraphicsUtil;

public class Particle {

	Bitmap[] frames;

	public float x, y, dx, dy, angle;
	public int type, level;
	public boolean alive;

	int alpha, alphaStep;

	public Particle(int type, Bitmap[] frames, float x, float y, float dx,
			float dy, float angle, int level) {

		this.frames = frames;
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.angle = angle;
		this.type = type;
		this.level = level;

		switch (this.type) {
		case 8:
		case 9:
		case 10:
		case 11:
			// Types 8 to 11 ignore the given angle and start at a random heading instead.
			this.angle = GameView.random.nextFloat() * 360f;
			break;
		}

		// alpha starts in 0..254 and the step size in 55..254. nextInt() % 2 is 0 about half the
		// time, and then the step is negated so the particle begins by fading.
		alpha = Math.abs((GameView.random.nextInt() % 255));
		alphaStep = Math.abs((GameView.random.nextInt() % 200)) + 55;
		if (GameView.random.nextInt() % 2 == 0)
			alphaStep = -alphaStep;

		alive = true;
	}

	public void draw(Canvas c, Paint p) {

		switch (type) {

		case 0:
		case 1:
		case 2:
		case 3:

			// Types 0 to 3 are drawn unrotated, with their top-left corner 16 units up and left of
			// the point.
			if (x - 16 - GameScene.parallaxX > -16
					&& x - 16 - GameScene.parallaxX < 480 + 16) {

				c.drawBitmap(frames[type * 2], x - 16 - GameScene.parallaxX, y
						- 16, p);

				p.setAlpha(alpha);
				c.drawBitmap(frames[type * 2 + 1], x - 16 - GameScene.parallaxX,
						y - 16, p);
				p.setAlpha(255);
			}
			break;

		case 4:
		case 5:
		case 6:
		case 7:

			if (x - GameScene.parallaxX > -30
					&& x - GameScene.parallaxX < 480 + 30) {

				// Types 4 to 7 rotate around pivot 17,17, while types 8 to 11 below use pivot
				// 10,31.
				GraphicsUtil.drawRotated(c, frames[type * 2], x
						- GameScene.parallaxX, y, angle, 17, 17, p);

				p.setAlpha(alpha);

				GraphicsUtil.drawRotated(c, frames[type * 2 + 1], x
						- GameScene.parallaxX, y, angle, 17, 17, p);
				p.setAlpha(255);
			}
			break;

		case 8:
		case 9:
		case 10:
		case 11:

			if (x - GameScene.parallaxX > -30
					&& x - GameScene.parallaxX < 480 + 30) {

				GraphicsUtil.drawRotated(c, frames[type * 2], x
						- GameScene.parallaxX, y, angle, 10, 31, p);

				p.setAlpha(alpha);

				GraphicsUtil.drawRotated(c, frames[type * 2 + 1], x
						- GameScene.parallaxX, y, angle, 10, 31, p);
				p.setAlpha(255);
			}
			break;
		}
	}

	public void advance(GameScene scene) {

		alpha += alphaStep;
		// Alpha bounces between the limits: from 200 with step 100 it reaches 300, is clamped to
		// 255 and the step becomes -100, so the next call gives 155.
		if (alpha > 255) {
			alpha = 255;
			alphaStep = -Math.abs(alphaStep);

		} else if (alpha < 0) {
			alpha = 0;
			alphaStep = Math.abs(alphaStep);
		}

		switch (type) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:

			this.x += dx;
			this.y += dy;
			break;

		case 8:
		case 9:
		case 10:
		case 11:

			this.x += dx;
			this.y += dy;

			angle += 15;
			break;
		}

		if (x - GameScene.parallaxX < -10 || x - GameScene.parallaxX > 480 + 0 || y < -10 || y > 800 + 10)
			alive = false;
	}
}
