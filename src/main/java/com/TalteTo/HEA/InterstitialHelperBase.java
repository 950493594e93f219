package com.TalteTo.HEA;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Base class for interstitial ad helpers.
 */
public abstract class InterstitialHelperBase {
	/**
	 * Static and shared by every helper; the receiver below writes pendingAudio and awaitingAudio.
	 */
	static Context appContext;
	static LocalBroadcastManager broadcastManager;
	static AudioItem pendingAudio;
	static boolean awaitingAudio;
	static AudioServiceReceiver audioReceiver;

	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("".equals(action)) {
					String state = intent.getStringExtra("");
					switch (AudioService.State.valueOf(state)) {
						case Paused:
							if (awaitingAudio) {
								pendingAudio = intent.getParcelableExtra("");
								// The first item received after awaitingAudio is set is kept, and
								// later ones are ignored.
								awaitingAudio = false;
							}
							break;
						default:
							break;
					}
				}
			}
		}
	}

	boolean enabled = true;
	private Runnable pendingAction;

	/**
	 * The action runs at most once, because runPendingAction clears it. BEFORE_SHOW runs it before
	 * the ready check. If the ad is not ready, or the timing is AFTER_SHOW, it runs here.
	 * Otherwise it waits for onAdClosed or onAdFailed. Returns whether an ad is ready.
	 */
	public final boolean show(Runnable callback) {
		// Store pending action
		pendingAction = callback;

		// Run the callback at the appropriate time
		if (getState() == DispatchTiming.BEFORE_SHOW) {
			runPendingAction();
		}

		// Check whether the ad is shown
		boolean shown = isReady();
		if (!shown || (getState() == DispatchTiming.AFTER_SHOW)) {
			// Ad wasn't shown, or the action runs right after showing
			runPendingAction();
			AdHelper.onInterstitialDone();
		}

		// Return value indicates whether interstitial is being shown
		return (shown);
	}

	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected abstract boolean canShow(Activity parent);
	protected abstract int getState();
	protected abstract boolean isClosed();
	protected abstract boolean isLoaded();
	protected abstract boolean isReady();
	protected abstract void load();

	public String getIdentifier() {
		return "developer_forgot_about_this_one";
	}

	protected final void onAdClosed() {
		// ON_CLOSE and ON_CLOSE_OR_FAIL both run on close, and only ON_CLOSE_OR_FAIL runs on
		// failure; onInterstitialDone is called in every case.
		if (getState() == DispatchTiming.ON_CLOSE || getState() == DispatchTiming.ON_CLOSE_OR_FAIL) {
			// Run the pending action if it waits for the ad to close
			runPendingAction();
		}
		AdHelper.onInterstitialDone();
	}

	protected final void onAdFailed() {
		if (getState() == DispatchTiming.ON_CLOSE_OR_FAIL) {
			// Run the pending action if it also waits for a failure
			runPendingAction();
		}
		AdHelper.onInterstitialDone();
	}

}
