/*
 * Shows the dials as choices and stores the tapped dial's position.
 */
package com.callanix.zone.diamond.clock.wallpaper;

public class Clock_Dial extends Clock_Choice {

	@Override
	int[] Choices() {
		return Clock_Designs.Dial;
	}

	@Override
	void Store(int choice) {
		CommomPref.setdial(mContext, choice);
	}
}
