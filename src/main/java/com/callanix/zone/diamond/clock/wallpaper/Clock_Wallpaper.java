/*
 * Shows the walls as choices and stores the tapped wall's position.
 */
package com.callanix.zone.diamond.clock.wallpaper;

public class Clock_Wallpaper extends Clock_Choice {

	@Override
	int[] Choices() {
		return Clock_Designs.Wall;
	}

	@Override
	void Store(int choice) {
		CommomPref.setwall(mContext, choice);
	}
}
