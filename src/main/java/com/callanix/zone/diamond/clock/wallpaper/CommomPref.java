/*
 * Static helpers for the wallpaper code: converting a bitmap to and from a Base64 PNG string,
 * compositing two bitmaps, and get/set pairs for values kept in the SharedPreferences file named
 * after the package, in private mode. Each pair uses one key string, every setter writes with
 * commit() so the value is on disk when it returns, and every getter supplies a fixed default when
 * the key is absent. MainActivity stores the screen size and the composite background through
 * these pairs, and Canvas_Only_Background reads the temp1, temp2 and size values on every frame.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class CommomPref {
	
	
	/**
	 * These key strings are the stored names; renaming one makes existing saved values
	 * unreachable, and its getter then falls back to the default.
	 */
	private static String TEMP = "temp";//first-run flag
	private static String TEMP1 = "temp1";//background Image
	private static String TEMP2 = "temp2";//gif
	private static String BACK_IMAGE_STRING = "back_image_string";//Background Image
	private static String SIZE_HEIGHT = "size_height";//screen Height
	private static String SIZE_WIDTH = "size_width";//screen Width
	private static String CLOCK_SIZE = "clock_size";
	private static String DIAL = "dial";//Dial Design
	private static String NUMBER_STYLE = "number_style";//Number Style
	private static String HR_MIN_SEC = "hr_min_sec";
	private static String GLASS = "glass";
	private static String WALL = "wall";
	private static String Left_Right = "left_right";
	private static String ADD = "add";
	private static String ADD_SHOW_VALUE = "add_show_value";
	
/**
 * Encodes as PNG, which is lossless and ignores the quality argument, then as Base64 with DEFAULT
 * flags, which wraps lines; the string is about four thirds the size of the PNG bytes.
 */
public static String BitMapToString(Bitmap bitmap){
    	ByteArrayOutputStream baos=new ByteArrayOutputStream();
    	bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
    	byte [] b=baos.toByteArray();
    	return Base64.encodeToString(b, Base64.DEFAULT);
    }
    
/**
 * Reverses BitMapToString; malformed Base64 throws inside the try and leaves bitmap null, and
 * bytes that are not an image make decodeByteArray return null, so callers get null on both
 * failures.
 */
