/*
 * A multi-stage boss enemy: it descends into place, fights a first form that fires bullet
 * patterns, refills its health and plays a 50-tick transformation, fights a second form that adds
 * aimed shots, then blinks and explodes before it is removed. Each tick, move() runs the logic for
 * the current state. checkHit() subtracts damage and calls onDefeated() at zero health, and
 * onDefeated() advances the state. draw() picks a sprite pose from animFrame. The power value sets
 * health, bullet patterns, the overlay and whether aimed shots fire. It writes health into
 * GameScene.chainCount every tick and drives BulletPattern's static running and step flags, which
 * its pattern switch reads back to restart patterns.
 */
package com.Jalnotia.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.GameScene;
import com.Jalnotia.GameView;
import com.Jalnotia.GraphicsUtil;
import com.Jalnotia.ParticlePool;
import com.Jalnotia.effects.BulletPattern;

public class BossEnemy extends Enemy {
	/**
	 * Pose counter read by draw(). It advances only in the setup state, so draw() shows the base
	 * pose through entry and the first form.
	 */
	int animFrame;
	/**
	 * Per-state clock. It is reset to 0 on each stage change in onDefeated() and whenever
	 * runPhaseEffects() restarts a pattern, and it also drives the blinking and flashing in
	 * draw().
	 */
	int ticks;
	int phaseTicks;
	Bitmap[] sprites;
	/**
	 * One of the STATE_ constants. Their order matters, because checkHit() tests state <
	 * STATE_ATTACK_SETUP1 to choose the small hitbox for entry and the first form.
	 */
	int state;
	private static final byte STATE_ENTERING = 0;
	private static final byte STATE_WARNING = 1;
	private static final byte STATE_ATTACK_SETUP1 = 2;
	private static final byte STATE_ATTACK_PHASE1 = 3;
	private static final byte STATE_DEFEATED = 4;

	/**
	 * Either 1 or 2. It selects which half of a two-pattern cycle runPhaseEffects() runs for
	 * powers 110, 111, 112 and 207.
	 */
	private byte subState = 1;
	int animSpeed = 6;
	/**
	 * Cycle counter for emitParticles(). It counts 1 to 120 and then resets to 0.
	 */
	int shotTimer;

	public BossEnemy(Bitmap[] sprites, float startX, float startY, int type) {
		this.sprites = sprites;
		// speed holds the base x position; move() sets posX from it minus GameScene.parallaxY on
		// every tick.
		this.speed = startX;
		this.posX = startX;
		this.posY = startY;
		this.power = type;
		this.state = STATE_ENTERING;
		this.animFrame = 0;
		this.ticks = 0;
		this.phaseTicks = 0;
		// Health is derived from power, so power must be assigned before this call.
		this.computeHealth();
		this.alive = true;
		// chainCount and maxChain start at full health, and chainMode 1 marks the first form;
		// onDefeated() switches chainMode to 2.
		GameScene.chainCount = (int) this.health;
		GameScene.maxChain = (int) this.health;
		GameScene.chainMode = 1;
		BulletPattern.mirrored = false;
	}

	/**
	 * Only the last two digits of power scale health: 300 plus 150 per unit. For example, 101 or
	 * 201 give 450, 112 gives 2100, and 207 gives 1350 plus the 300 bonus, 1650. onDefeated()
	 * calls this again to refill health for the second form.
	 */
	public void computeHealth() {
		this.health = this.power % 100 * 150.0F + 300.0F;
		if (this.power == 207) {
			this.health += 300.0F;
		}
	}

