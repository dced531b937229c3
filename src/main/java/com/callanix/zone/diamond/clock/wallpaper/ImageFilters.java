package com.callanix.zone.diamond.clock.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ImageFilters {

	/**
	 * Returns a grey copy of the source, of the same size; the source is left as it is.
	 */
	public Bitmap applyGreyscaleEffect(Bitmap src) {
		// The copy is always ARGB_8888, whatever the source's config.
		Bitmap grey = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 makes red, green and blue equal in each pixel and leaves alpha as it is.
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(grey).drawBitmap(src, 0, 0, paint);
		return grey;
	}
}
