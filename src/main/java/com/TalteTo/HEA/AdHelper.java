package com.TalteTo.HEA;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

// The app's ad helper; the ad network is a stand-in: a placeholder banner and InterstitialHelper
public class AdHelper {
	static InterstitialHelper interstitial;
	// The screen whose banner waits for the showing interstitial to close
	private static AndromoActivity waiting;

	public static void loadAd(AndromoActivity activity, LinearLayout layout, AdConfig.Placement placement) {
		if (interstitial != null && !interstitial.isClosed()) {
			waiting = activity;
			return;
		}
		// Stand-in banner: the word "Ad" on a solid bar
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		banner.setTag(placement);
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
		layout.removeAllViews();
		layout.addView(banner, LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density));
	}

	public static void onInterstitialDone() {
		if (waiting != null && interstitial.isClosed()) {
			AndromoActivity activity = waiting;
			waiting = null;
			activity.onDelayedAdLoad();
		}
	}

	// Shows an interstitial over the activity, running the action at the configured timing
	static boolean showInterstitial(Activity activity, Runnable action) {
		if (interstitial == null) {
			interstitial = new InterstitialHelper();
			interstitial.load();
		}
		interstitial.parent = activity;
		return interstitial.show(action);
	}
}
