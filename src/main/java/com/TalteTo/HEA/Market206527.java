package com.TalteTo.HEA;

import android.content.Context;
import android.widget.Toast;

public class Market206527 {	
	public void runIntent(Context parentContext) {
		String url = parentContext.getApplicationContext().getResources().getString(R.string.Market206527_sublink);
		if (LinkUtils.isAmazonBuild()) {
			String appId = LinkUtils.getAmazonAppId(url);
			// An empty id opens nothing and shows a toast.
			if (appId.length() > 0) {
				LinkUtils.openMarketLink(parentContext, "amzn://apps/" + appId, "http://www.amazon.com/gp/mas/dl/" + appId);			
			} else {
				Toast.makeText(parentContext, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		} else if (LinkUtils.isCustomStoreBuild()) {
			String resultUrl = LinkUtils.getCustomStoreUrl(parentContext, url);
			// A null or empty result silently opens nothing.
			if (resultUrl != null && !resultUrl.equals("")) {
				LinkUtils.openMarketLink(parentContext, resultUrl, resultUrl);
			}
		} else {
			// Pick the web fallback for the Play Store link
			String webUrl;
			// The prefix picks the web base: "details?id=x" ends as the store's apps base plus
			// "details?id=x", "dev?" gets the https apps base, and any other link goes under the
			// store root.
			if (url.startsWith("details?") || url.startsWith("developer?")) {
				webUrl = "http://play.google.com/store/apps/";
			} else if (url.startsWith("dev?")) {
				webUrl = "https://play.google.com/store/apps/";
			} else {
				webUrl = "http://play.google.com/store/";
			}
			webUrl += url;
			LinkUtils.openMarketLink(parentContext, "market://" + url, webUrl);			
		}							
	}
}
