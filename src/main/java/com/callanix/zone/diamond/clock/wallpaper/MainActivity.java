/*
 * Runs the launch screen: it starts the ad helpers and, on the first launch, when the stored temp
 * flag is 0, records the display size and builds a background by masking four random wallpapers
 * with four masks, merging them, scaling and filtering the result, and storing it as a Base64
 * string. Every launch then decodes that stored string into imageView1, sizes two buttons from the
 * stored width, and sends clicks to the settings or set-wallpaper screens. Back presses go to the
 * ads service instead of the default handling.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import android.My_Ads;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvalio.ads.My_Ads_Service;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener {
	Context mContext=this;
	Button button2,button3;
	/**
	 * Assigned only in the first-run branch; later code reads the stored size instead.
	 */
	static int screenwidth,screenheight;
	/**
	 * Used in order: Mask[0] shapes T1, through to Mask[3] for T4.
	 */
	int Mask[]={R.drawable.mask1,R.drawable.mask2,R.drawable.mask3,R.drawable.mask4};
	/**
	 * Same twelve drawables, in the same order, as Canvas_Only_Background's Wallpapers.
	 */
	int Background[]={R.drawable.a1,R.drawable.a2,R.drawable.a3,R.drawable.a4,R.drawable.a5,R.drawable.a6,R.drawable.a7,R.drawable.a8,R.drawable.a9,R.drawable.a10,R.drawable.a11,R.drawable.a12};
	Bitmap T1,T2,T3,T4,AA,BB,TT;
	ImageFilters imageFilters;
	Animation animq;
	public static My_Ads my_Ads;
	public static My_Ads_Service my_Ads_Service;
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, getResources().getString(R.string.startapp), true);
		setContentView(R.layout.main);		
		animq = AnimationUtils.loadAnimation(this, R.anim.forbutton);

//------------------------------------------------------------------AD's---------------------------------------------------------------------------------------------------//
		
		my_Ads=new My_Ads(mContext, mContext.getResources().getString(R.string.inter));
		my_Ads.Splash_Screen(mContext);
		
		RelativeLayout adview=(RelativeLayout) findViewById(R.id.XXXX);
		my_Ads.Native_Large(adview, mContext, mContext.getResources().getString(R.string.ntv_Large));

//---------------------START   ADS SERVICE
		my_Ads_Service=new My_Ads_Service(mContext, mContext.getPackageName());
		
//--------------------------------SETTING SIZE AND BACKGROUND----------------------------------------------------------------------------------------//
	
		    if(CommomPref.gettemp(mContext) == 0){
		      DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
		      screenwidth = displaymetrics.widthPixels;
		      screenheight = displaymetrics.heightPixels;
		      // The size is saved before background_generate(), because that method reads the
		      // stored height.
		      CommomPref.setsize_height(mContext,screenheight);
		      CommomPref.setsize_width(mContext,screenwidth);
		      background_generate();
		      CommomPref.settemp(mContext, 1);
		    } 
		    
// -------------------------------- SHOWING THE STORED BACKGROUND -------------------------------------------------//  
		    
		    ImageView imageView1=(ImageView) findViewById(R.id.imageView1); 
			imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The background is decoded from Base64 on every launch; a failed decode yields a null
			// bitmap.
			imageView1.setImageDrawable(new BitmapDrawable(getResources(),CommomPref.StringToBitMap(CommomPref.getback_image_string(mContext))));
			
	        button2=(Button) findViewById(R.id.button2);
	        // Sizes come from the stored width, e.g. 720 gives button2 480 by 80 and button3 360
	        // by 80.
	        button2.getLayoutParams().width=(int) (CommomPref.getsize_width(mContext)/1.5);
	        button2.getLayoutParams().height=(CommomPref.getsize_width(mContext)/9);
	        
	     
	        button3=(Button) findViewById(R.id.button3);
	        button3.getLayoutParams().width=CommomPref.getsize_width(mContext)/2;
	        button3.getLayoutParams().height=CommomPref.getsize_width(mContext)/9;
	        		 
	        button2.setOnClickListener(this);
	        button3.setOnClickListener(this);

	}


	@Override
public void onClick(View v) {
			switch (v.getId()) {
				case R.id.button3:
							{
								 button3.startAnimation(animq);
			 					 startActivity(new Intent(this, MyWallpaperSettings.class));
			 					 my_Ads.Intrestial(mContext);
			 					break;
							}
				case R.id.button2: 
					{
						button2.startAnimation(animq);
						startActivity(new Intent(this,SetWallpaperActivity.class));
						my_Ads.Itrestial_Ads_Compelsry(mContext, mContext.getResources().getString(R.string.inter));
						break;
					}
				default:break;
				}
			}

	@Override
    protected void onRestart() 
	{
		super.onRestart();
		
	}
	private void background_generate() {

		// Unseeded, so each first run picks different wallpapers; the four picks are independent,
		// so one can repeat.
		Random r=new Random();
		
		//--------------MASKING RANDOM BACKGROUNDS ------------------------------------------//		
		
		T1=CommomPref.Masking_IMage(BitmapFactory.decodeResource(mContext.getResources(),Background[r.nextInt(Background.length)]), BitmapFactory.decodeResource(mContext.getResources(),Mask[0]));
		T2=CommomPref.Masking_IMage(BitmapFactory.decodeResource(mContext.getResources(),Background[r.nextInt(Background.length)]), BitmapFactory.decodeResource(mContext.getResources(),Mask[1]));
		T3=CommomPref.Masking_IMage(BitmapFactory.decodeResource(mContext.getResources(),Background[r.nextInt(Background.length)]), BitmapFactory.decodeResource(mContext.getResources(),Mask[2]));
		T4=CommomPref.Masking_IMage(BitmapFactory.decodeResource(mContext.getResources(),Background[r.nextInt(Background.length)]), BitmapFactory.decodeResource(mContext.getResources(),Mask[3]));
	     
		// Merge_IMage draws its second argument on top and takes its size, so T2 lies over T1, T4
		// over T3 and BB over AA, and TT ends with the size of Mask[3].
		AA=CommomPref.Merge_IMage(T1, T2);
		BB=CommomPref.Merge_IMage(T3, T4);
		TT=CommomPref.Merge_IMage(AA, BB);
        
//-------------------------EDITING THE BACKGROUND --------------------------------------------//	
		
		TT=Bitmap.createScaledBitmap(TT, CommomPref.getsize_height(mContext)+CommomPref.getsize_height(mContext)/16,CommomPref.getsize_height(mContext), false);
		 ImageFilters imgFilter = new ImageFilters();
		 TT=imgFilter.applyGreyscaleEffect(TT);
		 
		 // Stored as a Base64 PNG string so later launches can show it without rebuilding.
		 CommomPref.setback_image_string(mContext, CommomPref.BitMapToString(TT));
	 
	 }

	

	@Override
	public void onBackPressed() 
	{
		// super.onBackPressed() is not called, so the activity's default back handling does not
		// run here.
		my_Ads_Service.Back_Function(mContext, mContext.getString(R.string.app_name));
	}

}
