package com.callanix.zone.diamond.clock.wallpaper;

import android.graphics.Canvas;

/** The clock live wallpaper. */
public class Clock_Wallpaper_Service extends Frame_Wallpaper_Service {
	Canvas_Clock clock;

	@Override
	void Visible() {
		clock = new Canvas_Clock(this);
	}

	@Override
	void Draw(Canvas canvas, int height, int width, int offset) {
		clock.draw(canvas, height, width);
	}
}
