package com.TalteTo.HEA;

import android.net.Uri;

// Rewrites links before they leave the app
public class UriRewriter {
	// Points a link that names this device at the local plugin port; other links stay as they are.
	public static Uri rewrite(Uri uri, int port) {
		if ("localhost".equalsIgnoreCase(uri.getHost())) {
			return uri.buildUpon().encodedAuthority("localhost:" + port).build();
		}
		return uri;
	}

	// The form of a link a browser outside the app can open
	public static Uri toExternalUri(Uri uri) {
		return uri.getScheme() == null ? Uri.parse("http://" + uri) : uri;
	}
}
