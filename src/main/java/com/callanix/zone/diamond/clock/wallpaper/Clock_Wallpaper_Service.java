package com.callanix.zone.diamond.clock.wallpaper;

import android.graphics.Canvas;

/** The clock live wallpaper. */
public class Clock_Wallpaper_Service extends Frame_Wallpaper_Service {
	// One drawing for the service's life, so its decoded pictures are kept between showings; it
	// reads the choices on every frame.
	Canvas_Clock clock = new Canvas_Clock(this);

	@Override
	void Draw(Canvas canvas, int height, int width, int offset) {
		// Called for every frame. The clock is drawn the same whatever the scroll offset.
		clock.draw(canvas, height, width);
	}
}
