/*
 * Shows the glass covers as choices and stores the tapped glass's position.
 */
package com.callanix.zone.diamond.clock.wallpaper;

public class Clock_Glass extends Clock_Choice {

	@Override
	int[] Choices() {
		return Clock_Designs.Glass;
	}

	@Override
	void Store(int choice) {
		CommomPref.setglass(mContext, choice);
	}
}
