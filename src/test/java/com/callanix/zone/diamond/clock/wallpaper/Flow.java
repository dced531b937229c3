/*
 * Shared steps for the Robolectric tests: set the shadow network state, build activities through a
 * full lifecycle, and follow a started intent to the screen it names. Every helper acts on the one
 * Robolectric application. Network and package manager settings made here therefore last for the
 * rest of a test.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The steps the tests take through the app, as a person would. */
final class Flow {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Mobile connected, or both mobile and Wi-Fi disconnected. */
	static void online(boolean online) {
		// Both the mobile and the Wi-Fi entries are replaced, and the active network is always the
		// mobile one, so a check of either type or of the active network sees the same state.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(online ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, online ? State.CONNECTED : State.DISCONNECTED);
		connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		connectivity().setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, State.DISCONNECTED));
		connectivity().setActiveNetworkInfo(mobile);
	}

	static ShadowConnectivityManager connectivity() {
		return shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	static MainActivity main() {
		// setup() drives the activity through create, start and resume, so its views and onCreate
		// work exist on return.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the view and builds the screen that the tap started. */
	static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		return next(from, screen);
	}

	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Takes the next started intent, fails unless it names the expected class, and builds that
		// class with the intent so the screen sees its extras.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static MyWallpaperSettings settings() {
		return tap(main(), R.id.button3, MyWallpaperSettings.class);
	}

	/** From now on a start of nothing that handles it fails, as on a device; only this page is handled. */
	static void webStoreOnly(String page) {
		// After this, a start that nothing resolves throws; the browser entry resolves ACTION_VIEW
		// of exactly this URI and no other.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
	}

	static void idle() {
		// Runs the tasks posted to the main looper, such as a dialog's dismissal after a button
		// click.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
