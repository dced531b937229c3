/*
 * Robolectric tests of the start screen. They cover the first start, which stores the screen size
 * and a grey collage of wallpapers, and a later start, which keeps the stored background. They
 * also cover the set-wallpaper button, both ways back behaves depending on the network, and
 * networkstatus. Button sizes are checked against the stored width, or against 480 when no width
 * was stored.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.widget.ImageView;

import com.belvalio.ads.Exit;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Context context = Flow.context();

	@Test
	public void firstStartStoresTheScreenAndAGreyCollageOfFourWallpapers() {
		MainActivity main = Flow.main();
		assertEquals(320, CommomPref.getsize_width(context));
		assertEquals(470, CommomPref.getsize_height(context));
		Bitmap stored = CommomPref.StringToBitMap(CommomPref.getback_image_string(context));
		// 470 + 470 / 16 = 470 + 29 = 499 wide, by integer division, and as tall as the screen.
		assertEquals(470 + 470 / 16, stored.getWidth());
		assertEquals(470, stored.getHeight());
		// Grey values of each wallpaper's top-left pixel; every corner of the collage must equal
		// one of them.
		Set<Integer> wallpaperGreys = new HashSet<Integer>();
		for (int wallpaper : main.Background) {
			Bitmap picture = BitmapFactory.decodeResource(context.getResources(), wallpaper);
			wallpaperGreys.add(new ImageFilters().applyGreyscaleEffect(picture).getPixel(0, 0));
		}
		// Each quarter is one of the wallpapers through its mask, in grey.
		int w = stored.getWidth() - 10, h = stored.getHeight() - 10;
		for (int pixel : new int[] { stored.getPixel(10, 10), stored.getPixel(w, 10), stored.getPixel(10, h), stored.getPixel(w, h) }) {
			// Equal red, green and blue show that the pixel is grey.
			assertEquals(Color.red(pixel), Color.green(pixel));
			assertEquals(Color.green(pixel), Color.blue(pixel));
			assertTrue(wallpaperGreys.contains(pixel));
		}
		Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		assertEquals(stored.getWidth(), shown.getWidth());
		assertEquals(stored.getPixel(w, h), shown.getPixel(w, h));
		// 320 * 2 / 3 = 213 and 320 / 9 = 35.
		assertEquals(320 * 2 / 3, main.button2.getLayoutParams().width);
		assertEquals(320 / 9, main.button3.getLayoutParams().height);
	}

	@Test
	public void laterStartShowsTheStoredBackground() {
		// temp set to 1 marks an earlier start, so the stored string must come back unchanged
		// instead of being rebuilt.
		CommomPref.settemp(context, 1);
		Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		String stored = CommomPref.BitMapToString(red);
		CommomPref.setback_image_string(context, stored);
		MainActivity main = Flow.main();
		assertEquals(stored, CommomPref.getback_image_string(context));
		Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		assertEquals(8, shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(0, 0));
		// No size was stored, so the buttons follow the default width of 480.
		assertEquals(320, main.button2.getLayoutParams().width);
		assertEquals(240, main.button3.getLayoutParams().width);
		assertEquals(53, main.button3.getLayoutParams().height);
	}

	@Test
	public void setWallpaperOpensThePreviewOfTheClockWallpaper() {
		SetWallpaperActivity set = Flow.tap(Flow.main(), R.id.button2, SetWallpaperActivity.class);
		Intent preview = shadowOf(set).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(context, Clock_Wallpaper_Service.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(set.isFinishing());
	}

	@Test
	public void backOnlineStartsTheExitScreen() {
		Flow.online(true);
		MainActivity main = Flow.main();
		main.onBackPressed();
		assertEquals(Exit.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(main.isFinishing());
	}

	@Test
	public void backOfflineAsksBeforeLeaving() {
		Flow.online(false);
		MainActivity main = Flow.main();
		main.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You Want To Exit ?", shadowOf(ask).getTitle());
		assertEquals(context.getString(R.string.app_name), shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Flow.idle();
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.idle();
		assertTrue(shadowOf(main).isTaskMovedToBack());
		assertTrue(main.isFinishing());
	}

	@Test
	public void networkStatusFollowsTheCurrentNetwork() {
		networkstatus status = networkstatus.getInstance(context);
		Flow.online(true);
		assertTrue(status.isOnline(context));
		Flow.online(false);
		assertFalse(status.isOnline(context));
		Flow.connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTING));
		assertTrue(status.isOnline(context));
	}
}
