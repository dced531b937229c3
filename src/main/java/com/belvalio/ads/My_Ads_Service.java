/*
 * Places remote promotional pages into a host's RelativeLayout and turns taps inside them into an
 * install prompt for another app. The constructor records the host's matching launcher activity,
 * fills any link slot in MituPref still holding "0", and copies three of those links into fields.
 * Each ad WebView loads one of these links with the host package name appended. Taps on links
 * inside the pages are intercepted, and the URL is split on '*' into a package, a display name and
 * an icon address for Ads_Popup_Menu. Back_Function chooses between the Exit activity when a
 * network is up and a local exit confirmation otherwise.
 */
package com.belvalio.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.R;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class My_Ads_Service {

	/**
	 * Package_Name is the host package passed to the constructor and is appended to every ad URL.
	 * The three Link_ fields are copied from MituPref at the end of the constructor and are not
	 * reread afterwards.
	 */
	String Package_Name = "", Link_Bottom_Slider="", Link_For_Popup="", Link_For_Heart="";
	Context mContext;
	RelativeLayout Slider_Layout;
	ConnectivityManager connec;
	/**
	 * Main_Url, Package, App_Name and App_Icon are overwritten by every intercepted tap in any of
	 * the WebViews, so they only hold the values from the most recent tap.
	 */
	String Main_Url="";
	String Package="";
	String App_Name="";
	String App_Icon="";
	
	@SuppressLint("DefaultLocale")
	public My_Ads_Service(final Context mcontext, String Package) {

		// mContext is kept for the rest of the constructor; the ad methods use the Context passed
		// to each call instead.
		mContext = mcontext;
		this.Package_Name = Package;

		// ------------- Start Get Here Class Name (ACTIVITY NAME) -------------

		connec = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Lists the launcher activities, sorted by their display labels, and stores any whose
		// class name contains the package name, ignoring case. setpack is called once per match,
		// so when several activities match, the last one in label order is the one left stored.
		PackageManager pm = mContext.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> appList = pm.queryIntentActivities(mainIntent, 0);
		Collections.sort(appList, new ResolveInfo.DisplayNameComparator(pm));
		for (ResolveInfo temp : appList) {
			if (temp.activityInfo.name.toLowerCase().indexOf(Package_Name.toLowerCase()) != -1) {
				MituPref.setpack(mContext, temp.activityInfo.name);

			}
		}
		// ------------- End Get Here Class Name (ACTIVITY NAME) -------------
		
		if (MituPref.getexit1(mContext).equals("0") || MituPref.getbottom_slider1(mContext).equals("0") 
				|| MituPref.getfor_popup1(mContext).equals("0") || MituPref.getfor_heart1(mContext).equals("0")) {

			// Runs only when at least one of the four slots still reads "0"; Main_Process then
			// fills just those slots.
			Main_Process(mContext);

		}
		
		// These reads come after Main_Process on purpose, so the fields receive the filled values
		// rather than the "0" placeholder.
		Link_Bottom_Slider=MituPref.getbottom_slider1(mContext);
		Link_For_Popup=MituPref.getfor_popup1(mContext);
		Link_For_Heart=MituPref.getfor_heart1(mContext);
	}
	
	/**
	 * Each of the four slots is checked and filled on its own, so slots that already hold a value
	 * are never rewritten. A value is produced by passing the stored constant through Decode three
	 * times in a row.
	 */
	public void Main_Process(Context context) {

		if (MituPref.getexit1(context).equals("0")) {
			MituPref.setexit1(context, Decode(Decode(Decode(MituPref.EXIT))));
		}
		if (MituPref.getbottom_slider1(context).equals("0")) {
			MituPref.setbottom_slider1(context, Decode(Decode(Decode(MituPref.Bottom_Slider))));
		}
		if (MituPref.getfor_popup1(context).equals("0")) {
			MituPref.setfor_popup1(context, Decode(Decode(Decode(MituPref.For_Popup))));
		}
		if (MituPref.getfor_heart1(context).equals("0")) {
			MituPref.setfor_heart1(context, Decode(Decode(Decode(MituPref.For_Heart))));
		}
	}
	
	// A type the device lacks, such as mobile on a Wi-Fi-only tablet, counts as disconnected.
	NetworkInfo.State Network_State(int type) {
		NetworkInfo info = connec.getNetworkInfo(type);
		return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void Enter_Ads(final Context context, RelativeLayout relativeLayout) {

		// A network counts as usable when mobile or Wi-Fi is CONNECTED or CONNECTING. In every
		// other state the method adds nothing to the layout.
		if (Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING 
				|| Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
			// The caller's layout is kept in a field so that later code can reach the view holding
			// the slider.
			Slider_Layout = relativeLayout;
			
			// Uses no cache and enables JavaScript, so the slider is fetched fresh each time and
			// can run scripts. The background is fully transparent because the alpha byte is zero.
			final WebView wv1 = new WebView(context);

			wv1.getSettings().setAppCacheEnabled(false);
			wv1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			wv1.getSettings().setLoadsImagesAutomatically(true);
			wv1.getSettings().setJavaScriptEnabled(true);
			wv1.setBackgroundColor(0x00FFFFFF);
			wv1.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
			wv1.loadUrl(Link_Bottom_Slider+Package_Name);
			Slider_Layout.addView(wv1);
			
			wv1.setWebViewClient(new WebViewClient() {

				// Every navigation is consumed, because both paths return true. A URL with fewer
				// than three '*' separated parts is dropped silently, and parts after the third
				// are ignored.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					
					Main_Url=url;

					String[] parts = Main_Url.split("\\*");
					if (parts.length < 3) {
						return true;
					}
					Package = parts[0];
					App_Name=  parts[1]; 
					App_Icon=  parts[2]; 
					Package=Package.replace("http://adserver.example/AppMonetise/" , "");
					App_Name=App_Name.replace("#" , " ");
					
					Ads_Popup_Menu(Package,App_Name,App_Icon,context);
					
					// Reloads the original slider URL after the popup opens, so the WebView
					// returns to the ad list instead of showing the tapped page.
					wv1.loadUrl(Link_Bottom_Slider+Package_Name);
					return true;
				}

				@SuppressLint("DefaultLocale")
				public void onPageFinished(WebView view, String url) {

					// Hides the slider when the page title marks a failed load. Because the title
					// is lowercased before the substring checks, the three "error" branches match
					// the same titles, and so do the three "null" branches. The "404 Not Found"
					// case also shows a toast.
					if (view.getTitle().equals("Default Web Site Page")) {
						wv1.setVisibility(View.INVISIBLE);
					} else if (view.getTitle().equals("Not Found")) {
						wv1.setVisibility(View.INVISIBLE);
					} else if (view.getTitle().equals("404 Not Found")) {
						Toast.makeText(context, "aaa", Toast.LENGTH_LONG).show();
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

			

		} else if (Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
		}
	}

	/**
	 * Builds a fresh dialog each time it is called, using the ads_popup layout. Its three buttons
	 * all end by dismissing the dialog.
	 */
	private void Ads_Popup_Menu(final String Package,final String App_Name,final String App_Icon, final Context context) {
		
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		dialog.setContentView(R.layout.ads_popup);

		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("Do You Want To Download '' " + App_Name + " '' ?");

		ImageView image = (ImageView) dialog.findViewById(R.id.image);
		// The bundled drawable stays in place until Picasso finishes loading App_Icon into the
		// same ImageView, and remains if that load fails.
		image.setImageResource(R.drawable.bb_press);
		Picasso.with(context).load(App_Icon).into(image);

		Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
		Button dialogButtonShare = (Button) dialog.findViewById(R.id.dialogButtonShare);
		Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
		
		dialogButtonOK.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				try {
					// Tries the market: scheme first. If no activity handles it, the catch opens
					// the web store page for the same package id.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Package)));
				} catch (android.content.ActivityNotFoundException anfe) {
					context.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=" + Package)));
				}
				dialog.dismiss();
			}
		});
		
		dialogButtonShare.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Any exception thrown while building or starting the share chooser is swallowed.
				// The dialog is dismissed either way.
				try {
				    Intent i = new Intent(Intent.ACTION_SEND);
				    i.setType("text/plain");
				    i.putExtra(Intent.EXTRA_SUBJECT, App_Name);
				    String sAux = "\nAwesome And So Much Entertaining Application Or Live Wallpaper\n\n";
				    sAux = sAux + "https://play.google.com/store/apps/details?id="+ Package + " \n\n";
				    i.putExtra(Intent.EXTRA_TEXT, sAux);
				    context.startActivity(Intent.createChooser(i, "choose one"));
				} catch(Exception e) { }
				dialog.dismiss();
			}
		});
		
		dialogButtonCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	
	}
	
	/**
	 * Adds a blinking "Tap" button to the caller's layout, but only when a network is usable. Each
	 * tap inflates a new dialog holding two WebViews: the popup link and the bottom slider link.
	 */
	public void Button_Ads(final Context  context,RelativeLayout relativeLayout) {

		if (Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING 
				|| Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {

			Button btnTag = new Button(context);
	        btnTag.setText("Tap");
	        btnTag.setTextColor(Color.WHITE);
	        btnTag.setTypeface(null, Typeface.BOLD);
	        btnTag.setBackgroundResource(R.drawable.plus);
	        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	        LayoutParams parameter = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        // The left margin is 80% of the screen width and the top margin is half the height.
	        // For a 1080x1920 screen that gives left 864 and top 960.
	        parameter.setMargins((int)(metrics.widthPixels/1.25),(int)(metrics.heightPixels/2.0), 0, 0);
	        btnTag.setLayoutParams(parameter);
	        Animation animShake = AnimationUtils.loadAnimation(context.getApplicationContext(),R.anim.blink);
	        btnTag.startAnimation(animShake);
			relativeLayout.addView(btnTag);
	        
			btnTag.setOnClickListener(new View.OnClickListener() {
	        	
	        	@SuppressLint("SetJavaScriptEnabled")
	 			public void onClick(View view) {
	        		
	        		final Dialog dialog = new Dialog(context);
	        		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	        		dialog.setContentView(R.layout.button_ads_popup);
	        		
	        		final WebView Button_Ads_Popup = (WebView) dialog.findViewById(R.id.Button_Ads_Popup);
	        		final WebView Button_Ads_Popup_Slide = (WebView) dialog.findViewById(R.id.Button_Ads_Popup_Slide);
	        		
	        		Button_Ads_Popup.getSettings().setAppCacheEnabled(false);
	    			Button_Ads_Popup.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	    			Button_Ads_Popup.getSettings().setLoadsImagesAutomatically(true);
	    			Button_Ads_Popup.getSettings().setJavaScriptEnabled(true);
	    			Button_Ads_Popup.setBackgroundColor(0x00FFFFFF);
	    			Button_Ads_Popup.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	    			// This client follows the same pattern as the slider in Enter_Ads: it parses
	    			// the tapped URL, opens the install popup, reloads Link_For_Popup, and hides
	    			// itself on error titles.
	    			Button_Ads_Popup.loadUrl(Link_For_Popup+Package_Name);
	    			
	    			Button_Ads_Popup.setWebViewClient(new WebViewClient() {

	    				public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    					
	    					Main_Url=url;

	    					String[] parts = Main_Url.split("\\*");
	    					if (parts.length < 3) {
	    						return true;
	    					}
	    					Package = parts[0];
	    					App_Name=  parts[1]; 
	    					App_Icon=  parts[2]; 
	    					Package=Package.replace("http://adserver.example/AppMonetise/" , "");
	    					App_Name=App_Name.replace("#" , " ");
	    					
	    					Ads_Popup_Menu(Package,App_Name,App_Icon,context);
	    					
	    					Button_Ads_Popup.loadUrl(Link_For_Popup+Package_Name);
	    					
	    					return true;
	    				}

	    				@SuppressLint("DefaultLocale")
	    				public void onPageFinished(WebView view, String url) {

	    					if (view.getTitle().equals("Default Web Site Page")) {
	    						Button_Ads_Popup.setVisibility(View.INVISIBLE);
	    					} else if (view.getTitle().equals("Not Found")) {
	    						Button_Ads_Popup.setVisibility(View.INVISIBLE);
	    					} else if (view.getTitle().equals("404 Not Found")) {
	    						Toast.makeText(context, "aaa", Toast.LENGTH_LONG).show();
	    						Button_Ads_Popup.setVisibility(View.INVISIBLE);
	    					} else if (view.getTitle().toLowerCase().indexOf("ERROE".toLowerCase()) != -1) {
	    						Button_Ads_Popup.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("Error".toLowerCase()) != -1) {
	    						Button_Ads_Popup.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("error".toLowerCase()) != -1) {
	    						Button_Ads_Popup.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("Null".toLowerCase()) != -1) {
	    						Button_Ads_Popup.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("null".toLowerCase()) != -1) {
	    						Button_Ads_Popup.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("NULL".toLowerCase()) != -1) {
	    						Button_Ads_Popup.setVisibility(View.INVISIBLE);

	    					}
	    				}
	    			});
	    			
	    			// The second WebView loads the same slider link as Enter_Ads and uses the same
	    			// client logic.
	    			Button_Ads_Popup_Slide.getSettings().setAppCacheEnabled(false);
	    			Button_Ads_Popup_Slide.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	    			Button_Ads_Popup_Slide.getSettings().setLoadsImagesAutomatically(true);
	    			Button_Ads_Popup_Slide.getSettings().setJavaScriptEnabled(true);
	    			Button_Ads_Popup_Slide.setBackgroundColor(0x00FFFFFF);
	    			Button_Ads_Popup_Slide.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	    			Button_Ads_Popup_Slide.loadUrl(Link_Bottom_Slider+Package_Name);
	    			
	    			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	        		// The cast requires the button_ads_popup layout to give this WebView
	        		// margin-capable layout params. Integer division sets the side margins to 1/28
	        		// of the width and the bottom margin to 1/6 of the height, so a 1080x1920
	        		// screen gives 38 on each side and 320 at the bottom.
	        		MarginLayoutParams p = (MarginLayoutParams) Button_Ads_Popup_Slide.getLayoutParams();
	        		p.leftMargin = metrics.widthPixels / 28; 
	        		p.rightMargin = metrics.widthPixels / 28; 
	        		p.bottomMargin = metrics.heightPixels / 6;
	        		Button_Ads_Popup_Slide.setLayoutParams(p); 
	    			
	    			Button_Ads_Popup_Slide.setWebViewClient(new WebViewClient() {

	    				public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    					
	    					Main_Url=url;

	    					String[] parts = Main_Url.split("\\*");
	    					if (parts.length < 3) {
	    						return true;
	    					}
	    					Package = parts[0];
	    					App_Name=  parts[1]; 
	    					App_Icon=  parts[2]; 
	    					Package=Package.replace("http://adserver.example/AppMonetise/" , "");
	    					App_Name=App_Name.replace("#" , " ");
	    					
	    					Ads_Popup_Menu(Package,App_Name,App_Icon,context);
	    					
	    					Button_Ads_Popup_Slide.loadUrl(Link_Bottom_Slider+Package_Name);
	    					return true;
	    				}

	    				@SuppressLint("DefaultLocale")
	    				public void onPageFinished(WebView view, String url) {

	    					if (view.getTitle().equals("Default Web Site Page")) {
	    						Button_Ads_Popup_Slide.setVisibility(View.INVISIBLE);
	    					} else if (view.getTitle().equals("Not Found")) {
	    						Button_Ads_Popup_Slide.setVisibility(View.INVISIBLE);
	    					} else if (view.getTitle().equals("404 Not Found")) {
	    						Toast.makeText(context, "aaa", Toast.LENGTH_LONG).show();
	    						Button_Ads_Popup_Slide.setVisibility(View.INVISIBLE);
	    					} else if (view.getTitle().toLowerCase().indexOf("ERROE".toLowerCase()) != -1) {
	    						Button_Ads_Popup_Slide.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("Error".toLowerCase()) != -1) {
	    						Button_Ads_Popup_Slide.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("error".toLowerCase()) != -1) {
	    						Button_Ads_Popup_Slide.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("Null".toLowerCase()) != -1) {
	    						Button_Ads_Popup_Slide.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("null".toLowerCase()) != -1) {
	    						Button_Ads_Popup_Slide.setVisibility(View.INVISIBLE);

	    					} else if (view.getTitle().toLowerCase().indexOf("NULL".toLowerCase()) != -1) {
	    						Button_Ads_Popup_Slide.setVisibility(View.INVISIBLE);

	    					}
	    				}

	    			});
	    			
	    			// The dialog opens right away, before either WebView has finished loading.
	    			dialog.show();
	        		
	        	}
	        });
	        
		} else if (Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
		}
	
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void Heart_Ads(final Context context, RelativeLayout relativeLayout) { 
		Random random = new Random();
		if (Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING 
				|| Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {

			// Roll is uniform over 1..10 and the overlay appears only on the five odd values, so
			// each call shows it with probability one half.
			int Roll=random.nextInt(10) + 1;

			if(Roll==1 || Roll==3 || Roll==5 || Roll==7 || Roll==9){
				// The wrapper layout centres the WebView. The X button is added straight to the
				// caller's layout, so it must be hidden separately from the wrapper.
				final RelativeLayout layout = new RelativeLayout(context);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				
				final WebView Heart=new WebView(context);
				final Button btnX = new Button(context);
				
				Heart.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				Heart.getSettings().setLoadsImagesAutomatically(true);
				Heart.getSettings().setJavaScriptEnabled(true);
				Heart.setBackgroundColor(0x00FFFFFF);
				Heart.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
				Heart.loadUrl(Link_For_Heart+Package_Name);
				Heart.setVerticalScrollBarEnabled(false);
				Heart.setHorizontalScrollBarEnabled(false);
				// 0.80 leaves the overlay slightly see-through.
				Heart.setAlpha(0.80f); //alpha is 1.0 - 0.0 for transparency
				
				Heart.setWebViewClient(new WebViewClient() {

					// Unlike the other clients, this one hides the overlay after opening the
					// popup. It returns false, so for URLs with three or more parts the WebView
					// goes on to load the tapped URL while it is hidden.
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						
						Main_Url=url;

						String[] parts = Main_Url.split("\\*");
						if (parts.length < 3) {
							return true;
						}
						Package = parts[0];
						App_Name=  parts[1]; 
						App_Icon=  parts[2]; 
						Package=Package.replace("http://adserver.example/AppMonetise/" , "");
						App_Name=App_Name.replace("#" , " ");
						
						Ads_Popup_Menu(Package,App_Name,App_Icon,context);
						
						layout.setVisibility(View.GONE);
						Heart.setVisibility(View.GONE);
						btnX.setVisibility(View.GONE);
						return false;
					}

					@SuppressLint("DefaultLocale")
					public void onPageFinished(WebView view, String url) {

						// Any failure title hides the wrapper, the WebView and the X button. In
						// the "Not Found" case the WebView is only made invisible, but its wrapper
						// is GONE, so nothing stays on screen.
						if (view.getTitle().equals("Default Web Site Page")) {
							layout.setVisibility(View.GONE);
							Heart.setVisibility(View.GONE);
							btnX.setVisibility(View.GONE);
						} else if (view.getTitle().equals("Not Found")) {
							layout.setVisibility(View.GONE);
							Heart.setVisibility(View.INVISIBLE);
							btnX.setVisibility(View.GONE);
						} else if (view.getTitle().equals("404 Not Found")) {
							layout.setVisibility(View.GONE);
							Heart.setVisibility(View.GONE);
							btnX.setVisibility(View.GONE);
						} else if (view.getTitle().toLowerCase().indexOf("ERROE".toLowerCase()) != -1) {
							layout.setVisibility(View.GONE);
							Heart.setVisibility(View.GONE);
							btnX.setVisibility(View.GONE);
						} else if (view.getTitle().toLowerCase().indexOf("Error".toLowerCase()) != -1) {
							layout.setVisibility(View.GONE);
							Heart.setVisibility(View.GONE);
							btnX.setVisibility(View.GONE);
						} else if (view.getTitle().toLowerCase().indexOf("error".toLowerCase()) != -1) {
							layout.setVisibility(View.GONE);
							Heart.setVisibility(View.GONE);
							btnX.setVisibility(View.GONE);
						} else if (view.getTitle().toLowerCase().indexOf("Null".toLowerCase()) != -1) {
							layout.setVisibility(View.GONE);
							Heart.setVisibility(View.GONE);
							btnX.setVisibility(View.GONE);
						} else if (view.getTitle().toLowerCase().indexOf("null".toLowerCase()) != -1) {
							layout.setVisibility(View.GONE);
							Heart.setVisibility(View.GONE);
							btnX.setVisibility(View.GONE);
						} else if (view.getTitle().toLowerCase().indexOf("NULL".toLowerCase()) != -1) {
							layout.setVisibility(View.GONE);
							Heart.setVisibility(View.GONE);
							btnX.setVisibility(View.GONE);
						}
					}

				});
				
				Heart.setLayoutParams(params);
				layout.setGravity(Gravity.CENTER);
				layout.addView(Heart);
				relativeLayout.addView(layout);
				
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();

				btnX.setText("X");
				btnX.setTextColor(Color.WHITE);
				// setTextSize with a single argument is read in sp, so a 1080-pixel-wide screen
				// asks for 36sp.
				btnX.setTextSize(metrics.widthPixels / 30);
				btnX.setTypeface(null, Typeface.BOLD);
				btnX.setBackgroundResource(R.drawable.plus);
				LayoutParams parameter = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				// Places the X near the top right: for 1080x1920 the left margin is 800 and the
				// top margin is 96.
				parameter.setMargins((int) (metrics.widthPixels / 1.35), metrics.heightPixels / 20, 0, 0);
				btnX.setLayoutParams(parameter);
				relativeLayout.addView(btnX);
				
				btnX.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						// Closing only hides the three views and leaves them attached to the
						// layout. A later call to Heart_Ads adds new views rather than reusing
						// these.
						layout.setVisibility(View.GONE);
						Heart.setVisibility(View.GONE);
						btnX.setVisibility(View.GONE);
					}
				});
				
			}
			
		} else if (Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
		}

	}

	/**
	 * Returns true only after starting the Exit activity on a usable network. It returns false
	 * both when the local exit dialog is shown and when neither network counts as usable or
	 * DISCONNECTED, for example while disconnecting. In that last case nothing is shown.
	 */
	public final boolean Back_Function(Context context, String app_name) {
		if (Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING 
				|| Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {

			Intent intent = new Intent(context, Exit.class);
			context.startActivity(intent);
			return true;

		} else if (Network_State(ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || Network_State(ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {

			// Concatenating with "" turns a null app_name into the text "null" instead of passing
			// null.
			Exitdialog_message("" + app_name, context);
			return false;
		}
		return false;
	}
	
	/**
	 * The Yes handler casts the context to Activity, so this must be called with an Activity
	 * context for Yes to work.
	 */
	public void Exitdialog_message(String message, final Context context) {

		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle("Do You Want To Exit ?");
		alertDialog.setMessage(message);
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();

				((Activity) context).moveTaskToBack(true);
				((Activity) context).finish();

				return;
			}
		});

		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});

		alertDialog.show();
	}
	
	/**
	 * Returns the result of Tarimachodaycheahya.DL called with the MituPref.raju key, or "" if it
	 * throws. When Main_Process chains three calls and an earlier one fails, the later ones
	 * receive "" as input.
	 */
	public String Decode(String txt) {

		String decoded = "";
		try {
			decoded = Tarimachodaycheahya.DL(MituPref.raju, txt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decoded;
	}

}
