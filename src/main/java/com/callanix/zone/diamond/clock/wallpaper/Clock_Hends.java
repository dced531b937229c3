/*
 * Shows the minute hands as choices and stores the tapped hand set's position.
 */
package com.callanix.zone.diamond.clock.wallpaper;

public class Clock_Hends extends Clock_Choice {

	@Override
	int[] Choices() {
		return Clock_Designs.Minute;
	}

	@Override
	void Store(int choice) {
		CommomPref.sethr_min_sec(mContext, choice);
	}
}
