package com.callanix.zone.diamond.clock.wallpaper;

/**
 * Opens the live wallpaper preview of the chosen wallpaper alone, with its falling effect.
 */
public class SetWallpaperActivity_Only_Wallpaper extends SetWallpaperActivity {

	@Override
	Class<?> Wallpaper() {
		// The preview shows the wallpaper-only service instead of the clock.
		return Only_Wallpaper_Service.class;
	}
}
