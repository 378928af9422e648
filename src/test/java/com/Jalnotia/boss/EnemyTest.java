/*
 * Exercises boss firing, enemy entry paths, bullet patterns and shot culling under Robolectric,
 * with Fresh.process run before each test. Shots replaces the particle pool's addSprite so that
 * every shot is kept as {x, y, angle} in firing order. A test can then count shots per origin
 * through byMuzzle, or read the angle of a given shot. Bosses fire through firePattern, enemies
 * fire through move, and the pattern methods are called tick by tick with the pool passed in.
 */
package com.Jalnotia.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.Jalnotia.Fresh;
import com.Jalnotia.GameScene;
import com.Jalnotia.ParticlePool;
import com.Jalnotia.effects.BulletPattern;
import com.Jalnotia.effects.Missile;
import com.Jalnotia.effects.Particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Enemy paths and bullet patterns, run on their own with a pool that keeps each shot fired. */
@RunWith(RobolectricTestRunner.class)
public class EnemyTest {
	/** Each shot as {x, y, angle}. */
	static class Shots extends ParticlePool {
		final List<float[]> fired = new ArrayList<float[]>();

		Shots() {
			super(10, null);
		}

		@Override
		public void addSprite(int graphic, float x, float y, float vx, float vy, float angle, int mode) {
			// Graphic, velocity and mode are dropped, and only the origin and the angle are kept.
			fired.add(new float[] {x, y, angle});
		}

		Map<String, Integer> byMuzzle() {
			Map<String, Integer> count = new HashMap<String, Integer>();
			for (float[] shot : fired) {
				// The key is built from the exact float origin, so two shots from 240.0, 200.0
				// share the key "240.0,200.0", while a muzzle offset by any amount counts as
				// another origin.
				count.merge(shot[0] + "," + shot[1], 1, Integer::sum);
			}
			return count;
		}
	}

	@Before
	public void fresh() {
		Fresh.process();
	}

	@Test
	public void doubleRingsFireOneRingFromEachMuzzle() {
		FirstBoss2 first = new FirstBoss2(null, 240, 200, 107);
		// The timer is set just before firePattern so that this call fires the double ring. Two
		// distinct origins with 18 shots each mean one full ring per muzzle.
		first.shotTimer = 169;
		Shots shots = new Shots();
		first.firePattern(shots);
		assertEquals(2, shots.byMuzzle().size());
		assertTrue(shots.byMuzzle().values().stream().allMatch(n -> n == 18));

		SecondBoss2 second = new SecondBoss2(null, 240, 200, 105);
		second.shotTimer = 29;
		shots = new Shots();
		second.firePattern(shots);
		assertEquals(2, shots.byMuzzle().size());
		assertTrue(shots.byMuzzle().values().stream().allMatch(n -> n == 18));
	}

	/** Moves the enemy until it leaves phase 0, then checks it stands at the right edge. */
	private void arrives(Enemy enemy, Shots shots) {
		// Runs at most 20 moves and stops early if the enemy dies or reaches x 480. An enemy that
		// never gets there leaves the loop and fails the assertions below instead of looping
		// forever.
		for (int i = 0; i < 20 && enemy.alive && enemy.posX > 480; i++) {
			enemy.move(shots);
		}
		assertTrue(enemy.alive);
		assertEquals(480, enemy.posX, 0);
		// One more move must take it left of the edge, which shows it went on into its path rather
		// than stopping at 480.
		enemy.move(shots);
		assertTrue(enemy.alive);
		assertTrue(enemy.posX < 480);
	}

	@Test
	public void entriesFromTheRightArriveAtTheEdgeAndRunTheirPath() {
		arrives(new GunnerEnemy(null, 610, 300, 0, 5, 1), new Shots());
		arrives(new SwooperEnemy(null, 610, 300, 0, 5, 1), new Shots());
		Shots shots = new Shots();
		// Starts further right, at 730, so its entry takes more moves than the two above.
		SweepEnemy sweep = new SweepEnemy(null, 730, 300, 0, 5, 1);
		arrives(sweep, shots);
		// The pool is shared with arrives, so the three shots counted include any fired during the
		// entry.
		for (int i = 0; i < 20; i++) sweep.move(shots);
		assertEquals(3, shots.fired.size());
		// The same entry with 8 in place of 5 must also arrive at the edge.
		arrives(new SweepEnemy(null, 610, 300, 0, 8, 1), new Shots());
	}

	@Test
	public void patternsStartFromTheirFirstAnglesOnEveryRun() {
		// Each run gets a new pool, so an angle carried over from the previous run would show up
		// as a wrong first angle on run two.
		for (int run = 0; run < 2; run++) {
			Shots shots = new Shots();
			for (int tick = 0; tick <= 80; tick++) BulletPattern.spawnRowsRepeating(shots, tick, 240, 200, (byte) 6);
			// The first volley of a run, tick 76: 34, 14, -6 and -26 from each side muzzle.
			assertEquals(34, shots.fired.get(shots.fired.size() - 24)[2], 0.01);
		}
		for (int run = 0; run < 2; run++) {
			Shots shots = new Shots();
			// Ticks 150 to 230 are fed in, and the first shot recorded must leave at angle 45 on
			// both runs.
			for (int tick = 150; tick <= 230; tick++) BulletPattern.spawnRings(shots, tick, 240, 200, (byte) 1);
			assertEquals(45, shots.fired.get(0)[2], 0.01);
		}
	}

	@Test
	public void shotsOnScreenStayWhileTheSceneIsScrolled() {
		// With the scene scrolled by 100, x 500 must still count as on screen for both kinds of
		// shot.
		GameScene.parallaxX = 100;
		Particle particle = new Particle(0, new Bitmap[24], 500, 300, 0, 0, 0, 1);
		particle.advance(null);
		assertTrue(particle.alive);

		Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Missile missile = new Missile(new Bitmap[] {frame}, 500, 300, 0, 1, 1);
		missile.update(null);
		assertTrue(missile.alive);
	}
}
