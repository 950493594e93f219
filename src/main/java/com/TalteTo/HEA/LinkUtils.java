package com.TalteTo.HEA;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

// Opens links outside the WebView: the browser, messaging, the app's own classes and the store
public class LinkUtils {
	/**
	 * The store this build is for: "google" (Google Play), "amazon" or "custom".
	 */
	static String storeBuild = "google";

	// Lets ActivityNotFoundException through to the caller.
	public static void openInBrowser(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	// A message to the link's number, with the link's ?body= as its text
	public static Intent createMessageIntent(Uri uri, String scheme) {
		String[] parts = uri.getEncodedSchemeSpecificPart().split("\\?", 2);
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(scheme + ":" + parts[0]));
		if (parts.length > 1) {
			String body = Uri.parse("?" + parts[1]).getQueryParameter("body");
			if (body != null) {
				intent.putExtra("sms_body", body);
			}
		}
		return intent;
	}

	/**
	 * Opens the class of the app that the link's host names, after an interstitial: an activity with
	 * the link's path as its page, or a class with runIntent(Context), else a toast. False when there
	 * is no such class.
	 */
	public static boolean openAppLink(final Activity activity, Uri uri) {
		final Class<?> target;
		try {
			target = Class.forName(activity.getPackageName() + "." + uri.getHost());
		} catch (ClassNotFoundException e) {
			return false;
		}
		final String page = uri.getPath();
		Runnable open = new Runnable() {
			@Override
			public void run() {
				try {
					if (Activity.class.isAssignableFrom(target)) {
						Intent intent = new Intent(activity, target);
						if (page != null && page.length() > 0) {
							intent.putExtra("com.TalteTo.HEA.NAVIGATION_PAGE", page);
						}
						activity.startActivity(intent);
					} else {
						target.getMethod("runIntent", Context.class).invoke(target.getConstructor().newInstance(), activity);
					}
				} catch (ReflectiveOperationException e) {
					Toast.makeText(activity, activity.getString(R.string.failed_to_open_url, target.getSimpleName()), Toast.LENGTH_SHORT).show();
				}
			}
		};
		AdHelper.showInterstitial(activity, open);
		return true;
	}

	// The store link, else the web link in a browser, else a toast
	public static void openMarketLink(Context context, String marketUrl, String webUrl) {
		try {
			openInBrowser(context, marketUrl);
		} catch (ActivityNotFoundException e) {
			try {
				openInBrowser(context, webUrl);
			} catch (ActivityNotFoundException x) {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public static boolean isAmazonBuild() {
		return "amazon".equals(storeBuild);
	}

	public static boolean isCustomStoreBuild() {
		return "custom".equals(storeBuild);
	}

	// The app id of a details?id=… link; empty when it has none
	public static String getAmazonAppId(String sublink) {
		String id = sublink.startsWith("details?") ? Uri.parse(sublink).getQueryParameter("id") : null;
		return id == null ? "" : id;
	}

	// The custom store's address for the link; empty when the build names no custom store
	public static String getCustomStoreUrl(Context context, String sublink) {
		String store = context.getString(R.string.custom_store_url);
		return store.length() == 0 ? "" : store + sublink;
	}
}