public static Bitmap StringToBitMap(String encodedString){
			Bitmap bitmap = null;
	       try{
	    	   byte [] encodeByte=Base64.decode(encodedString, Base64.DEFAULT);
	         bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
	       }catch(Exception e){
	    	   e.getMessage();
	    	    }
	       return bitmap;
    }	   

   /**
    * Scales main to the mask's size without filtering, draws it into a new ARGB_8888 bitmap, then
    * draws the mask over it, so fully transparent mask areas become transparent; the result has
    * the mask's dimensions.
    */
   public  static Bitmap Masking_IMage(Bitmap main, Bitmap masked) {
	Canvas mCanvas = new Canvas();
	Bitmap mMainBitmap = Bitmap.createScaledBitmap(main, masked.getWidth(), masked.getHeight(), false);
	Bitmap mResultBitmap = Bitmap.createBitmap(mMainBitmap.getWidth(),mMainBitmap.getHeight(), Bitmap.Config.ARGB_8888);
	mCanvas.setBitmap(mResultBitmap);
	Paint mPaint = new Paint();
	mPaint.setFilterBitmap(false);
	mCanvas.drawBitmap(mMainBitmap, 0, 0, mPaint);
	// DST_IN keeps the colour already drawn, the scaled main, and multiplies its alpha by the
	// alpha of the mask drawn next.
	mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	mCanvas.drawBitmap(masked, 0, 0, mPaint);
	mPaint.setXfermode(null);
	return mResultBitmap;
	}
    
   /**
    * Same scaling and canvas as Masking_IMage but with no transfer mode, so the second bitmap is
    * drawn over the first with normal alpha blending; the result takes the second bitmap's size.
    */
   public  static Bitmap Merge_IMage(Bitmap main, Bitmap masked) {
	Canvas mCanvas = new Canvas();
	Bitmap mMainBitmap = Bitmap.createScaledBitmap(main, masked.getWidth(), masked.getHeight(), false);
	Bitmap mResultBitmap = Bitmap.createBitmap(mMainBitmap.getWidth(),mMainBitmap.getHeight(), Bitmap.Config.ARGB_8888);
	mCanvas.setBitmap(mResultBitmap);
	Paint mPaint = new Paint();
	mPaint.setFilterBitmap(false);
	mCanvas.drawBitmap(mMainBitmap, 0, 0, mPaint);
	mCanvas.drawBitmap(masked, 0, 0, mPaint);
	mPaint.setXfermode(null);
	return mResultBitmap;
	}
   
  
   
   /**
    * commit() writes synchronously; its success flag is dropped.
    */
   public static void settemp(Context context,int temp)
	 {
		    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(TEMP, temp).commit();
	 }
	   
	 /**
	  * Default 0; MainActivity treats 0 as the first launch and sets 1 after building the
	  * background.
	  */
	 public static int gettemp(Context context) {
			return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(TEMP, 0);
		}
		
	
	   public static void settemp1(Context context,int temp1)
	 {
		    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(TEMP1, temp1).commit();
	 }
	   
	 /**
	  * Default 0; Canvas_Only_Background uses this as an index into its twelve wallpapers.
	  */
	 public static int gettemp1(Context context) {
			return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(TEMP1, 0);
		}
	 
	 
	 public static void settemp2(Context context,int temp2)
	 {
		    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(TEMP2, temp2).commit();
	 }
	   
	 /**
	  * Default 0; used as an index into ten gif resources, with 10 meaning no gif.
	  */
	 public static int gettemp2(Context context) {
			return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(TEMP2, 0);
		}
		
	 
			public static void setback_image_string(Context context,String back_image_string)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(BACK_IMAGE_STRING, back_image_string).commit();
			 }
			   
			 /**
			  * Default "1"; MainActivity passes this string to StringToBitMap.
			  */
			 public static String getback_image_string(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(BACK_IMAGE_STRING, "1");
				}
	   
			 
			   public static void setsize_height(Context context,int size_height)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(SIZE_HEIGHT, size_height).commit();
			 }
			   
			 /**
			  * Default 800; it sets the height of the generated background and the gif's vertical
			  * scale.
			  */
			 public static int getsize_height(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(SIZE_HEIGHT, 800);
				}	
			   
			   
			   public static void setsize_width(Context context,int size_width)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(SIZE_WIDTH, size_width).commit();
			 }
			   
			 /**
			  * Default 480; it sets the gif's horizontal scale and the sizes of MainActivity's
			  * buttons.
			  */
			 public static int getsize_width(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(SIZE_WIDTH, 480);
				}		
			 
			   public static void setclock_size(Context context,int clock_size)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(CLOCK_SIZE, clock_size).commit();
			 }
			   
			 public static int getclock_size(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(CLOCK_SIZE, 1);
				}	
			 
			   public static void setdial(Context context,int dial)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(DIAL, dial).commit();
			 }
			   
			 public static int getdial(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(DIAL, 0);
				}	
			 
			   public static void setnumber_style(Context context,int number_style)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(NUMBER_STYLE, number_style).commit();
			 }
			   
			 public static int getnumber_style(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(NUMBER_STYLE, 0);
				}	
				 
			   public static void sethr_min_sec(Context context,int hr_min_sec)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(HR_MIN_SEC, hr_min_sec).commit();
			 }
			   
			 public static int gethr_min_sec(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(HR_MIN_SEC, 0);
				}	
			 
			   public static void setglass(Context context,int glass)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(GLASS, glass).commit();
			 }
			   
			 public static int getglass(Context context) {
					// Default 7, where the other int getters here default to 0, 1, 2, 3, 480 or
					// 800.
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(GLASS, 7);
				}	
			 
			   public static void setwall(Context context,int wall)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(WALL, wall).commit();
			 }
			   
			 public static int getwall(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(WALL, 0);
				}	
			 
			 
			   public static void setleft_right(Context context,int left_right)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(Left_Right, left_right).commit();
			 }
			   
			 public static int getleft_right(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(Left_Right, 0);
				}
			 
			 public static void setadd(Context context,int add)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(ADD, add).commit();
			 }
			   
			 public static int getadd(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(ADD, 2);
				}	
			 
			 public static void setadd_show_value(Context context,int add_show_value)
			 {
				    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(ADD_SHOW_VALUE, add_show_value).commit();
			 }
			   
			 public static int getadd_show_value(Context context) {
					return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(ADD_SHOW_VALUE, 3);
				}	
}
