/*
 * One trail piece of a Serpent: a stored position and angle, with its owning serpent fixed at
 * construction.
 */
package com.Jalnotia.effects;

class Segment {
	
		float x,y, angle;
		final Serpent owner;
		
		Segment(Serpent parent){
			owner = parent;
		}
	}
