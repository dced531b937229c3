package com.callanix.zone.diamond.clock.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import java.util.Calendar;

/**
 * Draws the clock wallpaper: the chosen wall filling the surface and, centred on it, the dial,
 * the numbers, the three hands turned to the current time and the glass on top.
 */
public class Canvas_Clock {

	private Context mContext;
	/**
	 * Bitmap filtering smooths the pictures, since each is scaled to the clock's square and the
	 * hands are also turned.
	 */
	private Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	// Decoded pictures by drawable id, so that a frame decodes nothing already seen.
	private SparseArray<Bitmap> mPictures = new SparseArray<Bitmap>();

	public Canvas_Clock(Context c) {
		mContext = c;
	}

	public void draw(Canvas canvas, int height, int width) {
		// The wall is stretched over the whole surface and drawn first, so everything after it
		// lies on top.
		canvas.drawBitmap(picture(Clock_Designs.Wall[CommomPref.getwall(mContext)]), null, new Rect(0, 0, width, height), mPaint);
		// The size dialog runs from 0 to half the stored width, so the clock grows from half the
		// width to the whole width.
		int side = CommomPref.getsize_width(mContext) / 2 + CommomPref.getclock_size(mContext);
		// A square of the given side, centred. Example: a 320 by 470 surface with side 160 gives
		// (80, 155, 240, 315).
		Rect clock = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
		Calendar now = Calendar.getInstance();
		// 6 degrees a second, so 60 seconds make 360. At 10:20:30 the second hand is at 180
		// degrees.
		float second = now.get(Calendar.SECOND) * 6;
		// 6 degrees a minute, plus a tenth of a degree a second so the hand creeps. At 10:20:30
		// this is 120 + 3 = 123.
		float minute = now.get(Calendar.MINUTE) * 6 + second / 60;
		// Calendar.HOUR runs 0 to 11, so 12 o'clock is 0. At 10:20:30 this is 300 + 10.25 =
		// 310.25.
		float hour = now.get(Calendar.HOUR) * 30 + minute / 12;
		// One stored value picks the hour, minute and second pictures together.
		int set = CommomPref.gethr_min_sec(mContext);
		// Drawing order is the stacking order: dial, numbers, hour, minute, second, then the glass
		// over all.
		canvas.drawBitmap(picture(Clock_Designs.Dial[CommomPref.getdial(mContext)]), null, clock, mPaint);
		canvas.drawBitmap(picture(Clock_Designs.Number[CommomPref.getnumber_style(mContext)]), null, clock, mPaint);
		hand(canvas, Clock_Designs.Hour[set], hour, clock);
		hand(canvas, Clock_Designs.Minute[set], minute, clock);
		hand(canvas, Clock_Designs.Second[set], second, clock);
		canvas.drawBitmap(picture(Clock_Designs.Glass[CommomPref.getglass(mContext)]), null, clock, mPaint);
	}

	// A hand's picture points at 12; it is turned clockwise about the clock's centre.
	private void hand(Canvas canvas, int drawable, float degrees, Rect clock) {
		canvas.save();
		// The exact float centre keeps the pivot true when the side is odd.
		canvas.rotate(degrees, clock.exactCenterX(), clock.exactCenterY());
		canvas.drawBitmap(picture(drawable), null, clock, mPaint);
		// Restoring here keeps this turn from carrying over to the next hand or the glass.
		canvas.restore();
	}

	/**
	 * Each drawable is decoded once for the life of this object. Nothing here removes an entry.
	 */
	private Bitmap picture(int drawable) {
		Bitmap bitmap = mPictures.get(drawable);
		if (bitmap == null) {
			// A failed decode stores null, and get() then returns null, so the next call tries
			// again.
			bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawable);
			mPictures.put(drawable, bitmap);
		}
		return bitmap;
	}
}
