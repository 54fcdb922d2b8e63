/*
 * Moves a point by its per-call step (sx, sy) and clamps each axis to destX or destY once that
 * step carries it past.
 */
package com.welnotix.android.framework.widget.shape;

public class Shape {
    float x;
	float y;
	float sx;
	float sy;
	float destX;
	float destY;

	void update(){
			x += sx;
			y += sy;
			
			if(sx > 0 && x > destX) {
			    
				x = destX;
			}
			if(sx < 0 && x < destX) {
			    
				x = destX;
			}
			
			if(sy > 0 && y > destY) {
			    
				y = destY;
			}
			if(sy < 0 && y < destY) {
			    
				y = destY;
			}
	}
}
