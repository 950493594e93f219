package com.TalteTo.HEA;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

// Stand-in for the ad network's interstitial: a plain dialog stands for the ad.
public class InterstitialHelper extends InterstitialHelperBase {
	Activity parent;
	private boolean loaded;
	private AlertDialog dialog;

	@Override
	protected boolean canShow(Activity parent) {
		return parent != null && !parent.isFinishing();
	}

	@Override
	protected int getState() {
		return AdConfig.interstitialTiming;
	}

	@Override
	protected boolean isClosed() {
		return dialog == null || !dialog.isShowing();
	}

	@Override
	protected boolean isLoaded() {
		return loaded;
	}

	// Shows the ad when it is loaded and the parent can show it; says whether it did.
	@Override
	protected boolean isReady() {
		if (!isLoaded() || !canShow(parent)) {
			return false;
		}
		try {
			dialog = new AlertDialog.Builder(parent).setMessage("Ad").setPositiveButton("Close", null).create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					load();
					onAdClosed();
				}
			});
			dialog.show();
			loaded = false;
			return true;
		} catch (RuntimeException e) {
			// Not shown: show() runs the action and reports the interstitial done
			dialog = null;
			return false;
		}
	}

	@Override
	protected void load() {
		loaded = true;
	}
}
