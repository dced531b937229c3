/*
 * Shows an exit screen with three buttons and a web view that loads a stored address prefix from
 * MituPref.getexit1 followed by this app's package name. onCreate wires the buttons through
 * Onclick, then sets up the web view so "market" links open a store app or fall back to the web
 * store. The view is hidden when the loaded page's title signals an error.
 */
package com.belvalio.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.google.android.gms.R;

public class Exit extends  Activity{
	Button Yes,Rate,No;
	Context mContext	= this;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit);

		Yes=(Button) findViewById(R.id.Yes);
		Rate=(Button) findViewById(R.id.Rate);
		No=(Button) findViewById(R.id.No);

		// Onclick must run after the three findViewById calls, since its listeners dereference
		// Yes, Rate and No.
		Onclick();

		final WebView  wv1 = (WebView) findViewById(R.id.webview);
		wv1.getSettings().setAppCacheEnabled(false);
		// With caching off, each opening of this screen fetches the page again.
		wv1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE );
		wv1.getSettings().setLoadsImagesAutomatically(true);
		wv1.getSettings().setJavaScriptEnabled(true); 
		// An alpha of 0 makes the web view's background fully transparent over the layout.
		wv1.setBackgroundColor(0x00ffffff);
		wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


			wv1.loadUrl(MituPref.getexit1(mContext)+ mContext.getPackageName());	

		wv1.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				
				// Returning false lets the web view load non-market URLs itself; true means the
				// link was handled here.
				boolean handled = false;
				if (Uri.parse(url).getScheme().equals("market")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						view.getContext().startActivity(intent);
						handled = true;
					} catch (android.content.ActivityNotFoundException e) {
						Uri uri = Uri.parse(url);
						view.loadUrl("http://play.google.com/store/apps/"
								+ uri.getHost() + "?" + uri.getQuery());
						handled = true;
					}
				}
				return handled;
			}

			@SuppressLint("DefaultLocale")
			@Override
			public void onPageFinished(WebView view, String url) {
				// Any match hides the view without removing it, so it keeps its space in the
				// layout. The later checks compare lowercased titles, so "ERROR" and "Null" also
				// match.
				if (view.getTitle().equals("Default Web Site Page")) {
					wv1.setVisibility(View.INVISIBLE);
				} else if (view.getTitle().equals("Not Found")) {
					wv1.setVisibility(View.INVISIBLE);
				} else if (view.getTitle().equals("404 Not Found")) {
					wv1.setVisibility(View.INVISIBLE);
				} else if (view.getTitle().toLowerCase().indexOf("ERROE".toLowerCase()) != -1) {
					wv1.setVisibility(View.INVISIBLE);
				} else if (view.getTitle().toLowerCase().indexOf("Error".toLowerCase()) != -1) {
					wv1.setVisibility(View.INVISIBLE);
				} else if (view.getTitle().toLowerCase().indexOf("error".toLowerCase()) != -1) {
					wv1.setVisibility(View.INVISIBLE);
				} else if (view.getTitle().toLowerCase().indexOf("Null".toLowerCase()) != -1) {
					wv1.setVisibility(View.INVISIBLE);
				} else if (view.getTitle().toLowerCase().indexOf("null".toLowerCase()) != -1) {
					wv1.setVisibility(View.INVISIBLE);
				} else if (view.getTitle().toLowerCase().indexOf("NULL".toLowerCase()) != -1) {
					wv1.setVisibility(View.INVISIBLE);
				}
			}
			
			
		});
	
		
	}
	private void Onclick() {

		Yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moving the whole task to the background first means the user leaves the app
				// instead of returning to an earlier screen.
				moveTaskToBack(true);
				finish();
			}
		});

		Rate.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// These flags keep the store out of this task's back stack and open it as a
				// separate task or document.
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id="
									+ mContext.getPackageName())));
				}
			}
		});

		No.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes this screen, returning to whatever activity lies below it.
				finish();	
			}
		});

	}

}
