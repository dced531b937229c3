/*
 * Paints one wallpaper frame per draw call: a background drawable picked by the stored temp1
 * index, then, unless the stored temp2 index is 10, an animated gif from raw resources scaled to
 * the stored screen size. Preferences are read on each call, and images are decoded only when a
 * stored index differs from the cached one. getScaledImage and getBitmapUsingPreviousSettings form
 * a two-pass decode that shares mOptions.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.IOException;
import java.io.InputStream;

public class Canvas_Only_Background {

	private Bitmap mBitmap;
	private int mBitmapWidth;
	private int mBitmapHeight;
	private Context mContext;
	private int mWidth;
	private int mHeight;
	/**
	 * Indexed by temp1, so valid values run 0 to 11; the order matches MainActivity's Background
	 * array.
	 */
	int [] Wallpapers ={R.drawable.a1,R.drawable.a2,R.drawable.a3,R.drawable.a4,R.drawable.a5,R.drawable.a6,R.drawable.a7,R.drawable.a8,R.drawable.a9,R.drawable.a10,R.drawable.a11,R.drawable.a12};
    /**
     * Indexed by temp2; its ten entries cover 0 to 9, so the value 10 never names a gif.
     */
    int [] GF={R.raw.aa1,R.raw.aa2,R.raw.aa3,R.raw.aa4,R.raw.aa5,R.raw.aa6,R.raw.aa7,R.raw.aa8,R.raw.aa9,R.raw.aa10};
    Bitmap currentBackgroundBitmap;
    /**
     * currentWallpaper starts at 1000, an index no wallpaper has, so the first draw always decodes
     * a background.
     */
    int currentWallpaper=1000;
	int currentGif=1000;
	protected BitmapFactory.Options mOptions;
    Movie movie;
	float mScaleX;
	float mScaleY;
	
	public Canvas_Only_Background(Context c) {
		mContext = c;
		// a gif index of 10 means no animated overlay
		if((CommomPref.gettemp2(mContext)!=10))
		{
	    	 decodeGif();
		}
         mOptions = new BitmapFactory.Options();
	}

	// Decodes the chosen gif and keeps its index in currentGif.
	private void decodeGif() {
	    	 currentGif=CommomPref.gettemp2(mContext);
	    	 InputStream is = mContext.getResources().openRawResource(GF[CommomPref.gettemp2(mContext)]);
	         movie = Movie.decodeStream(is);
	         try { is.close(); } catch (IOException e) { }
	         // The 1.0f forces float division; as ints, 480 / 320 would give 1 instead of 1.5.
	         mScaleX = CommomPref.getsize_width(mContext) / (movie.width() * 1.0f);
	         mScaleY = CommomPref.getsize_height(mContext) / (movie.height() * 1.0f);
	}

		public void draw(Canvas canvas, int height, int width, long duration,int offset) {
			mWidth = width;
			mHeight = height;
		// reload the background only when the selected wallpaper changed
		if((CommomPref.gettemp1(mContext)!=currentWallpaper))
		{
			currentWallpaper=CommomPref.gettemp1(mContext);
	        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), Wallpapers[CommomPref.gettemp1(mContext)]);
	        // The width is doubled and the height set to the surface height, e.g. a decoded
	        // 720x1280 bitmap on a 1280-high surface becomes 1440x1280, drawn with its left edge
	        // at offset.
	        currentBackgroundBitmap=Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()*2, mHeight , true);
		}
			// A newly chosen gif is decoded here.
			if((CommomPref.gettemp2(mContext)!=10) && (CommomPref.gettemp2(mContext)!=currentGif))
			{
				decodeGif();
			}
			canvas.drawBitmap(currentBackgroundBitmap,offset,0, null);
			if((CommomPref.gettemp2(mContext)!=10))
		   	{
			    // The background is drawn before this scale, so only the movie is scaled.
			    canvas.scale(mScaleX, mScaleY);
		        // Wall-clock time modulo the duration loops the animation, e.g. with a duration of
		        // 2000 ms, a time ending in 2345 shows frame 345.
		        movie.setTime((int) (System.currentTimeMillis() % movie.duration()));
		        movie.draw(canvas, 0, 0);
				  
		   	}
			  
		}			

	
	 /**
	  * Reads the bounds only, then, if the image is larger, sets the sample size to the rounded
	  * ratio of image width to mWidth when is_wall, or of height to mHeight otherwise, e.g. 2160
	  * over 720 gives 3; mWidth and mHeight come from the last draw.
	  */
	 protected Bitmap getScaledImage(int drawable, boolean is_wall) {
	        mOptions.inTargetDensity = 0;
	        mOptions.inScaled = false;
	        // mOptions is shared, so the sample size from an earlier call is reset before
	        // measuring.
	        mOptions.inSampleSize=1;
	        
	        mOptions.inJustDecodeBounds = true;
	        BitmapFactory.decodeResource(mContext.getResources(), drawable,
	                mOptions);
	       
	        if (is_wall) {
	            if (mOptions.outWidth > mWidth) {
	                mOptions.inSampleSize =
	                        Math.round((float)mOptions.outWidth / (float)mWidth);
	            }
	        }
	        else {
	            if (mOptions.outHeight > mHeight) {
	                mOptions.inSampleSize =
	                        Math.round((float)mOptions.outHeight /
	                                (float)mHeight);
	            }
	        }
	        return getBitmapUsingPreviousSettings(drawable);
	    }
	  
	    protected Bitmap getBitmapUsingPreviousSettings(int drawable) {
	        mOptions.inJustDecodeBounds = false;
	        return BitmapFactory.decodeResource(mContext.getResources(),drawable, mOptions);
	    }

}
