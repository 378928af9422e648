/*
 * Homing missile with a two-phase update. In state 0, a kind 0 missile drifts sideways away from
 * the player and downward for eight updates, while kind 1 skips this drift. Either kind then picks
 * a random enemy from scene.enemies and enters state 1, where steer turns it toward that target
 * and moves it at half of maxSpeed. Both phases end by clearing alive once the parallax-shifted
 * position leaves the bounds.
 */
package com.Jalnotia.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.GraphicsUtil;
import com.Jalnotia.Player;
import com.Jalnotia.SpritePool;
import com.Jalnotia.boss.Enemy;

public class Missile extends Entity {

	/**
	 * state is the phase, 0 for launch and 1 for homing. stage counts launch updates up to 8.
	 */
	int kind, state, stage;

	Enemy target;

	final int maxSpeed = 60;
	final int turnRate = 15;

	int sideSign, ySpeed;

	Bitmap[] frames;

	int halfWidth, halfHeight;

	public Missile(Bitmap[] frames, float posX, float posY, float angle,
			float scale, int kind) {

		this.frames = frames;

		this.x = posX;
		this.y = posY;
		this.angle = angle;

		this.kind = kind;

		halfWidth = this.frames[0].getWidth() / 2;
		halfHeight = this.frames[0].getHeight() / 2;

		// constant speed along the angle
		final float rad = angle * 3.1415f / 180f;
		dx = (float) (maxSpeed * Math.sin(rad));
		dy = (float) (-maxSpeed * Math.cos(rad));

		this.scale = scale;
		alive = true;

		// sideSign moves the missile 7 units per launch update on the side away from the player,
		// so a missile spawned right of the player drifts further right.
		if (x - GameScene.parallaxX > Player.posX)
			sideSign = 7;
		else
			sideSign = -7;

		ySpeed = 4;
	}

	public void steer() {

		if (target != null) {

			// Turning only happens while the target is above the missile. Otherwise the heading is
			// kept, but the missile still moves below.
			if (target.posY < y) {

				float targetAngle = 0f;

				// atan2(dx, -dy) gives degrees measured from straight up in -180..180, which
				// matches the velocity formula.
				targetAngle = (float) Math.atan2(target.posX - x, y
						- target.posY)
						* 180f / 3.1415f;

				// Turns at most 15 degrees per call, taking the shorter way round. For example,
				// angle 170 and target -170 differ by 340, so the angle rises to 185 and is then
				// wrapped to -175.
				if (Math.abs(angle - targetAngle) < turnRate)
					angle = targetAngle;

				else if (angle < targetAngle) {
					if (targetAngle - angle < 180)
						angle += turnRate;
					else
						angle -= turnRate;
				} else {
					if (angle - targetAngle < 180)
						angle -= turnRate;
					else
						angle += turnRate;
				}
				// compensate for angle overflow in big circle
				if (angle < -180)
					angle += 360;
				else if (angle > 180)
					angle -= 360;
			}
		}

		// new constant speed along the angle
		final float rad = angle * 3.1415f / 180f;
		// Homing speed is 30, half of maxSpeed.
		dx = (float) ((maxSpeed / 2) * Math.sin(rad));
		dy = (float) (-(maxSpeed / 2) * Math.cos(rad));

		x += dx;
		y += dy;

	}

	@Override
	public void draw(Canvas c, Paint p) {

		GraphicsUtil.drawRotated(
				c,
				frames[Math.abs(GameView.random.nextInt() % 2)],
				x - GameScene.parallaxX,
				y,
				angle,
				halfWidth,
				halfHeight,
				p
				);
	}

	@Override
	public void onHit(GameScene scene) {

		scene.explosions.spawn(12,
				x + GameView.random.nextInt() % 20,
				y + GameView.random.nextInt() % 20, 0, 8);

		alive = false;
	}

	@Override
	public void update(GameScene scene) {

		// With a null scene no target is picked, so steer only carries the missile straight ahead.
		SpritePool obstacles = null;

		if (scene != null)
			obstacles = scene.enemies;

		switch (state) {

		case 0: // lauching
			switch (kind) {
			case 0:
				if (stage < 8) {

					stage++;
					x += sideSign;
					y += ySpeed;

					if (stage == 8) {
						state = 1;
						stage = 0;

						// pick initial homing target
						if (scene != null)
							target = obstacles.pickRandom();
					}
				}

				break;

			case 1:

				state = 1;

				if (scene != null)
					target = obstacles.pickRandom();

				break;
			}

			break;

		case 1: // homing
			steer();
			break;
		}

		if (x - GameScene.parallaxX < -10 || x - GameScene.parallaxX > 480 + 0 || y < -10 || y > 800 + 10)
			alive = false;
	}
}
