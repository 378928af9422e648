/*
 * Common base for these projectiles: subclasses share position, velocity, angle in degrees, scale
 * and the alive flag, and each one supplies draw, onHit and update.
 */
package com.Jalnotia.effects;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;

public abstract class Entity {

	public abstract void draw(Canvas c, Paint p);
	public abstract void onHit(GameScene scene);
	public abstract void update(GameScene scene);
	
	public float x, y, dx, dy, angle;

	public float scale;

	public boolean alive;
	
}
