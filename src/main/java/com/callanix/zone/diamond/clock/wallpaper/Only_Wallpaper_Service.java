package com.callanix.zone.diamond.clock.wallpaper;

import android.graphics.Canvas;

/** The live wallpaper of the chosen wallpaper alone, with its falling effect and no clock. */
public class Only_Wallpaper_Service extends Frame_Wallpaper_Service {
	Canvas_Only_Background background;

	@Override
	void Visible() {
		// A new background each time the engine becomes visible, so its state restarts on each
		// showing.
		background = new Canvas_Only_Background(this);
	}

	@Override
	void Draw(Canvas canvas, int height, int width, int offset) {
		// Passes 0 and the home screen's scroll offset.
		background.draw(canvas, height, width, 0, offset);
	}
}
