package com.TalteTo.HEA;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app's start, no test: launches the manifest's launcher activity in Robolectric, the host here,
// with the page -Dpage names if any, and prints what the screen shows. The README says how to run it.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (System.getProperty("page") != null) {
			intent.putExtra("com.TalteTo.HEA.NAVIGATION_PAGE", System.getProperty("page"));
		}
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println("Title: " + activity.getTitle());
		System.out.println("URL: " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu item: " + menu.getItem(i).getTitle());
		}
		ViewGroup ads = activity.findViewById(R.id.contentAdLayout);
		for (int i = 0; i < ads.getChildCount(); i++) {
			System.out.println("contentAdLayout: " + ((TextView) ads.getChildAt(i)).getText());
		}
	}
}
