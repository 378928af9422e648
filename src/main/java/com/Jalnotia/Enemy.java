/*
 * Models one pickup or collectible enemy in world coordinates. The constructor picks a starting
 * motion by type, update advances it once per tick, and draw renders it shifted by the horizontal
 * parallax. Type 1 drifts, then homes in on the player to add score. Types 2 to 5 bounce inside a
 * 480 by 800 area until the player comes within 150 pixels, then home in and grant a bomb, shield,
 * hit point or weapon level. The player position and the score, stock and hit-point counters are
 * static fields of Player and GameScene, which update reads and changes directly.
 */
package com.Jalnotia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Enemy 
{
	/**
	 * x is kept in world space: draw subtracts GameScene.parallaxX, and the homing code adds
	 * parallaxX to Player.posX so both are compared in the same space.
	 */
	float x;
	float y;
	float velocityX;
	float velocityY;
	/**
	 * Types 2 to 4 store degrees here for GraphicsUtil.drawRotated; type 5 keeps its launch angle
	 * in radians, and its draw never reads it.
	 */
	float angle;
	final int lifetime = 10;
	
	int type;
	boolean alive;
	
	/**
	 * Shared by every enemy and added to GameScene.score each time a type 1 enemy reaches the
	 * player.
	 */
	public static float scoreBonus = 1;
	
	/**
	 * Phase 0 is free movement and phase 1 is homing; phaseTimer only counts ticks for type 1.
	 */
	int phase;
	int phaseTimer;
	
	int alphaStep;
	int alpha;
	int frameIndex;
	
	Bitmap[] frames;
	
	public Enemy( Bitmap[] frames, int type, float x, float y )
	{
		this.frames = frames;
		this.type = type;
		this.x = x;
		this.y = y;
		switch ( this.type )
		{
			case 1 :
			{
				phase = 0;
				phaseTimer = 0;
				// A random start in 0..11 keeps type 1 enemies out of step; draw divides by 4 to
				// pick one of frames 0 to 2.
				frameIndex = Math.abs( GameView.random.nextInt( ) % 12 );
				velocityX = GameView.random.nextFloat( ) * 4 - 2;
				velocityY = GameView.random.nextFloat( ) * 4 - 2;
			}
			break;
			case 2 :
			case 3 :
			case 4 :
			{
				phase = 0;
				phaseTimer = 0;
				// The launch direction is in [0, π), so sin is never negative: velocityX starts at
				// zero or rightward, and the speed is always 10 px per tick.
				angle = GameView.random.nextFloat( ) * 3.1415f;
				velocityX = (float)( Math.sin( angle ) * 10 );
				velocityY = (float)( Math.cos( angle ) * 10 );
				angle = angle * 180 / 3.1415f;
			}
			break;
			case 5 :
			{
				phase = 0;
				phaseTimer = 0;
				angle = GameView.random.nextFloat( ) * 3.1415f;
				velocityX = (float)( Math.sin( angle ) * 10 );
				velocityY = (float)( Math.cos( angle ) * 10 );
				// Opacity starts in 0..254 with a step of 105..254 per tick, so the glow flickers
				// quickly; update bounces it between 0 and 255.
				alpha = Math.abs( GameView.random.nextInt( ) % 255 );
				alphaStep = Math.abs( GameView.random.nextInt( ) % 150 ) + 105;
			}
			default :
				break;
		}
		alive = true;
	}
	
	void draw( Canvas canvas, Paint paint )
    {
		switch ( type )
		{
			case 1 :
			{
				canvas.drawBitmap( frames[ frameIndex / 4 ], x - GameScene.parallaxX - 32, y - 32, paint );
			}
			break;
			case 2 :
			case 3 :
			case 4 :
			{
				// Each of types 2 to 4 owns a pair of frames: type 3, for example, draws frame 5
				// as a fixed base and frame 6 spun by angle around the bitmap point (55.5, 39).
				canvas.drawBitmap( frames[ type * 2 - 1 ], x - GameScene.parallaxX - 111 / 2f, y - 39, paint );
				GraphicsUtil.drawRotated( canvas, frames[ type * 2 ], x - GameScene.parallaxX, y, angle, 111 / 2f, 39, paint );
			}
			break;
			case 5 :
			{
				canvas.drawBitmap( frames[ 9 ], x - GameScene.parallaxX - 111 / 2f, y - 39, paint );
				// Alpha is set back to 255 afterwards because the Paint is shared with whatever
				// draws next.
				paint.setAlpha( alpha );
				canvas.drawBitmap( frames[ 10 ], x - GameScene.parallaxX - 111 / 2f, y - 39, paint );
				paint.setAlpha( 255 );
			}
			default :
				break;
		}
	}
	
	void update( GameScene scene )
    {
		switch ( type )
		{
			case 1 :
			{
				frameIndex++;
				if ( frameIndex >= 12 )
					frameIndex = 0;
				switch ( phase )
				{
					case 0 :
					{
						phaseTimer++;
						x += velocityX;
						y += velocityY;
						// After 20 ticks of random drift, the enemy switches to homing.
						if ( phaseTimer >= 20 )
						{
							phaseTimer = 0;
							phase = 1;
						}
					}
					break;
					case 1 :
					{
						float deltaX = Player.posX + GameScene.parallaxX - x;
						float deltaY = Player.posY - y;
						float distance = (float)Math.sqrt( deltaX * deltaX + deltaY * deltaY );
						if ( distance < 50 )
						{
							System.out.println( scoreBonus );
							GameScene.score += scoreBonus;
							if ( GameScene.pendingEvent == 0 )
								GameScene.pendingEvent = 2;
							alive = false;
						}
						else
						{
							// Normalising the offset gives a fixed 50 px step toward the player:
							// an offset of (300, 400) at distance 500 gives a velocity of (30,
							// 40).
							velocityX = 50 * deltaX / distance;
							velocityY = 50 * deltaY / distance;
							x += velocityX;
							y += velocityY;
						}
					}
					default :
						break;
				}
			}
			break;
			case 5 :
			{
				// With alpha 200 and step 120, alpha becomes 320, is clamped to 255 and the step
				// becomes -120; then it goes to 135 and 15, and -105 is clamped to 0 with the step
				// back at 120.
				alpha += alphaStep;
				if ( alpha > 255 )
				{
					alpha = 255;
					alphaStep = -Math.abs( alphaStep );
				}
				else if ( alpha < 0 )
				{
					alpha = 0;
					alphaStep = Math.abs( alphaStep );
				}
			}
			// Type 5 falls through here after its alpha update and shares the bounce-and-home
			// movement of types 2 to 4.
			case 2 :
			case 3 :
			case 4 :
			{
				angle += 20;
				switch ( phase )
				{
					case 0 :
					{
						x += velocityX;
						y += velocityY;

						// Bouncing only flips the sign of the velocity and does not clamp the
						// position, so an enemy can sit up to one step past an edge.
						if ( x < 0 )
							velocityX = Math.abs( velocityX );
						else
							if ( x > 480 )
								velocityX = -Math.abs( velocityX );
						if ( y < 0 )
							velocityY = Math.abs( velocityY );
						else
							if ( y > 800 )
								velocityY = -Math.abs( velocityY );

						// The capture range is a 300 by 300 square centred on the enemy, not a
						// circle.
						if ( Math.abs( Player.posX + GameScene.parallaxX - x ) < 150 && Math.abs( Player.posY - y ) < 150 )
						{
							phase = 1;
						}
					}
					break;
					case 1 :
					{
						float deltaX = Player.posX + GameScene.parallaxX - x;
						float deltaY = Player.posY - y;
						float distance = (float)Math.sqrt( deltaX * deltaX + deltaY * deltaY );
						if ( distance < 30 )
						{
							switch ( type )
							{
								case 2 :
								{
									GameScene.bombs++;
								}
								break;
								case 3 :
								{
									GameScene.shields++;
								}
								break;
								case 4 :
								{
									// Hit points are capped at 5; at the cap the pickup is still
									// consumed.
									if ( GameScene.hitPoints < 5 )
										GameScene.hitPoints++;
								}
								break;
								case 5 :
								{
									GameScene.raiseWeaponLevel( );
								}
								default :
									break;
							}
							GameView.playEffect( 6 );
							alive = false;
							// Every collected pickup calls SaveManager.storeShields and save right
							// after the counter changes.
							SaveManager.storeShields( );
							SaveManager.save( );
						}
						else
						{
							velocityX = 30 * deltaX / distance;
							velocityY = 30 * deltaY / distance;
							x += velocityX;
							y += velocityY;
						}
					}
					break;
					default :
						break;
				}
			}
			default :
				break;
		}
	}
}
