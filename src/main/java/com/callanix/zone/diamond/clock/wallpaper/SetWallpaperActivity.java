package com.callanix.zone.diamond.clock.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the system's live wallpaper preview of the clock wallpaper and finishes.
 */
public class SetWallpaperActivity extends Activity {

	/** The live wallpaper that the preview shows. */
	Class<?> Wallpaper() {
		return Clock_Wallpaper_Service.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// Names the service that the preview shows. A subclass changes it through Wallpaper().
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, Wallpaper()));
		startActivity(intent);
		// Finishes at once, so back from the preview doesn't return to this screen, which has no
		// layout.
		finish();
	}
}
