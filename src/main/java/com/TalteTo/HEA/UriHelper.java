package com.TalteTo.HEA;

import android.net.Uri;

// Reads links of the bundled pages
public class UriHelper {
	// The app's own link scheme: andromo://ClassName/page.html
	public static boolean isAppLink(Uri uri) {
		return "andromo".equals(uri.getScheme());
	}

	// The part of a link to name in a toast: its host, else what follows the scheme
	public static String getDisplayName(Uri uri) {
		String host = uri.getHost();
		return (host != null && host.length() > 0) ? host : uri.getSchemeSpecificPart();
	}

	// A page link's name shortened to its last path segment
	public static String formatDisplayName(String name) {
		return name.substring(name.lastIndexOf('/') + 1);
	}

	// A tel: link with just its number
	public static Uri toDialUri(Uri uri) {
		String number = uri.getSchemeSpecificPart().replaceAll("\\?.*", "").replaceAll("[^0-9+*#]", "");
		return Uri.fromParts("tel", number, null);
	}

	public static boolean shouldLoadInWebView(Uri uri) {
		return uri.toString().startsWith("file:///android_asset/");
	}
}
