/*
 * Shows twelve wallpaper thumbnails and a falling-effect picker over a background decoded from a
 * stored string. Tapping a thumbnail saves its index, 0 to 11, through CommomPref.settemp1 and
 * opens SetWallpaperActivity_Only_Wallpaper. The falling-style button opens a dialog of eleven
 * previews, all drawn over the wallpaper chosen by gettemp1. Ten of them also load a raw resource
 * into a GifView. A tap on a preview saves its index, 0 to 10, through settemp2 and closes the
 * dialog. Widget must run before OnClick so that the views exist when the listeners are attached.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

public class Wallpaper_Animation extends Activity {
	Button Btn_Falling_Style;
	/**
	 * W1 to W12 stand for wallpaper indices 0 to 11 in order, matching the positions in
	 * Wallpapers.
	 */
	ImageView W1, W2, W3, W4, W5, W6, W7, W8, W9, W10, W11, W12;
	Animation animq_left, animq_right;
	/**
	 * Indexed by the value saved with settemp1. Entry i is the background used in the effect
	 * dialog after thumbnail W(i+1) was last tapped, so the array must keep twelve entries in this
	 * order.
	 */
	int[] Wallpapers = {
			R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4,
			R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8,
			R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12 };
	/**
	 * Lists R.raw.aa1 to aa10, the same resources the dialog's ten GifView previews load in index
	 * order, followed by R.raw.trans as an eleventh entry at index 10.
	 */
	int[] GF = {
			R.raw.aa1, R.raw.aa2, R.raw.aa3, R.raw.aa4, R.raw
			.aa5, R.raw.aa6, R.raw.aa7, R.raw.aa8, R.raw.aa9,
			R.raw.aa10, R.raw.trans };
	/**
	 * Holds the activity itself, and it is used as the Context inside all the anonymous listeners.
	 */
	Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.onlywapapers);
		animq_left = AnimationUtils.loadAnimation(this, R.anim.forbutton);
		animq_right = AnimationUtils.loadAnimation(this,
				R.anim.forbutton_reverse);

		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView
				.setImageDrawable(new BitmapDrawable(
						getResources(),
						CommomPref
								.StringToBitMap(CommomPref
										.getback_image_string(mContext))));

		// Called on every onCreate, before the views are wired, with the R.string.inter text as
		// its second argument.
		MainActivity.my_Ads.Itrestial_Ads_Compelsry(mContext,
				mContext.getResources().getString(R.string.inter));
		// Widget assigns the fields that OnClick dereferences, so this order cannot be swapped
		// without a NullPointerException.
		Widget();

		OnClick();
	}

	private void OnClick() {
		Btn_Falling_Style.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Btn_Falling_Style.startAnimation(animq_left);
				final Dialog dialog = new Dialog(Wallpaper_Animation.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The transparent background lets the gifs layout show without the default dialog
				// frame.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.gifs);
				dialog.setTitle("Select Falling Effect");

				GifView g1 = (GifView) dialog.findViewById(R.id.g1);
				GifView g2 = (GifView) dialog.findViewById(R.id.g2);
				GifView g3 = (GifView) dialog.findViewById(R.id.g3);
				GifView g4 = (GifView) dialog.findViewById(R.id.g4);
				GifView g5 = (GifView) dialog.findViewById(R.id.g5);
				GifView g6 = (GifView) dialog.findViewById(R.id.g6);
				GifView g7 = (GifView) dialog.findViewById(R.id.g7);
				GifView g8 = (GifView) dialog.findViewById(R.id.g8);
				GifView g9 = (GifView) dialog.findViewById(R.id.g9);
				GifView g10 = (GifView) dialog.findViewById(R.id.g10);
				ImageView g11 = (ImageView) dialog.findViewById(R.id.g11);
				// The index saved by the last thumbnail tap. It must be 0 to 11, or
				// Wallpapers[wallpaper] throws ArrayIndexOutOfBoundsException before the dialog
				// opens. Every preview gets this wallpaper as its background, so each effect is
				// shown over it.
				int wallpaper = CommomPref.gettemp1(mContext);
				g1.setBackgroundResource(Wallpapers[wallpaper]);
				g2.setBackgroundResource(Wallpapers[wallpaper]);
				g3.setBackgroundResource(Wallpapers[wallpaper]);
				g4.setBackgroundResource(Wallpapers[wallpaper]);
				g5.setBackgroundResource(Wallpapers[wallpaper]);
				g6.setBackgroundResource(Wallpapers[wallpaper]);
				g7.setBackgroundResource(Wallpapers[wallpaper]);
				g8.setBackgroundResource(Wallpapers[wallpaper]);
				g9.setBackgroundResource(Wallpapers[wallpaper]);
				g10.setBackgroundResource(Wallpapers[wallpaper]);
				g11.setBackgroundResource(Wallpapers[wallpaper]);
				// Each GifView gets its own raw resource, aa1 through aa10. g11 is a plain
				// ImageView and gets none, so it shows the wallpaper alone.
				g1.init(mContext, R.raw.aa1);
				g2.init(mContext, R.raw.aa2);
				g3.init(mContext, R.raw.aa3);
				g4.init(mContext, R.raw.aa4);
				g5.init(mContext, R.raw.aa5);
				g6.init(mContext, R.raw.aa6);
				g7.init(mContext, R.raw.aa7);
				g8.init(mContext, R.raw.aa8);
				g9.init(mContext, R.raw.aa9);
				g10.init(mContext, R.raw.aa10);

				// Each preview stores its zero-based position, g1 as 0 through g11 as 10, and then
				// dismisses the dialog. Tapping the same preview again just rewrites the same
				// value.
				g1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 0);
						dialog.dismiss();
					}
				});

				g2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 1);
						dialog.dismiss();
					}
				});

				g3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 2);
						dialog.dismiss();
					}
				});

				g4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 3);
						dialog.dismiss();
					}
				});

				g5.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 4);
						dialog.dismiss();
					}
				});

				g6.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 5);
						dialog.dismiss();
					}
				});

				g7.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 6);
						dialog.dismiss();
					}
				});

				g8.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 7);
						dialog.dismiss();
					}
				});

				g9.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 8);
						dialog.dismiss();
					}
				});

				g10.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 9);
						dialog.dismiss();
					}
				});

				// Index 10 goes with the one preview that has no raw resource, and it is also the
				// position of R.raw.trans in GF.
				g11.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CommomPref.settemp2(mContext, 10);
						dialog.dismiss();
					}
				});

				// Cancelable, so pressing back closes the dialog without calling settemp2, and the
				// previous choice stays stored.
				dialog.setCancelable(true);
				dialog.show();

			}
		});

		// The index is written before the wallpaper screen is started, and W12 writes 11.
		W1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 0);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 1);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 2);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 3);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 4);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 5);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 6);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 7);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 8);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 9);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 10);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

		W12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommomPref.settemp1(mContext, 11);
				startActivity(new Intent(Wallpaper_Animation.this,
						SetWallpaperActivity_Only_Wallpaper.class));
			}
		});

	}

	private void Widget() {
		// Every id must exist in the onlywapapers layout; a missing one leaves its field null, and
		// OnClick then fails on it.
		Btn_Falling_Style = (Button) findViewById(R.id.Btn_Falling_Style);
		W1 = (ImageView) findViewById(R.id.w1);
		W2 = (ImageView) findViewById(R.id.w2);
		W3 = (ImageView) findViewById(R.id.w3);
		W4 = (ImageView) findViewById(R.id.w4);
		W5 = (ImageView) findViewById(R.id.w5);
		W6 = (ImageView) findViewById(R.id.w6);
		W7 = (ImageView) findViewById(R.id.w7);
		W8 = (ImageView) findViewById(R.id.w8);
		W9 = (ImageView) findViewById(R.id.w9);
		W10 = (ImageView) findViewById(R.id.w10);
		W11 = (ImageView) findViewById(R.id.w11);
		W12 = (ImageView) findViewById(R.id.w12);
	}

}
