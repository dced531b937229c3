/*
 * Shows the number styles as choices and stores the tapped style's position.
 */
package com.callanix.zone.diamond.clock.wallpaper;

public class Clock_Number extends Clock_Choice {

	@Override
	int[] Choices() {
		return Clock_Designs.Number;
	}

	@Override
	void Store(int choice) {
		CommomPref.setnumber_style(mContext, choice);
	}
}
