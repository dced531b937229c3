// Stand-in for the decoder of the ads library's hidden links: it decodes nothing and always
// throws, so My_Ads_Service.Decode logs it and stores an empty link. The four links are settings
// (MituPref.setexit1, setbottom_slider1, setfor_popup1, setfor_heart1); see the README.
package com.belvalio.ads;

public class Tarimachodaycheahya {

	public static String DL(String key, String text) throws Exception {
		throw new Exception("hidden links are not decoded here");
	}
}