	@Override
	public void draw(Canvas canvas, android.graphics.Paint paint) {
		// Outside the defeated state the boss always draws. Once defeated, it draws only when
		// ticks % 4 is 0 or 1, so it blinks two ticks on and two off.
		if (this.state != STATE_DEFEATED || (this.ticks % 4) < 2) {
			float drawX = this.posX - 58.0F;
			float headOffset4 = this.posY - 104.0F;
			float bodyX = this.posX - 56.0F;
			float bodyOffset = this.posY - 72.0F;
			int len;

			// animFrame picks the branch. Fixed poses are 0–10, 21–25, 36–37 and 43 on; 11–20,
			// 26–35 and 38–42 slide parts by len pixels per frame. For example, animFrame 15 gives
			// len 5, so sprite 4 sits 10 px higher and sprite 2 sits 20 px lower than in the base
			// pose.
			if (this.animFrame <= 10) { // base pose
				canvas.drawBitmap(this.sprites[4], drawX, this.posY - 82.0F, paint);
				canvas.drawBitmap(this.sprites[5], this.posX - 85.0F, this.posY - 22.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[5], this.posX + 2.0F, this.posY - 22.0F, paint);
				canvas.drawBitmap(this.sprites[1], this.posX - 111.0F, this.posY - 48.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[1], this.posX - 3.0F, this.posY - 48.0F, paint);
				canvas.drawBitmap(this.sprites[3], this.posX - 34.0F, this.posY - 34.0F, paint);
				canvas.drawBitmap(this.sprites[2], this.posX - 37.0F, this.posY - 28.0F, paint);
			} else if (this.animFrame <= 20) { // moving to pose 2
				// len runs 1 to 10 across this range.
				len = this.animFrame - 10;
				canvas.drawBitmap(this.sprites[4], drawX, this.posY - 82.0F - (len * 2), paint);
				canvas.drawBitmap(this.sprites[5], this.posX - 85.0F, this.posY - 22.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[5], this.posX + 2.0F, this.posY - 22.0F, paint);
				canvas.drawBitmap(this.sprites[1], this.posX - 111.0F, this.posY - 48.0F + len, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[1], this.posX - 3.0F, this.posY - 48.0F + len, paint);
				canvas.drawBitmap(this.sprites[3], this.posX - 34.0F, this.posY - 34.0F, paint);
				canvas.drawBitmap(this.sprites[2], this.posX - 37.0F, this.posY - 28.0F + (len * 4), paint);
			} else if (this.animFrame <= 25) { // pose 2
				canvas.drawBitmap(this.sprites[4], drawX, this.posY - 104.0F, paint);
				canvas.drawBitmap(this.sprites[5], this.posX - 85.0F, this.posY - 22.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[5], this.posX + 2.0F, this.posY - 22.0F, paint);
				canvas.drawBitmap(this.sprites[8], this.posX - 126.0F, this.posY - 35.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[8], this.posX + 5.0F, this.posY - 35.0F, paint);
				canvas.drawBitmap(this.sprites[3], this.posX - 34.0F, this.posY - 34.0F, paint);
				canvas.drawBitmap(this.sprites[2], this.posX - 37.0F, this.posY + 25.0F, paint);
			} else if (this.animFrame <= 35) { // moving to pose 3
				// len runs 1 to 10 again; sprites 5 and 3 move down 3 px per frame, so sprite 5
				// reaches posY + 30 at animFrame 35.
				len = this.animFrame - 25;
				canvas.drawBitmap(this.sprites[4], drawX, this.posY - 104.0F, paint);
				canvas.drawBitmap(this.sprites[5], this.posX - 85.0F, this.posY + (len * 3), paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[5], this.posX + 2.0F, this.posY + (len * 3), paint);
				canvas.drawBitmap(this.sprites[8], this.posX - 126.0F, this.posY - 35.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[8], this.posX + 5.0F, this.posY - 35.0F, paint);
				canvas.drawBitmap(this.sprites[3], this.posX - 34.0F, this.posY - 34.0F + (len * 3), paint);
				canvas.drawBitmap(this.sprites[2], this.posX - 37.0F, this.posY + 25.0F, paint);
			} else if (this.animFrame <= 37) { // pose 3
				canvas.drawBitmap(this.sprites[4], drawX, headOffset4, paint);
				canvas.drawBitmap(this.sprites[9], this.posX - 107.0F, this.posY + 10.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[9], this.posX + 3.0F, this.posY + 10.0F, paint);
				canvas.drawBitmap(this.sprites[8], this.posX - 126.0F, this.posY - 35.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[8], this.posX + 5.0F, this.posY - 35.0F, paint);
				canvas.drawBitmap(this.sprites[3], this.posX - 34.0F, this.posY + 6.0F, paint);
				canvas.drawBitmap(this.sprites[2], this.posX - 37.0F, this.posY + 25.0F, paint);
			} else if (this.animFrame <= 42) { // moving to final pose
				// len runs 1 to 5, moving sprites 9 and 3 down 4 px per frame, which is 20 px
				// lower at animFrame 42.
				len = this.animFrame - 37;
				canvas.drawBitmap(this.sprites[4], drawX, headOffset4, paint);
				canvas.drawBitmap(this.sprites[9], this.posX - 107.0F, this.posY + 10.0F + (len * 4), paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[9], this.posX + 3.0F, this.posY + 10.0F + (len * 4), paint);
				canvas.drawBitmap(this.sprites[8], this.posX - 126.0F, this.posY - 35.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[8], this.posX + 5.0F, this.posY - 35.0F, paint);
				canvas.drawBitmap(this.sprites[3], this.posX - 34.0F, this.posY + 6.0F + (len * 4), paint);
				canvas.drawBitmap(this.sprites[2], this.posX - 37.0F, this.posY + 25.0F, paint);
			} else { // final pose
				canvas.drawBitmap(this.sprites[4], drawX, headOffset4, paint);
				canvas.drawBitmap(this.sprites[6], this.posX - 120.0F, this.posY + 36.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[6], this.posX + 4.0F, this.posY + 36.0F, paint);
				canvas.drawBitmap(this.sprites[8], this.posX - 126.0F, this.posY - 35.0F, paint);
				GraphicsUtil.drawHorizontallyFlipped(canvas, this.sprites[8], this.posX + 5.0F, this.posY - 35.0F, paint);
				canvas.drawBitmap(this.sprites[7], this.posX - 51.0F, this.posY + 45.0F, paint);
				canvas.drawBitmap(this.sprites[2], this.posX - 37.0F, this.posY + 25.0F, paint);
			}

			// body always drawn
			canvas.drawBitmap(this.sprites[0], bodyX, bodyOffset, paint);

			// flashing overlay during attack phase 1
			if (this.state == STATE_ATTACK_PHASE1 && ((this.ticks % 6) < 3)) {
				// Only powers whose last two digits are 1 or 7 get the overlay, at y offsets −23
				// and −75. It shows 3 ticks on and 3 off; other powers draw nothing extra.
				switch (this.power % 100) {
				case 1:
					canvas.drawBitmap(this.sprites[10], this.posX - 119.0F, this.posY - 23.0F, paint);
					break;
				case 7:
					canvas.drawBitmap(this.sprites[10], this.posX - 119.0F, this.posY - 75.0F, paint);
					break;
				}
			}
		}
	}

