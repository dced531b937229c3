/*
 * Robolectric tests of the ad screens and views reached from MainActivity and the settings. Before
 * each test every ad link stored in MituPref is pointed at LINKS, so each expected URL is that
 * link plus the app's package name. Flow supplies the network state and the screen-to-screen
 * steps. The tests then assert on each WebView shadow's last loaded URL, on what its WebViewClient
 * does with a link, and on the dialogs and activities that follow.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalio.ads.Exit;
import com.belvalio.ads.MituPref;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The ads library, with its four links pointed at this machine. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	static final String LINKS = "http://127.0.0.1:8080/";
	/**
	 * An ad link whose '*'-separated parts the popup test reads back: com.example.game as the
	 * store id, Cool#Game shown as the title 'Cool Game', and the dial3 drawable as the icon.
	 */
	static final String AD = "http://adserver.example/AppMonetise/com.example.game*Cool#Game*android.resource://"
			+ "com.callanix.zone.diamond.clock.wallpaper/" + R.drawable.dial3;
	/**
	 * The one Robolectric application; pkg is appended to every expected ad URL.
	 */
	Context context = Flow.context();
	String pkg = context.getPackageName();

	/**
	 * Runs before each test, so every test starts online over mobile with the links at LINKS; a
	 * test that needs to be offline calls Flow.online(false) itself.
	 */
	@Before
	public void pointTheLinksAtThisMachine() {
		MituPref.setexit1(context, LINKS + "exit/");
		MituPref.setbottom_slider1(context, LINKS + "slider/");
		MituPref.setfor_popup1(context, LINKS + "popup/");
		MituPref.setfor_heart1(context, LINKS + "heart/");
		Flow.online(true);
	}

	/**
	 * Back on a fresh MainActivity while online starts Exit; Flow.next fails unless that happened,
	 * then builds the Exit screen from the intent.
	 */
	Exit exit() {
		MainActivity main = Flow.main();
		main.onBackPressed();
		return Flow.next(main, Exit.class);
	}

	/**
	 * An ordinary http link returns false and stays in the WebView; a market: link returns true
	 * and is started as an activity. Once checkActivities(true) makes unhandled starts fail, the
	 * same link is loaded in the page as its play.google.com address.
	 */
	@Test
	public void exitScreenLoadsItsLinkAndHandsStoreLinksOn() {
		Exit exit = exit();
		WebView page = (WebView) exit.findViewById(R.id.webview);
		assertEquals(LINKS + "exit/" + pkg, shadowOf(page).getLastLoadedUrl());
		assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, LINKS + "more"));
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=com.example.game"));
		assertEquals("market://details?id=com.example.game", shadowOf(exit).getNextStartedActivity().getDataString());
		// Where nothing handles market:, the page goes on to the web store.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=com.example.game"));
		assertEquals("http://play.google.com/store/apps/details?id=com.example.game", shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * The client judges a finished page only by the title of the WebView it is given: 'More Games'
	 * leaves the page visible, while '404 Not Found' hides it.
	 */
	@Test
	public void exitScreenHidesAFailedPage() {
		WebView page = (WebView) exit().findViewById(R.id.webview);
		shadowOf(page).getWebViewClient().onPageFinished(titled("More Games"), LINKS);
		assertEquals(View.VISIBLE, page.getVisibility());
		shadowOf(page).getWebViewClient().onPageFinished(titled("404 Not Found"), LINKS);
		assertEquals(View.INVISIBLE, page.getVisibility());
	}

	/**
	 * A WebView that reports a fixed title, so onPageFinished can be fed any title without loading
	 * a page.
	 */
	private WebView titled(final String title) {
		return new WebView(context) {
			@Override
			public String getTitle() {
				return title;
			}
		};
	}

	/**
	 * No finishes Exit without moving the task back. After webStoreOnly, Rate starts this app's
	 * web store page, and Yes both moves the task back and finishes.
	 */
	@Test
	public void exitScreenButtons() {
		Exit exit = exit();
		exit.findViewById(R.id.No).performClick();
		assertTrue(exit.isFinishing());
		assertFalse(shadowOf(exit).isTaskMovedToBack());

		String store = "http://play.google.com/store/apps/details?id=" + pkg;
		Flow.webStoreOnly(store);
		exit = exit();
		exit.findViewById(R.id.Rate).performClick();
		assertEquals(store, shadowOf(exit).getNextStartedActivity().getDataString());
		exit.findViewById(R.id.Yes).performClick();
		assertTrue(shadowOf(exit).isTaskMovedToBack());
		assertTrue(exit.isFinishing());
	}

	/**
	 * Mobile is removed entirely and Wi-Fi is the active, connected network; the settings still
	 * get their one ad child and back still reaches Exit.
	 */
	@Test
	public void aDeviceWithNoMobileRadioShowsAdsOverWifi() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED);
		Flow.connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		Flow.connectivity().setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		Flow.connectivity().setActiveNetworkInfo(wifi);
		assertEquals(1, ((RelativeLayout) Flow.settings().findViewById(R.id.Start_Ads)).getChildCount());
		assertNotNull(exit());
	}

	@Test
	public void buttonAdsAddsABlinkingTapThatOpensTwoAdPages() {
		MainActivity main = Flow.main();
		RelativeLayout layout = new RelativeLayout(main);
		Flow.online(false);
		MainActivity.my_Ads_Service.Button_Ads(main, layout);
		assertEquals(0, layout.getChildCount());
		Flow.online(true);
		MainActivity.my_Ads_Service.Button_Ads(main, layout);
		Button tap = (Button) layout.getChildAt(0);
		assertEquals("Tap", tap.getText().toString());
		assertNotNull(tap.getAnimation());
		tap.performClick();
		Dialog pages = ShadowDialog.getLatestDialog();
		WebView popup = (WebView) pages.findViewById(R.id.Button_Ads_Popup);
		WebView slide = (WebView) pages.findViewById(R.id.Button_Ads_Popup_Slide);
		assertEquals(LINKS + "popup/" + pkg, shadowOf(popup).getLastLoadedUrl());
		assertEquals(LINKS + "slider/" + pkg, shadowOf(slide).getLastLoadedUrl());
		// An AD link is taken over in both pages, and each opens a dialog with an OK button; that
		// dialog is dismissed before the next page is tried.
		for (WebView page : new WebView[] { popup, slide }) {
			assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AD));
			assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK) != null);
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	/**
	 * Each call that shows a heart adds two children, the heart layout and its X button, so half
	 * the child count is the number shown. Forty calls at about one in two give about 20, and the
	 * 8 to 32 window keeps this random test from failing by chance.
	 */
	@Test
	public void heartAdsShowOnAboutHalfTheCallsWithAnXThatHidesThem() {
		MainActivity main = Flow.main();
		RelativeLayout layout = new RelativeLayout(main);
		for (int call = 0; call < 40; call++) {
			MainActivity.my_Ads_Service.Heart_Ads(main, layout);
		}
		int shown = layout.getChildCount() / 2;
		assertTrue("shown " + shown, shown >= 8 && shown <= 32);
		// Children 0 and 1 are the first heart and its X; the X hides both.
		RelativeLayout heart = (RelativeLayout) layout.getChildAt(0);
		WebView page = (WebView) heart.getChildAt(0);
		Button x = (Button) layout.getChildAt(1);
		assertEquals(LINKS + "heart/" + pkg, shadowOf(page).getLastLoadedUrl());
		assertEquals("X", x.getText().toString());
		x.performClick();
		assertEquals(View.GONE, heart.getVisibility());
		assertEquals(View.GONE, x.getVisibility());
		// An ad tapped in the next heart opens the download popup and hides that heart.
		heart = (RelativeLayout) layout.getChildAt(2);
		page = (WebView) heart.getChildAt(0);
		// Unlike the button and slider pages, the heart page returns false for an AD link, yet it
		// still shows the popup and hides its own heart.
		assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AD));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, heart.getVisibility());
	}

	/**
	 * A link with a '*' but not in the AD form is taken over yet opens no dialog. For AD, the
	 * popup's title and icon come from the link. The icon arrives later, so the loop sleeps 50 ms
	 * and idles the main looper 250 ms up to 100 times, until pixel (100, 100) matches dial3.
	 */
	@Test
	public void anAdLinkOpensTheDownloadPopup() throws Exception {
		MyWallpaperSettings settings = Flow.settings();
		WebView slider = (WebView) ((RelativeLayout) settings.findViewById(R.id.Start_Ads)).getChildAt(0);
		assertTrue(shadowOf(slider).getWebViewClient().shouldOverrideUrlLoading(slider, LINKS + "two*parts"));
		assertNull(ShadowDialog.getLatestDialog());

		Dialog popup = tapAd(slider);
		assertEquals("Do You Want To Download '' Cool Game '' ?", ((TextView) popup.findViewById(R.id.text)).getText().toString());
		ImageView icon = (ImageView) popup.findViewById(R.id.image);
		int dial = BitmapFactory.decodeResource(context.getResources(), R.drawable.dial3).getPixel(100, 100);
		for (int wait = 0; wait < 100 && !(icon.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(100, 100) == dial); wait++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertEquals(dial, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(100, 100));

		// Share starts a chooser that wraps a share intent with the game's name as subject and its
		// https store link in the text, and it closes the popup.
		popup.findViewById(R.id.dialogButtonShare).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Cool Game", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.example.game"));
		assertFalse(popup.isShowing());

		// Cancel closes the popup and starts nothing.
		popup = tapAd(slider);
		popup.findViewById(R.id.dialogButtonCancel).performClick();
		assertFalse(popup.isShowing());
		assertNull(shadowOf(settings).getNextStartedActivity());

		// OK starts the https store page once webStoreOnly makes that page the only handled start.
		String store = "https://play.google.com/store/apps/details?id=com.example.game";
		Flow.webStoreOnly(store);
		tapAd(slider).findViewById(R.id.dialogButtonOK).performClick();
		assertEquals(store, shadowOf(settings).getNextStartedActivity().getDataString());
	}

	/**
	 * Each AD tap is taken over and leaves the slider's last URL at its own link, so the page
	 * itself never navigates; the newest dialog is the popup.
	 */
	private Dialog tapAd(WebView page) {
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AD));
		assertEquals(LINKS + "slider/" + pkg, shadowOf(page).getLastLoadedUrl());
		return ShadowDialog.getLatestDialog();
	}
}
