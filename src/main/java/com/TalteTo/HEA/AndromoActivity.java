package com.TalteTo.HEA;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

// Base of the app's screens: content view, action bar, Up navigation and screen-view reports
public abstract class AndromoActivity extends Activity {

	protected abstract boolean isToolbarEnabled();
	protected abstract String getActivityTitleForAnalytics();
	protected abstract String getActivityTypeForAnalytics();
	protected abstract boolean getHandleCustomWindowColor();
	public abstract String[] getParentClassNamesArray();
	protected abstract boolean isDetailActivity();
	protected abstract boolean isParentReachable();
	// Sets the screen's layout; onCreate calls it before subclasses look up their views.
	protected abstract void setContentView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			if (isToolbarEnabled()) {
				actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
			} else {
				actionBar.hide();
			}
		}
	}

	protected void setToolbarTitle(int titleId) {
		setTitle(titleId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up returns to the screen that opened this one.
		if (item.getItemId() == android.R.id.home && isParentReachable()) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Stand-in for the analytics service: the screen view is a log line.
		Log.i("Analytics", "screen view: " + getActivityTitleForAnalytics() + " (" + getActivityTypeForAnalytics() + ")");
	}

	// Called by AdHelper when a banner that waited for an interstitial may load.
	public void onDelayedAdLoad() {
	}

	public static class ReachabilityHelper {
		// In "material" navigation the parent is the screen that opened this one; a launcher start has
		// none.
		public boolean isReachable(Activity activity, String navigationStyle) {
			Intent intent = activity.getIntent();
			return "material".equals(navigationStyle) && intent != null && !Intent.ACTION_MAIN.equals(intent.getAction());
		}
	}
}
