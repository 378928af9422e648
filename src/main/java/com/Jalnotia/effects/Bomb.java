/*
 * Bomb sprite that stays locked to the player's horizontal position and climbs 80 units further
 * above the player on each update until it leaves the bounds. draw culls it and renders the chosen
 * frame rotated, and onHit picks an explosion type from the first frame's width before clearing
 * alive.
 */
package com.Jalnotia.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GraphicsUtil;
import com.Jalnotia.Player;

public class Bomb extends Entity {

	int variant;
	float offsetY;

	Bitmap[] frames;

	final int maxSpeed = 60;

	/**
	 * Half of the first frame's size, used both as the rotation pivot and as the culling margin.
	 */
	int halfWidth, halfHeight;

	public Bomb(Bitmap[] frames, float posX, float posY, float angle,
			float initialScale, int variant) {

		this.frames = frames;

		this.x = posX;
		this.y = posY;
		this.angle = angle;

		this.variant = variant;

		halfWidth = this.frames[0].getWidth() / 2;
		halfHeight = this.frames[0].getHeight() / 2;

		// constant speed along the angle
		final float rad = angle * 3.1415f / 180f;
		dx = (float) (maxSpeed * Math.sin(rad));
		dy = (float) (-maxSpeed * Math.cos(rad));

		this.scale = initialScale;
		alive = true;
	}

	@Override
	public void draw(Canvas c, Paint p) {

		// view frustum check
		if (x - GameScene.parallaxX > -halfWidth
				&& x - GameScene.parallaxX < halfWidth + 480)

			GraphicsUtil.drawRotated(c, frames[variant], x - GameScene.parallaxX,
					y, angle, halfWidth, halfHeight, p);
	}

	@Override
	public void onHit(GameScene scene) {

		// The explosion follows the sprite size: an 11-pixel-wide first frame gives type 11
		// lowered by 20, a 25-pixel-wide one gives type 13 lowered by 10, and any other width
		// gives type 14 at the bomb's own point.
		if (frames[0].getWidth() == 11) {
			scene.explosions.spawn(11, x, y + 20, 0, 3);
		} else if (frames[0].getWidth() == 25) {
			scene.explosions.spawn(13, x, y + 10, 0, 3);
		} else {
			scene.explosions.spawn(14, x, y, 0, 3);
		}
		alive = false;
	}

	@Override
	public void update(GameScene scene) {

		// x is kept in world space, so the parallax offset is added back. offsetY starts at 0 and
		// drops by 80 per call, so after three updates y is Player.posY + 8 - 240, which is 232
		// above the player.
		x = Player.posX + GameScene.parallaxX;
		offsetY -= 80;
		y = Player.posY + 8 + offsetY;
		if (x < -10 || x > 480 + 0 || y < -80 || y > 800 + 10)

			alive = false;

	}

}
