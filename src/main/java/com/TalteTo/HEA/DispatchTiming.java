package com.TalteTo.HEA;

// When an interstitial runs the action it was shown for
public class DispatchTiming {
	public static final int BEFORE_SHOW = 0;
	public static final int AFTER_SHOW = 1;
	public static final int ON_CLOSE = 2;
	public static final int ON_CLOSE_OR_FAIL = 3;
}
