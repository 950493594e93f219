package com.TalteTo.HEA;

// Ad settings of this build
public class AdConfig {
	public enum Placement {
		Placement2
	}

	/**
	 * When an interstitial runs the action it was shown for: one of DispatchTiming's timings.
	 */
	static int interstitialTiming = DispatchTiming.ON_CLOSE;
}
