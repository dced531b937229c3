package com.callanix.zone.diamond.clock.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * The screen of one part of the clock: its choices as thumbnails over the stored background. A tap
 * on the k-th thumbnail stores k-1 and closes the screen.
 */
public abstract class Clock_Choice extends Activity {
	/**
	 * The activity is its own context.
	 */
	Context mContext = this;

	/** The part's pictures, in the order of its stored values. */
	abstract int[] Choices();

	/**
	 * Receives the position of the tapped picture in Choices().
	 */
	abstract void Store(int choice);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clock_choice);

		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		// CENTER_CROP fills the view and keeps the picture's proportions, cutting off what
		// overflows.
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView.setImageDrawable(new BitmapDrawable(getResources(),
				CommomPref.StringToBitMap(CommomPref.getback_image_string(mContext))));

		GridLayout Choices = (GridLayout) findViewById(R.id.Choices);
		// Thumbnails are square, a fifth of the stored width: 320 gives 64 pixels.
		int size = CommomPref.getsize_width(mContext) / 5;
		int[] pictures = Choices();
		for (int k = 0; k < pictures.length; k++) {
			// A final copy fixes this pass's k for the listener.
			final int choice = k;
			ImageView thumbnail = new ImageView(mContext);
			thumbnail.setImageResource(pictures[k]);
			thumbnail.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The choice is stored before the screen closes. Canvas_Clock reads it on its
					// next frame.
					Store(choice);
					finish();
				}
			});
			Choices.addView(thumbnail, size, size);
		}
	}
}
