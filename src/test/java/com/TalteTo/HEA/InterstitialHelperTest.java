/*
 * Checks when InterstitialHelper.show runs its action for each DispatchTiming value. show()
 * records, at each run, whether the ad was closed at that moment, so the list tells both when the
 * action ran and how often.
 */
package com.TalteTo.HEA;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {
	private final Activity activity = Robolectric.buildActivity(Html69968.class).setup().get();

	// What the action saw when it ran: whether the ad was closed then
	private List<Boolean> show(InterstitialHelper ad, int timing) {
		List<Boolean> runs = new ArrayList<>();
		AdConfig.interstitialTiming = timing;
		ad.parent = activity;
		ad.load();
		ad.show(() -> runs.add(ad.isClosed()));
		return runs;
	}

	@Test
	public void actionRunsOnceAtItsTiming() {
		// BEFORE_SHOW runs while no dialog exists yet, so it records true. AFTER_SHOW runs while
		// the dialog shows, so it records false. The two close timings run only on dismiss. No
		// list grows past one entry, so the action runs once.
		int[] timings = {DispatchTiming.BEFORE_SHOW, DispatchTiming.AFTER_SHOW, DispatchTiming.ON_CLOSE, DispatchTiming.ON_CLOSE_OR_FAIL};
		String[] atShow = {"[true]", "[false]", "[]", "[]"};
		String[] atClose = {"[true]", "[false]", "[true]", "[true]"};
		for (int i = 0; i < timings.length; i++) {
			InterstitialHelper ad = new InterstitialHelper();
			List<Boolean> runs = show(ad, timings[i]);
			assertFalse(ad.isClosed());
			assertEquals("timing " + timings[i], atShow[i], runs.toString());
			org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("timing " + timings[i], atClose[i], runs.toString());
		}
	}

	@Test
	public void actionRunsAtOnceWhenNoAdCanShow() {
		// A finishing activity makes canShow false, so no dialog is shown and the action runs at
		// once even under ON_CLOSE.
		activity.finish();
		InterstitialHelper ad = new InterstitialHelper();
		assertEquals("[true]", show(ad, DispatchTiming.ON_CLOSE).toString());
	}
}
