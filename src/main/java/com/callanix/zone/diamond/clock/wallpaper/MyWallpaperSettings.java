/*
 * Builds the wallpaper settings menu: it sets a borderless screen, places ads in the Start_Ads
 * layout, shows a background picture decoded from a stored string, then sizes eight buttons and
 * attaches their click handlers. Most buttons play a short animation and open another screen. The
 * size button instead opens a slider dialog that writes back through CommomPref, and the rate
 * button opens the app's store page. Pressing back runs an interstitial ad call before the screen
 * closes.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

public class MyWallpaperSettings extends Activity {

	/**
	 * Widget fills these from the settings layout, and they stay null until then, so nothing may
	 * use them earlier.
	 */
	Button Btn_Clock_Size, Btn_Clock_Dial, Btn_Clock_Number, Btn_Clock_Hends,
			Btn_Clock_Glass, Btn_Clock_Wall, Btn_Left_Right, Btn_Rate_Us;

	/**
	 * Loaded once in onCreate and shared by all buttons. The left animation plays on the dial,
	 * number, hands, glass and wall buttons, and the right one on the size, animation and rate
	 * buttons.
	 */
	Animation animq_left, animq_right;
	/**
	 * The field initialiser runs during construction, so this holds the activity itself and serves
	 * as the Context everywhere, including inside the anonymous listeners.
	 */
	Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features that are
		// requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);

		RelativeLayout Start_Ads = (RelativeLayout) findViewById(R.id.Start_Ads);
		MainActivity.my_Ads_Service.Enter_Ads(mContext, Start_Ads);

		animq_left = AnimationUtils.loadAnimation(this, R.anim.forbutton);
		animq_right = AnimationUtils.loadAnimation(this,
				R.anim.forbutton_reverse);

		// CENTER_CROP fills the view while keeping the bitmap's aspect ratio, and it crops
		// whatever overflows.
		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView
				.setImageDrawable(new BitmapDrawable(
						getResources(),
						CommomPref
								.StringToBitMap(CommomPref
										.getback_image_string(mContext))));
		// Order matters: Widget assigns the button fields that OnClick then dereferences, so
		// swapping the two calls would throw a NullPointerException.
		Widget();

		OnClick();
	}

	private void OnClick() {
		Btn_Clock_Size.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Btn_Clock_Size.startAnimation(animq_right);
				final Dialog d = new Dialog(MyWallpaperSettings.this);
				d.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The transparent window background lets the clocksize layout show without the
				// default dialog frame.
				d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				d.setContentView(R.layout.clocksize);
				SeekBar Clock_Size_SeekBar = (SeekBar) d
						.findViewById(R.id.Clock_Size_SeekBar);
				int Progress_Value = CommomPref.getclock_size(mContext);
				// The slider runs from 0 to half the stored width value, so 1080 gives a max of
				// 540. A stored size above that is shown at 540, because setProgress clamps to the
				// range.
				Clock_Size_SeekBar.setMax(CommomPref.getsize_width(mContext) / 2);
				Clock_Size_SeekBar.setProgress(Progress_Value);
				Clock_Size_SeekBar
						.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
							// Starts at the stored size, so a touch with no movement saves that
							// same value back.
							int progressChanged = Progress_Value;

							public void onProgressChanged(SeekBar seekBar,
									int progress, boolean fromUser) {
								progressChanged = progress;
							}

							public void onStartTrackingTouch(SeekBar seekBar) {
							}

							// Saving only when the finger lifts writes one preference per drag
							// rather than one per progress step.
							public void onStopTrackingTouch(SeekBar seekBar) {
								CommomPref
										.setclock_size(mContext, progressChanged);
							}
						});
				d.setCancelable(true);
				d.show();
			}
		});

		Btn_Clock_Dial.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Btn_Clock_Dial.startAnimation(animq_left);

				startActivity(new Intent(MyWallpaperSettings.this,
						Clock_Dial.class));
			}
		});

		Btn_Clock_Number.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Btn_Clock_Number.startAnimation(animq_left);

				startActivity(new Intent(MyWallpaperSettings.this,
						Clock_Number.class));
			}
		});

		Btn_Clock_Hends.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Btn_Clock_Hends.startAnimation(animq_left);

				startActivity(new Intent(MyWallpaperSettings.this,
						Clock_Hends.class));
			}
		});

		Btn_Clock_Glass.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Btn_Clock_Glass.startAnimation(animq_left);

				startActivity(new Intent(MyWallpaperSettings.this,
						Clock_Glass.class));
			}
		});

		Btn_Clock_Wall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Btn_Clock_Wall.startAnimation(animq_left);

				startActivity(new Intent(MyWallpaperSettings.this,
						Clock_Wallpaper.class));
			}
		});
		Btn_Left_Right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Btn_Left_Right.startAnimation(animq_right);

				startActivity(new Intent(MyWallpaperSettings.this,
						Wallpaper_Animation.class));
			}
		});
		Btn_Rate_Us.setOnClickListener(new OnClickListener() {
			// The suppression covers FLAG_ACTIVITY_NEW_DOCUMENT, a constant added in API 21.
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View arg0) {
				Btn_Rate_Us.startAnimation(animq_right);
				Uri uri = Uri.parse("market://details?id="
						+ mContext.getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// NO_HISTORY keeps the store screen off the back stack once the user leaves it,
				// and MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
						| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ mContext.getPackageName())));
				}
			}
		});
	}

	private void Widget() {
		Btn_Clock_Size = (Button) findViewById(R.id.Btn_Clock_Size);
		// Each button's width is the stored width value divided by its own divisor, and every
		// height is that value divided by 9 with integer division. With 1080, this button is 600
		// by 120. The cast truncates the double result, so Clock_Dial gets 469 from 469.56.
		Btn_Clock_Size.getLayoutParams().width = (int) (CommomPref
				.getsize_width(mContext) / 1.8);
		Btn_Clock_Size.getLayoutParams().height = CommomPref
				.getsize_width(mContext) / 9;

		Btn_Clock_Dial = (Button) findViewById(R.id.Btn_Clock_Dial);
		Btn_Clock_Dial.getLayoutParams().width = (int) (CommomPref
				.getsize_width(mContext) / 2.3);
		Btn_Clock_Dial.getLayoutParams().height = CommomPref
				.getsize_width(mContext) / 9;

		Btn_Clock_Number = (Button) findViewById(R.id.Btn_Clock_Number);
		Btn_Clock_Number.getLayoutParams().width = (int) (CommomPref
				.getsize_width(mContext) / 1.8);
		Btn_Clock_Number.getLayoutParams().height = CommomPref
				.getsize_width(mContext) / 9;

		Btn_Clock_Hends = (Button) findViewById(R.id.Btn_Clock_Hends);
		Btn_Clock_Hends.getLayoutParams().width = (int) (CommomPref
				.getsize_width(mContext) / 1.5);
		Btn_Clock_Hends.getLayoutParams().height = CommomPref
				.getsize_width(mContext) / 9;

		Btn_Clock_Glass = (Button) findViewById(R.id.Btn_Clock_Glass);
		// Integer division here, so an odd width loses its remainder: 1081 gives 540.
		Btn_Clock_Glass.getLayoutParams().width = CommomPref
				.getsize_width(mContext) / 2;
		Btn_Clock_Glass.getLayoutParams().height = CommomPref
				.getsize_width(mContext) / 9;

		Btn_Clock_Wall = (Button) findViewById(R.id.Btn_Clock_Wall);
		Btn_Clock_Wall.getLayoutParams().width = (int) (CommomPref
				.getsize_width(mContext) / 1.4);
		Btn_Clock_Wall.getLayoutParams().height = CommomPref
				.getsize_width(mContext) / 9;

		Btn_Left_Right = (Button) findViewById(R.id.Btn_Left_Right);
		Btn_Left_Right.getLayoutParams().width = (int) (CommomPref
				.getsize_width(mContext) / 1.5);
		Btn_Left_Right.getLayoutParams().height = CommomPref
				.getsize_width(mContext) / 9;

		Btn_Rate_Us = (Button) findViewById(R.id.Btn_Rate_Us);
		Btn_Rate_Us.getLayoutParams().width = (int) (CommomPref
				.getsize_width(mContext) / 2.5);
		Btn_Rate_Us.getLayoutParams().height = CommomPref
				.getsize_width(mContext) / 9;
	}

	@Override
	public void onBackPressed() {
		// Runs the ad call before super.onBackPressed, which finishes this activity.
		MainActivity.my_Ads.Intrestial(mContext);
		super.onBackPressed();
	}
}
