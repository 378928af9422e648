/*
 * Homing projectile drawn as a head followed by a six-piece trail. update runs a three-state
 * machine: state 0 waits two updates and then picks a random enemy, and state 1 calls steer four
 * times per update. Each steer call shifts the trail one place and moves the head 15 units while
 * turning it up to 8 degrees. State 2, entered from onHit, slides the trail into the motionless
 * head over three updates and then clears alive. draw renders the trail as growing scaled copies
 * and the head at full size, with frames chosen by Player.type.
 */
package com.Jalnotia.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.Player;
import com.Jalnotia.SpritePool;
import com.Jalnotia.boss.Enemy;

public class Serpent extends Entity {

	final int segmentCount = 6;
	final int turnRate = 15;
	final int trailLength = 8;

	Enemy target;

	Bitmap[] frames;

	Segment[] trail;

	int state, counter;

	int halfWidth, halfHeight;

	public Serpent(Bitmap[] frames, float posX, float posY, float angle,
			float scale) {

		this.frames = frames;

		x = posX;
		y = posY;
		this.angle = angle;

		state = 0;
		counter = 0;

		// trail[0] holds the oldest position and trail[segmentCount - 1] the newest, and all
		// pieces start at the spawn point.
		trail = new Segment[segmentCount];
		halfWidth = this.frames[0].getWidth() / 2;
		halfHeight = this.frames[0].getHeight() / 2;

		this.scale = scale;

		for (int a = 0; a < segmentCount; a++) {
			trail[a] = new Segment(this);
			trail[a].x = x;
			trail[a].y = y;
			trail[a].angle = angle;
		}
		alive = true;
	}

	public void steer() {

		// Shifts entries toward index 0, dropping the oldest, then stores the head's position
		// before the head moves.
		for (int a = 0; a < segmentCount - 1; ++a) {

			trail[a].x = trail[a + 1].x;
			trail[a].y = trail[a + 1].y;
			trail[a].angle = trail[a + 1].angle;
		}

		trail[segmentCount - 1].x = x;
		trail[segmentCount - 1].y = y;
		trail[segmentCount - 1].angle = angle;

		// targetAngle stays 0, straight up, when there is no target or the target is no longer
		// alive, so the serpent bends back to vertical.
		float targetAngle = 0f;

		if (target != null) {
			if (target.alive)
				targetAngle = (float) Math.atan2(target.posX - x, y
						- target.posY)
						* 180f / 3.1415f;

		}

		// This is the same shortest-way turn as Missile uses, but at 8 degrees per call. Four
		// calls per update allow up to 32 degrees of turn and 60 units of travel.
		if (Math.abs(angle - targetAngle) < 8)
			angle = targetAngle;

		else if (angle < targetAngle) {

			if (targetAngle - angle < 180)
				angle += 8;

			else
				angle -= 8;

		}

		else {
			if (angle - targetAngle < 180)
				angle -= 8;
			else
				angle += 8;
		}

		// compensate for angle overflow in big circle
		if (angle < -180)
			angle += 360;

		else if (angle > 180)
			angle -= 360;

		// new constant speed along the angle
		final float rad = angle * 3.1415f / 180f;
		dx = (float) (15 * Math.sin(rad));
		dy = (float) (-15 * Math.cos(rad));

		x += dx;
		y += dy;

	}

	@Override
	public void draw(Canvas c, Paint p) {

		int playerShift = 0;
		int playerRandom = 2;

		// Player.type picks the frame set: types 1 to 3 flicker between frames 0-1, 2-3 and 4-5,
		// type 4 picks any of frames 0 to 5, and any other value keeps the first pair.
		switch (Player.type) {

		case 1:
			playerShift = 0;
			playerRandom = 2;
			break;

		case 2:
			playerShift = 2;
			playerRandom = 2;
			break;

		case 3:
			playerShift = 4;
			playerRandom = 2;
			break;

		case 4:
			playerShift = 0;
			playerRandom = 6;
			break;
		}

		for (int a = 0; a < segmentCount; ++a) {

			// Integer sizes grow toward the head. With halfWidth 16, segment 0 gets 16*4/10 = 6
			// and segment 5 gets 16*9/10 = 14, against 16 for the head.
			float width = (halfWidth * (a + 4) / 10);
			float height = (halfHeight * (a + 4) / 10);

			c.drawBitmap(frames[Math.abs(GameView.random.nextInt() % playerRandom)
					+ playerShift], null, new RectF(trail[a].x - width
					- GameScene.parallaxX, trail[a].y - height, width
					+ trail[a].x - GameScene.parallaxX, height + trail[a].y), p);
		}

		c.drawBitmap(frames[Math.abs(GameView.random.nextInt() % playerRandom)
				+ playerShift], x - halfWidth - GameScene.parallaxX, y
				- halfHeight, p);

	}

	@Override
	public void onHit(GameScene scene) {

		// Only a hit in state 1 triggers the explosion. Later hits in state 2 find counter above 0
		// and do nothing, and in state 0 a hit kills only while counter is 0.
		if (state == 1) {
			// mark for disappearing, the tail should remain

			state = 2;
			// Counter 6 with two decrements per update ends the tail phase after three updates.
			counter = segmentCount;

			switch (Player.type) {
			case 1:
				scene.explosions.spawn(11, x
						+ (GameView.random.nextInt() % 20), y
						+ (GameView.random.nextInt() % 20), 0, segmentCount);
				break;

			case 2:
				scene.explosions.spawn(12, x
						+ (GameView.random.nextInt() % 20), y
						+ (GameView.random.nextInt() % 20), 0, segmentCount);
				break;

			case 3:
				scene.explosions.spawn(10, x
						+ (GameView.random.nextInt() % 20), y
						+ (GameView.random.nextInt() % 20), 0, segmentCount);
				break;

			case 4:
				scene.explosions.spawn(13, x
						+ (GameView.random.nextInt() % 20), y
						+ (GameView.random.nextInt() % 20), 0, segmentCount);
				break;
			}
		} else {
			// fresh mortal segments will be shot down without mercy
			if (counter <= 0)
				alive = false;
		}
	}

	@Override
	public void update(GameScene scene) {
		SpritePool obstacles = scene.enemies;

		switch (state) {
		case 0:

			counter++;
			// segmentCount / 3 is 2, so the target is picked on the second update.
			if (counter >= segmentCount / 3) {
				counter = 0;
				target = obstacles.pickRandom();
				state = 1;
			}
			break;

		case 1:

			for (int a = 0; a < 4; ++a) { // smooooothness!
				steer();
			}

			// Only the top edge ends the homing phase.
			if (y < -40)
				alive = false;

			break;

		case 2:
			// movement phase, removing surviving segments one by one

			for (int a = 0; a < 2; ++a) { // motion speed

				// The head's x and y stay fixed in this state, so each pass pulls the tail one
				// place closer to the head.
				for (int b = 0; b < segmentCount - 1; ++b) {

					trail[b].x = trail[b + 1].x;
					trail[b].y = trail[b + 1].y;
					trail[b].angle = trail[b + 1].angle;
				}

				trail[segmentCount - 1].x = x;
				trail[segmentCount - 1].y = y;
				trail[segmentCount - 1].y = y;

				counter--;
				if (counter <= 0) {
					alive = false;
					break;
				}

			}
			break;
		}
	}
}
