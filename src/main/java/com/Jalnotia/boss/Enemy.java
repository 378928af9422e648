/*
 * Holds the position, health and alive flag that every boss-stage enemy shares. onDefeated counts
 * a defeat only while alive is still true, so each subclass calls it first and clears alive itself
 * afterwards. Each kill raises both a stage counter and a lifetime total, and the lifetime total
 * drives three one-time achievement popups.
 */
package com.Jalnotia.boss;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Jalnotia.BoardRenderer;
import com.Jalnotia.ParticlePool;
import com.Jalnotia.GameScene;

/**
 * Base for every boss-stage enemy; subclasses supply drawing, movement and hit testing, and
 * onDefeated runs the shared kill bookkeeping.
 */
public abstract class Enemy {
    public static int killCount = 0;
    public static int spawnCount = 0;

    public float health;
    public float posX;
    public float posY;
    public boolean alive;

    public int power;
    public int hitState;

    public float speed;

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract void move(ParticlePool emitter);

    public abstract boolean checkHit(float x, float y, float dmg, GameScene scene);

    /**
     * Does nothing once alive is false, so an override must call this before setting alive to
     * false, or the kill is never counted.
     */
    public void onDefeated(GameScene scene) {
        if (alive) {
            WaveSpawner.stageKills++;
            GameScene.totalKills += 1.0F;
            // milestones unlock achievements once
            if (!BoardRenderer.achieved[10] && GameScene.totalKills >= 500.0F) {
                BoardRenderer.achieved[10] = true;
                scene.home.popupScreen.show(20, 240.0F, 60.0F, 20);
            }
            if (!BoardRenderer.achieved[11] && GameScene.totalKills >= 1000.0F) {
                BoardRenderer.achieved[11] = true;
                scene.home.popupScreen.show(21, 240.0F, 60.0F, 20);
            }
            if (!BoardRenderer.achieved[12] && GameScene.totalKills >= 2000.0F) {
                BoardRenderer.achieved[12] = true;
                scene.home.popupScreen.show(22, 240.0F, 60.0F, 20);
            }
            // Only power from -4 to -1 drops an extra effect, of type power plus 6: -4 gives type
            // 2 and -1 gives type 5. Zero or positive power drops nothing here.
            switch (this.power) {
                case -4:
                case -3:
                case -2:
                case -1:
                    scene.pickups.addEffect(this.power + 6, this.posX, this.posY);
                    break;
            }
        }
    }
}
