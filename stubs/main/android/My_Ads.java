// Stand-in for the ad helper, an ad service that is not rebuilt here: it keeps the callers'
// calls and shows no ad.
package android;

import android.content.Context;
import android.widget.RelativeLayout;

public class My_Ads {

	public My_Ads(Context context, String interstitialId) {
	}

	public void Splash_Screen(Context context) {
	}

	public void Native_Large(RelativeLayout adView, Context context, String nativeId) {
	}

	public void Intrestial(Context context) {
	}

	public void Itrestial_Ads_Compelsry(Context context, String interstitialId) {
	}
}
