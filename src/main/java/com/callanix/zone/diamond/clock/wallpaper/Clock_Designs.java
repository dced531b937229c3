package com.callanix.zone.diamond.clock.wallpaper;

/**
 * The choices of each part of the clock, in the order of their thumbnails: the value stored in
 * CommomPref (getwall, getdial, getnumber_style, gethr_min_sec, getglass) is a position here. A
 * hand set is one position in Hour, Minute and Second together.
 */
public class Clock_Designs {
	/**
	 * Twelve walls, so getwall must lie in 0 to 11. A value outside its array's range throws
	 * ArrayIndexOutOfBoundsException when the clock is drawn.
	 */
	static final int[] Wall = { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6,
			R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12 };
	static final int[] Dial = { R.drawable.dial1, R.drawable.dial2, R.drawable.dial3, R.drawable.dial4,
			R.drawable.dial5, R.drawable.dial6, R.drawable.dial7, R.drawable.dial8 };
	static final int[] Number = { R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
			R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8 };
	/**
	 * Hour, Minute and Second must keep the same length and order, because one stored value
	 * indexes all three.
	 */
	static final int[] Hour = { R.drawable.hour1, R.drawable.hour2, R.drawable.hour3, R.drawable.hour4,
			R.drawable.hour5, R.drawable.hour6, R.drawable.hour7, R.drawable.hour8 };
	static final int[] Minute = { R.drawable.minute1, R.drawable.minute2, R.drawable.minute3, R.drawable.minute4,
			R.drawable.minute5, R.drawable.minute6, R.drawable.minute7, R.drawable.minute8 };
	static final int[] Second = { R.drawable.second1, R.drawable.second2, R.drawable.second3, R.drawable.second4,
			R.drawable.second5, R.drawable.second6, R.drawable.second7, R.drawable.second8 };
	static final int[] Glass = { R.drawable.glass1, R.drawable.glass2, R.drawable.glass3, R.drawable.glass4,
			R.drawable.glass5, R.drawable.glass6, R.drawable.glass7, R.drawable.glass8 };
}