	@Override
	public void move(ParticlePool particles) {
		// posX is set before the state logic, so every state, descent included, uses the current
		// scroll.
		this.posX = this.speed - GameScene.parallaxY;
		switch (this.state) {
		case STATE_ENTERING: // entering
			// The boss descends 10 px per tick and is clamped to y 210; starting at y 0, it
			// arrives on the 21st tick.
			this.posY += 10.0F;
			if (this.posY >= 210.0F) {
				this.posY = 210.0F;
				this.state = STATE_WARNING;
			}
			break;
		case STATE_WARNING: // attack pattern
			// The first form fires patterns only; emitParticles() is not called until
			// STATE_ATTACK_PHASE1.
			++this.ticks;
			this.runPhaseEffects(particles);
			break;
		case STATE_ATTACK_SETUP1: // animation in progress
			++this.ticks;
			++this.animFrame;
			// ticks was reset to 0 in onDefeated(), so setup lasts 50 frames. animFrame advances
			// only in this state and ends near 50, past the 42 threshold of the final pose in
			// draw().
			if (this.ticks >= 50) {
				BulletPattern.mirrored = true;
				this.state = STATE_ATTACK_PHASE1;
			}
			break;
		case STATE_ATTACK_PHASE1: // attack pattern and aimed shots
			++this.ticks;
			++this.phaseTicks;
			this.runPhaseEffects(particles);
			this.emitParticles(particles);
			break;
		case STATE_DEFEATED: // defeat animation
			++this.ticks;
			// At tick 20, onDefeated() runs in the defeated state, which notifies the player. At
			// tick 60 the boss is removed and distance rises by LEVEL_THRESHOLDS[6] + power*5, for
			// example +505 for power 101.
			if (this.ticks == 20) {
				this.onDefeated(GameScene.instance);
			} else if (this.ticks == 60) {
				this.alive = false;
				GameScene.distance = GameScene.distance + (GameScene.LEVEL_THRESHOLDS[6] + (this.power * 5));
			}

			// nextInt() can be negative, so % 2 yields −1, 0 or 1 and an explosion spawns on
			// roughly half the ticks. The % 120 offsets span −119 to 119, scattering explosions on
			// every side of the centre.
			if ((GameView.random.nextInt() % 2) == 0) {
				GameScene.instance.explosions.spawn(1, this.posX + (GameView.random.nextInt() % 120),
						this.posY + (GameView.random.nextInt() % 120), 0, 10);
			}
			break;
		}
		// This runs after every state branch, so chainCount also picks up the refill from
		// onDefeated().
		GameScene.chainCount = (int) this.health;
	}

