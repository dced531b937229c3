/*
 * Robolectric tests of the settings screen: its background and button sizes, the clock size
 * dialog, rate us, back and the bottom ad slider. They also run each clock part's choice screen,
 * then draw Canvas_Clock before and after the choices to see the stored wall change. Each screen
 * is reached through Flow.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.belvalio.ads.MituPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperSettingsTest {
	Context context = Flow.context();

	@Test
	public void settingsOpenOverTheStoredBackground() {
		MyWallpaperSettings settings = Flow.settings();
		Bitmap stored = CommomPref.StringToBitMap(CommomPref.getback_image_string(context));
		Bitmap shown = ((BitmapDrawable) ((ImageView) settings.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		assertEquals(stored.getWidth(), shown.getWidth());
		assertEquals(stored.getPixel(5, 5), shown.getPixel(5, 5));
		// 320 / 2.3 is about 139.13, cut to 139.
		assertEquals((int) (320 / 2.3), settings.Btn_Clock_Dial.getLayoutParams().width);
	}

	@Test
	public void clockSizeRunsToHalfTheWidthAndIsStoredWhenTheFingerLifts() {
		MyWallpaperSettings settings = Flow.settings();
		CommomPref.setclock_size(context, 140);
		settings.Btn_Clock_Size.performClick();
		SeekBar size = (SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.Clock_Size_SeekBar);
		assertEquals(160, size.getMax());
		assertEquals(140, size.getProgress());
		// A touch that lifts without a drag keeps the stored size.
		shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
		assertEquals(140, CommomPref.getclock_size(context));
		size.setProgress(90);
		assertEquals(140, CommomPref.getclock_size(context));
		shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
		assertEquals(90, CommomPref.getclock_size(context));
	}

	@Test
	public void rateUsOpensThisAppsStorePage() {
		String page = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
		Flow.webStoreOnly(page);
		MyWallpaperSettings settings = Flow.settings();
		settings.Btn_Rate_Us.performClick();
		assertEquals(page, shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void backClosesTheSettings() {
		MyWallpaperSettings settings = Flow.settings();
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void bottomSliderLoadsItsLinkOnlyOnline() {
		MituPref.setbottom_slider1(context, "http://127.0.0.1:8080/slider/");
		Flow.online(false);
		assertEquals(0, ((RelativeLayout) Flow.settings().findViewById(R.id.Start_Ads)).getChildCount());
		Flow.online(true);
		RelativeLayout ads = (RelativeLayout) Flow.settings().findViewById(R.id.Start_Ads);
		WebView slider = (WebView) ads.getChildAt(0);
		assertEquals("http://127.0.0.1:8080/slider/" + context.getPackageName(), shadowOf(slider).getLastLoadedUrl());
	}

	/** Each part's button opens its screen; the third thumbnail stores 2 and closes it. */
	@Test
	public void eachClockPartIsChosenOnItsOwnScreen() {
		// The drawing before any choice; height is passed before width.
		MyWallpaperSettings settings = Flow.settings();
		Canvas_Clock clock = new Canvas_Clock(context);
		Bitmap before = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		clock.draw(new Canvas(before), 470, 320);
		check(settings, R.id.Btn_Clock_Dial, Clock_Dial.class, 8);
		assertEquals(2, CommomPref.getdial(context));
		check(settings, R.id.Btn_Clock_Number, Clock_Number.class, 8);
		assertEquals(2, CommomPref.getnumber_style(context));
		check(settings, R.id.Btn_Clock_Hends, Clock_Hends.class, 8);
		assertEquals(2, CommomPref.gethr_min_sec(context));
		check(settings, R.id.Btn_Clock_Glass, Clock_Glass.class, 8);
		assertEquals(2, CommomPref.getglass(context));
		check(settings, R.id.Btn_Clock_Wall, Clock_Wallpaper.class, 12);
		assertEquals(2, CommomPref.getwall(context));
		// The clock now stands on the third wall.
		Bitmap after = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		clock.draw(new Canvas(after), 470, 320);
		// With the clock's side at most 320, its top is at least (470 - 320) / 2 = 75, so pixel
		// (5, 5) shows only the wall.
		assertNotEquals(before.getPixel(5, 5), after.getPixel(5, 5));
		// a3 is the third entry of Clock_Designs.Wall, position 2.
		Bitmap wall = ((BitmapDrawable) context.getDrawable(R.drawable.a3)).getBitmap();
		assertEquals(wall.getPixel(5, 5), after.getPixel(5, 5));
	}

	/**
	 * Taps the part's button and expects its screen, with as many thumbnails as the part's array
	 * and the background shown. It then taps the third thumbnail, index 2, which must store 2 and
	 * finish the screen.
	 */
	private void check(Activity settings, int button, Class<? extends Clock_Choice> screen, int choices) {
		Clock_Choice choice = Flow.tap(settings, button, screen);
		GridLayout thumbnails = (GridLayout) choice.findViewById(R.id.Choices);
		assertEquals(choices, thumbnails.getChildCount());
		assertTrue(((ImageView) choice.findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable);
		thumbnails.getChildAt(2).performClick();
		assertTrue(choice.isFinishing());
	}
}
