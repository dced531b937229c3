/*
 * Robolectric tests that walk the app's screens through the Flow helpers, then check the results
 * by rendering into 320 by 470 bitmaps and counting or sampling exact pixel colours. The wallpaper
 * test taps a thumbnail and checks the stored choice and the live-wallpaper preview intent, then
 * draws service frames with and without an effect. The dialog test renders one effect preview and
 * picks effects. The clock test samples pixels along directions from the clock centre. Between
 * draws each test changes one CommomPref setting, so every assertion compares frames drawn before
 * and after that one change.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	Context context = Flow.context();
	/**
	 * Pixels are compared for exact equality, so a blended edge pixel counts as neither colour.
	 */
	static final int GOLD = Color.rgb(255, 215, 0), WHITE = Color.WHITE;

	Wallpaper_Animation wallpapers() {
		return Flow.tap(Flow.settings(), R.id.Btn_Left_Right, Wallpaper_Animation.class);
	}

	@Test
	public void thumbnailEndsInThePreviewOfTheWallpaperOnlyService() {
		SetWallpaperActivity_Only_Wallpaper set = Flow.tap(wallpapers(), R.id.w3, SetWallpaperActivity_Only_Wallpaper.class);
		assertEquals(2, CommomPref.gettemp1(context));
		Intent preview = shadowOf(set).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(context, Only_Wallpaper_Service.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(set.isFinishing());

		// Wallpaper a3 is gold; effect aa1 (choice 0, the default) is a white disc.
		Only_Wallpaper_Service service = Robolectric.setupService(Only_Wallpaper_Service.class);
		service.Visible();
		assertTrue(count(frame(service), WHITE) > 0);
		CommomPref.settemp2(context, 10);
		service.Visible();
		Bitmap plain = frame(service);
		assertEquals(0, count(plain, WHITE));
		// 320 * 470 = 150400 is every pixel of the frame, so without an effect the gold wallpaper
		// fills the whole frame.
		assertEquals(320 * 470, count(plain, GOLD));
		// An effect chosen while the wallpaper shows none is drawn from the next frame.
		CommomPref.settemp2(context, 0);
		assertTrue(count(frame(service), WHITE) > 0);
	}

	private Bitmap frame(Only_Wallpaper_Service service) {
		Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		// The height 470 is passed before the width 320, the same order used for Canvas_Clock.draw
		// below.
		service.Draw(new Canvas(frame), 470, 320, 0);
		return frame;
	}

	/**
	 * Scans all 150400 pixels of a frame with one getPixel call each and counts exact matches
	 * only.
	 */
	private static int count(Bitmap bitmap, int color) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				n += bitmap.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void fallingEffectDialogPlaysEachEffectOverTheChosenWallpaper() {
		Wallpaper_Animation wallpapers = wallpapers();
		CommomPref.settemp1(context, 2);
		wallpapers.Btn_Falling_Style.performClick();
		Dialog effects = ShadowDialog.getLatestDialog();
		GifView first = (GifView) effects.findViewById(R.id.g1);
		// A view that has never been measured and laid out has zero size and would draw nothing,
		// so the preview is given an exact 60 by 100 box first.
		first.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		first.layout(0, 0, 60, 100);
		Bitmap preview = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
		first.draw(new Canvas(preview));
		assertTrue(count(preview, GOLD) > 0);
		assertTrue(count(preview, WHITE) > 0);

		effects.findViewById(R.id.g10).performClick();
		// Tapping g10 stores 9 and g11 stores 10, so the stored choice is the view's number minus
		// one.
		assertEquals(9, CommomPref.gettemp2(context));
		// Picking an effect closes the dialog, so it is opened again before g11 is tapped.
		assertFalse(effects.isShowing());
		wallpapers.Btn_Falling_Style.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.g11).performClick();
		assertEquals(10, CommomPref.gettemp2(context));
	}

	@Test
	public void clockShowsEachChoiceAndTheCurrentTime() {
		Flow.main();
		Canvas_Clock clock = new Canvas_Clock(context);
		Calendar now = Calendar.getInstance();
		// Hand angles in degrees clockwise from twelve, with Calendar.HOUR running 0 to 11. For
		// example, 10:15:30 gives minute 90 + 3 = 93, hour 300 + 7.75 = 307.75 and second 180.
		float minute = now.get(Calendar.MINUTE) * 6 + now.get(Calendar.SECOND) / 10f;
		float hour = now.get(Calendar.HOUR) * 30 + minute / 12;
		float second = now.get(Calendar.SECOND) * 6;
		// The twelve o'clock direction farthest from the three hands shows the dial alone.
		float free = 0;
		// Only a strictly larger gap replaces the current choice, so on a tie the earlier
		// direction, starting from 0, is kept.
		for (int k = 0; k < 12; k++) {
			if (gap(k * 30, hour, minute, second) > gap(free, hour, minute, second)) {
				free = k * 30;
			}
		}
		Bitmap first = draw(clock);
		assertNotEquals(at(first, free, 0.3f), at(first, hour, 0.3f));
		assertNotEquals(at(first, free, 0.6f), at(first, minute, 0.6f));
		assertEquals(at(first, free, 0.3f), at(first, free, 0.6f));

		CommomPref.setdial(context, 3);
		Bitmap dial = draw(clock);
		assertNotEquals(at(first, free, 0.5f), at(dial, free, 0.5f));
		assertEquals(at(first, minute, 0.6f), at(dial, minute, 0.6f));

		CommomPref.sethr_min_sec(context, 2);
		Bitmap hands = draw(clock);
		assertNotEquals(at(dial, minute, 0.6f), at(hands, minute, 0.6f));
		assertEquals(at(dial, free, 0.5f), at(hands, free, 0.5f));

		// Side 320 / 2 + 1 leaves the wall at the left edge; side 320 / 2 + 160 covers it.
		assertEquals(first.getPixel(15, 235), hands.getPixel(15, 235));
		CommomPref.setclock_size(context, 160);
		assertEquals(at(hands, free, 0.5f), draw(clock).getPixel(15, 235));
	}

	/**
	 * Returns the smallest angle between the direction and any hand, wrapping at 360. For example,
	 * direction 0 and hand 350 give d = 350 and min(350, 10) = 10. With no hands it returns 360.
	 */
	private static float gap(float direction, float... hands) {
		float least = 360;
		for (float hand : hands) {
			float d = Math.abs(direction - hand) % 360;
			least = Math.min(least, Math.min(d, 360 - d));
		}
		return least;
	}

	private Bitmap draw(Canvas_Clock clock) {
		Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		clock.draw(new Canvas(frame), 470, 320);
		return frame;
	}

	/** The pixel at a fraction of the default clock's radius (80), clockwise from twelve. */
	private static int at(Bitmap frame, float degrees, float fraction) {
		// The centre (160, 235) is the middle of the 320 by 470 frame. x grows with the sine and y
		// falls with the cosine, so 0 degrees points up. For example, 90 degrees at fraction 0.5
		// gives (200, 235).
		double angle = Math.toRadians(degrees);
		return frame.getPixel((int) (160 + Math.sin(angle) * 80 * fraction), (int) (235 - Math.cos(angle) * 80 * fraction));
	}
}