	@Override
	public void onDefeated(GameScene scene) {
		super.onDefeated(scene);
		switch (this.state) {
		// Case 1 is STATE_WARNING. It refills health and restarts ticks so the setup lasts 50
		// ticks, and it passes the live enemy bullets to transferTo(scene.pickups).
		case 1:
			this.computeHealth();
			this.ticks = 0;
			this.state = STATE_ATTACK_SETUP1;
			scene.enemyBullets.transferTo(scene.pickups);
			GameScene.chainMode = 2;
			break;
		// Health is not refilled here. ticks restarts so the defeat timers at 20 and 60 in move()
		// count from this point.
		case STATE_ATTACK_PHASE1: // attack pattern 1
			this.ticks = 0;
			this.state = STATE_DEFEATED;
			scene.enemyBullets.transferTo(scene.pickups);
			break;
		// checkHit() never deals damage in this state, so this case runs when move() reaches tick
		// 20.
		case STATE_DEFEATED: // defeat state
			scene.player.startDescent();
			break;
		}
	}

	@Override
	public boolean checkHit(float bulletX, float bulletY, float damage, GameScene scene) {
		if (this.state < STATE_ATTACK_SETUP1) {
			// The half-widths are 80 by 60; for example, a bullet 70 px to the side and 50 px
			// above counts as a hit.
			if ((Math.abs(this.posX - bulletX) < 80.0F) && (Math.abs(this.posY - bulletY) < 60.0F)) {
				if (this.state == STATE_WARNING) { // warning state
					this.health -= damage;
					this.hitState = 2;
					if (this.health <= 0.0F) {
						// Reaching zero health hands the state change to onDefeated(). With health
						// at or below zero, each further hit in the same state calls onDefeated()
						// again.
						this.onDefeated(scene);
					}
				}
				return true;
			}
		} else if ((Math.abs(this.posX - bulletX) < 120.0F) && (Math.abs(this.posY - bulletY) < 120.0F)) {
			if (this.state == STATE_ATTACK_PHASE1) {
				this.health -= damage;
				this.hitState = 2;
				if (this.health <= 0.0F) {
					this.onDefeated(scene);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Passes ticks as the pattern clock to a BulletPattern spawner chosen by power. It treats the
	 * static BulletPattern.running flag as the end-of-pattern signal: on the expected value, ticks
	 * restarts at 0 and the flag is flipped back. Powers not listed spawn no pattern bullets here.
	 */
	public void runPhaseEffects(ParticlePool particles) {
		switch (this.power) {
		case 101:
			BulletPattern.spawnSpread(particles, this.ticks, this.posX, this.posY, (byte) 1);
			// For 101 and 102, a cleared flag ends the pattern; step and the flag are reset so it
			// repeats from tick 0.
			if (!BulletPattern.running) {
				this.ticks = 0;
				BulletPattern.step = 0;
				BulletPattern.running = true;
			}
			break;
		case 102:
			BulletPattern.spawnRowsB(particles, this.ticks, this.posX, this.posY, (byte) 1);
			if (!BulletPattern.running) {
				this.ticks = 0;
				BulletPattern.step = 0;
				BulletPattern.running = true;
			}
			break;
		case 103:
			BulletPattern.spawnRingsFast(particles, this.ticks, this.posX, this.posY, (byte) 1);
			// 103 uses the opposite test: the restart happens when running is true, and the flag
			// is cleared.
			if (BulletPattern.running) {
				this.ticks = 0;
				BulletPattern.step = 0;
				BulletPattern.running = false;
			}
			break;
		case 110:
			// 110 moves to the plain spread when running turns true, and back when it turns false.
			// ticks restarts at each switch; step does not.
			if (this.subState == 1) {
				BulletPattern.spawnSpreadMirrored(particles, this.ticks, this.posX, this.posY, (byte) 1);
				if (BulletPattern.running) {
					this.subState = 2;
					this.ticks = 0;
				}
			} else {
				BulletPattern.spawnSpread(particles, this.ticks, this.posX, this.posY, (byte) 1);
				if (!BulletPattern.running) {
					this.subState = 1;
					this.ticks = 0;
				}
			}
			break;
		case 111:
			// 111 and 207 leave the first half when running clears, and reset step only when they
			// return to subState 1.
			if (this.subState == 1) {
				BulletPattern.spawnSpreadLeft(particles, this.ticks, this.posX, this.posY, (byte) 1);
				if (!BulletPattern.running) {
					this.subState = 2;
					this.ticks = 0;
				}
			} else {
				BulletPattern.spawnRowsAlternating(particles, this.ticks, this.posX, this.posY, (byte) 1);
				if (BulletPattern.running) {
					this.subState = 1;
					this.ticks = 0;
					BulletPattern.step = 0;
				}
			}
			break;
		case 112:
			// 112 resets step on both switches.
			if (this.subState == 1) {
				BulletPattern.spawnRowsAlternating(particles, this.ticks, this.posX, this.posY, (byte) 1);
				if (BulletPattern.running) {
					this.subState = 2;
					this.ticks = 0;
					BulletPattern.step = 0;
				}
			} else {
				BulletPattern.spawnRings(particles, this.ticks, this.posX, this.posY, (byte) 1);
				if (!BulletPattern.running) {
					this.subState = 1;
					this.ticks = 0;
					BulletPattern.step = 0;
				}
			}
			break;
		case 201:
			// 201 repeats the spread like 101, but without resetting step.
			BulletPattern.spawnSpread(particles, this.ticks, this.posX, this.posY, (byte) 1);
			if (!BulletPattern.running) {
				this.ticks = 0;
				BulletPattern.running = true;
			}
			break;
		case 207:
			if (this.subState == 1) {
				BulletPattern.spawnSpreadLeft(particles, this.ticks, this.posX, this.posY, (byte) 1);
				if (!BulletPattern.running) {
					this.subState = 2;
					this.ticks = 0;
				}
			} else {
				BulletPattern.spawnRingsFast(particles, this.ticks, this.posX, this.posY, (byte) 1);
				if (BulletPattern.running) {
					this.subState = 1;
					this.ticks = 0;
					BulletPattern.step = 0;
				}
			}
			break;
		}
	}

	/**
	 * Only powers below 100 and 103, 112 and 207 get aimed shots. Each 120-tick cycle holds two
	 * ten-tick sweeps of type-1 sprites from offsets 7 and 8, then three fans of seven type-5
	 * sprites.
	 */
	public void emitParticles(ParticlePool particles) {
		if ((this.power < 100) || (this.power == 103) || (this.power == 112)
				|| (this.power == 207)) {
			// Offset 9 is set first, so ticks outside the sweep windows, the fan ticks included,
			// fire from this point.
			BulletPattern.setOffset(this.posX, this.posY, (byte) 1, (byte) 9);
			++this.shotTimer;
			if ((this.shotTimer >= 10) && (this.shotTimer < 20)) {
				// shotTimer 10–19 gives offset 0–9, so the fourth and fifth arguments run from 8,
				// 5 to 17, −4.
				int offset = (this.shotTimer % 40 - 10);
				BulletPattern.setOffset(this.posX, this.posY, (byte) 1, (byte) 7);
				particles.addSpriteAngled(1, BulletPattern.posX, BulletPattern.posY, offset + 8, 5 - offset, 1);
			} else if ((this.shotTimer >= 30) && (this.shotTimer < 40)) {
				// shotTimer 30–39 gives 8, −5 to 17, 4, mirroring the fifth argument of the first
				// sweep.
				int offset = (this.shotTimer % 40 - 30);
				BulletPattern.setOffset(this.posX, this.posY, (byte) 1, (byte) 8);
				particles.addSpriteAngled(1, BulletPattern.posX, BulletPattern.posY, offset + 8, offset - 5, 1);
			}

			// Because shotTimer resets at 120, % 90 hits 85, 87 and 89 only once per cycle, giving
			// three fans two ticks apart. Each fan uses the value 10 with fifth arguments 0, ±15,
			// ±30 and ±45.
			if ((this.shotTimer % 90) == 85) {
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 0.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, -15.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 15.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, -30.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 30.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, -45.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 45.0F, 1);
			} else if ((this.shotTimer % 90) == 87) {
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 0.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, -15.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 15.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, -30.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 30.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, -45.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 45.0F, 1);
			} else if ((this.shotTimer % 90) == 89) {
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 0.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, -15.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 15.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, -30.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 30.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, -45.0F, 1);
				particles.addSpriteAngled(5, BulletPattern.posX, BulletPattern.posY, 10.0F, 45.0F, 1);
			}

			// The reset comes after the shot checks, so the next call counts from 1 and the
			// windows repeat.
			if (this.shotTimer >= 120) {
				this.shotTimer = 0;
			}
		}
	}
}
