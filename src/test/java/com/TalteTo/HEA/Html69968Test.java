package com.TalteTo.HEA;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Html69968Test {
	private ActivityController<Html69968> controller;
	private Html69968 activity;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void start() {
		// A null interstitial makes AdHelper.showInterstitial build and load a fresh one.
		// Otherwise an undismissed dialog from an earlier test would make loadAd hold back this
		// test's banner.
		AdHelper.interstitial = null;
		// With ON_CLOSE, an action shown behind an interstitial runs only after the dialog closes.
		// Tests such as appLinkOpensNamedPageAfterInterstitial rely on route returning null first.
		AdConfig.interstitialTiming = DispatchTiming.ON_CLOSE;
		LinkUtils.storeBuild = "google";
		open(new Intent(RuntimeEnvironment.getApplication(), Html69968.class));
	}

	private void open(Intent intent) {
		// setup() takes the screen through create, start and resume. That gives it its options
		// menu and the onResume analytics log line that the tests read.
		controller = Robolectric.buildActivity(Html69968.class, intent).setup();
		activity = controller.get();
		webView = activity.findViewById(R.id.webView1);
		// The client is read once per screen. Tests that call open again get the new screen's
		// client and WebView through the same fields.
		client = shadow().getWebViewClient();
	}

	private ShadowWebView shadow() {
		return shadowOf(webView);
	}

	/**
	 * The assertion requires the client to claim the URL. getNextStartedActivity then removes the
	 * started intent from the queue, or gives null when nothing was started, for example while an
	 * interstitial delays the action.
	 */
	private Intent route(String url) {
		assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Idling the main looper lets posted work, such as the dialog's dismiss listener, run before
	 * the caller checks anything.
	 */
	private void closeDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Gives null both when the ad layout is empty and when it has more than one child.
	 */
	private String adText() {
		ViewGroup ads = activity.findViewById(R.id.contentAdLayout);
		return ads.getChildCount() == 1 ? ((TextView) ads.getChildAt(0)).getText().toString() : null;
	}

	@Test
	public void launcherStartShowsTitleAndStartPageWithoutUp() {
		// The launcher intent carries ACTION_MAIN, which ReachabilityHelper.isReachable treats as
		// having no parent, so the Up flag must be clear.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		open(launch);
		assertEquals("HTML Archive", activity.getTitle().toString());
		assertEquals("file:///android_asset/Html69968/index.html", shadow().getLastLoadedUrl());
		assertEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	}

	@Test
	public void openedScreenShowsUpAndReportsScreenView() {
		// start() opened the screen with an intent that has no action, so the parent counts as
		// reachable and the Up flag is set.
		assertTrue(activity.getActionBar().isShowing());
		assertNotEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		// AndromoActivity.onResume logs "screen view: title (type)". Here both the title and the
		// type are "HTML Archive".
		assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("HTML Archive (HTML Archive)"));
		activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recreatedScreenRestoresItsPage() {
		// The pushed history entry becomes the WebView's current page. After recreate, the new
		// WebView must load page2 rather than the start page.
		shadow().pushEntryToHistory("file:///android_asset/Html69968/page2.html");
		android.os.Bundle saved = new android.os.Bundle();
		controller.saveInstanceState(saved);
		assertTrue(saved.containsKey("android:viewHierarchyState"));
		controller.recreate();
		// shadow() reads the webView field, so the field must point at the recreated screen's view
		// first.
		webView = controller.get().findViewById(R.id.webView1);
		assertEquals("file:///android_asset/Html69968/page2.html", shadow().getLastLoadedUrl());
	}

	@Test
	public void appLinkOpensNamedPageAfterInterstitial() {
		// The open action is held back until the dialog closes. Clicking Close starts an intent
		// whose page extra makes the next screen load page2.html.
		assertNull(route("andromo://Html69968/page2.html"));
		closeDialog(AlertDialog.BUTTON_POSITIVE);
		Intent next = shadowOf(activity).getNextStartedActivity();
		open(next);
		assertEquals("file:///android_asset/Html69968/page2.html", shadow().getLastLoadedUrl());
	}

	@Test
	public void specialLinksGoToTheirApps() {
		// Each row gives a link, the action expected on the started intent and the data expected
		// on it. For the tel row, "?x=1" is cut off and every character other than digits, +, *
		// and # is dropped, leaving "+15550100". Uri.fromParts then encodes the + as %2B. The
		// localhost market row expects what UriRewriter.rewrite gives for port 5432.
		String[][] routes = {
			{"tel:+1 555-0100?x=1", Intent.ACTION_DIAL, "tel:%2B15550100"},
			{"sms:5550100?body=Hi", Intent.ACTION_SENDTO, "sms:5550100"},
			{"smsto:5550100", Intent.ACTION_SENDTO, "smsto:5550100"},
			{"mailto:a@example.com", Intent.ACTION_VIEW, "mailto:a@example.com"},
			{"geo:0,0?q=Paris", Intent.ACTION_VIEW, "geo:0,0?q=Paris"},
			{"market://details?id=x", Intent.ACTION_VIEW, "market://details?id=x"},
			{"market://localhost/details?id=x", Intent.ACTION_VIEW, "market://localhost:5432/details?id=x"},
			{"vnd.youtube:abc", Intent.ACTION_VIEW, "vnd.youtube:abc"},
		};
		for (String[] r : routes) {
			Intent intent = route(r[0]);
			assertEquals(r[0], r[1], intent.getAction());
			assertEquals(r[0], r[2], intent.getDataString());
		}
		// The body is sent as an extra, not as data, so it is checked on createMessageIntent
		// directly. The link is split at the first "?" into "5550100" and "body=Hi".
		assertEquals("Hi", LinkUtils.createMessageIntent(Uri.parse("sms:5550100?body=Hi"), "sms").getStringExtra("sms_body"));
		// Returning false leaves an ordinary web page to the WebView.
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/"));
	}

	@Test
	public void linkNoAppTakesShowsItsToast() {
		// checkActivities(true) makes startActivity throw when no activity resolves the intent, so
		// every link below ends in its toast. The last row names no class of the app, and its
		// toast names the link's host.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String[][] toasts = {
			{"tel:1", "No dialer available"},
			{"sms:1", "No app found to open the link"},
			{"mailto:a@example.com", "No email clients configured"},
			{"geo:0,0", "No app found to open the map location"},
			{"market://details?id=x", "No app found to open the market link"},
			{"vnd.youtube:abc", "No app found to open the link"},
			{"andromo://NoSuchScreen", "Failed to open NoSuchScreen"},
		};
		for (String[] t : toasts) {
			route(t[0]);
			assertEquals(t[0], t[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aboutBlankReplaysSpecialLinkOrReloads() {
		// After a special link, about:blank starts that link again. Once an ordinary page has
		// loaded, about:blank starts nothing and reloads that page instead.
		route("tel:5550100");
		assertEquals("tel:5550100", route("about:blank").getDataString());
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/a"));
		assertNull(route("about:blank"));
		assertEquals("https://example.com/a", shadow().getLastLoadedUrl());
	}

	@Test
	public void storePageOpensMarketElseWebElseToast() {
		route("andromo://Market206527");
		closeDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.TalteTo.HEA", shadowOf(activity).getNextStartedActivity().getDataString());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String web = "http://play.google.com/store/apps/details?id=com.TalteTo.HEA";
		// Neither the market link nor the web link resolves yet, so openMarketLink falls through
		// to its toast. Registering a handler for the web link makes the second call start it.
		new Market206527().runIntent(activity);
		assertEquals("Unable to open the market link", ShadowToast.getTextOfLatestToast());
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		new Market206527().runIntent(activity);
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void otherStoreBuilds() {
		LinkUtils.storeBuild = "amazon";
		new Market206527().runIntent(activity);
		assertEquals("amzn://apps/com.TalteTo.HEA", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("", LinkUtils.getAmazonAppId("developer?id=Someone"));
		LinkUtils.storeBuild = "custom";
		new Market206527().runIntent(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void downloadGoesToAppForTypeElseBrowser() {
		// With activity checks off, the typed intent starts. Once checks are on, the only
		// registered handler is a browser for untyped https views, so the download falls back to a
		// plain view of the URL with no type.
		String url = "https://example.com/guide.pdf";
		shadowOf(webView).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 1);
		assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browserApp = new ComponentName("org.example.browser", "Browser");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browserApp);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browserApp, filter);
		shadowOf(webView).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 1);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(url, browser.getDataString());
		assertNull(browser.getType());
	}

	@Test
	public void loadErrorOnLastUrlShowsOfflineDialog() {
		String url = "https://example.com/";
		// An error counts only for the URL that was last started. The error for the other URL
		// shows no dialog.
		client.onPageStarted(webView, url, null);
		client.onReceivedError(webView, -2, "", "https://example.com/other");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		client.onReceivedError(webView, -2, "", url);
		assertEquals("about:blank", shadow().getLastLoadedUrl());
		// The positive button retries the failed URL. The negative button closes the dialog and
		// leaves the blank page.
		closeDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(url, shadow().getLastLoadedUrl());
		client.onReceivedError(webView, -2, "", url);
		closeDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("about:blank", shadow().getLastLoadedUrl());
	}

	@Test
	public void refreshShowsLoadingAndReloadsLastUrl() {
		// The refresh item shows its action view while a page loads. Selecting it reloads the last
		// started URL, not the about:blank loaded afterwards.
		MenuItem refresh = shadowOf(activity).getOptionsMenu().findItem(R.id.refresh);
		client.onPageStarted(webView, "https://example.com/", null);
		assertTrue(refresh.isActionViewExpanded());
		client.onPageFinished(webView, "https://example.com/");
		assertFalse(refresh.isActionViewExpanded());
		webView.loadUrl("about:blank");
		assertTrue(activity.onOptionsItemSelected(refresh));
		assertEquals("https://example.com/", shadow().getLastLoadedUrl());
	}

	@Test
	public void backWalksWebViewHistory() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// With no history, back must not call goBack. With history, onKeyDown consumes the key and
		// goes back once.
		assertEquals(0, shadow().getGoBackInvocations());
		shadow().setCanGoBack(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadow().getGoBackInvocations());
	}

	@Test
	public void geolocationDeniedAndQuotaDoubled() {
		// The flag starts true, so reading false afterwards shows that the callback ran with allow
		// false. The quota check expects twice the estimate: 5000 gives 10000.
		boolean[] allowed = {true};
		shadow().getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", (origin, allow, retain) -> allowed[0] = allow);
		assertFalse(allowed[0]);
		long[] quota = {0};
		shadow().getWebChromeClient().onExceededDatabaseQuota("", "", 0, 5000, 0, q -> quota[0] = q);
		assertEquals(10000, quota[0]);
	}

	@Test
	public void goneRendererReleasesWebView() {
		// The shadow is kept before the release because activity.webView becomes null. The refresh
		// and the pause and resume afterwards pass as long as neither throws on the missing
		// WebView.
		ShadowWebView released = shadow();
		assertTrue(client.onRenderProcessGone(webView, null));
		assertTrue(released.wasDestroyCalled());
		assertNull(activity.webView);
		activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.refresh));
		controller.pause().resume();
	}

	@Test
	public void bannerOnCreateAndAfterInterstitialCloses() {
		assertEquals("Ad", adText());
		route("andromo://Html69968/page2.html");
		// The screen opens while the interstitial dialog still shows, so loadAd parks it in
		// AdHelper.waiting and adds no banner. Closing the dialog is expected to give that parked
		// screen its banner.
		open(new Intent(activity, Html69968.class));
		assertNull(adText());
		closeDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Ad", adText());
	}

	@Test
	public void layoutRecordsTextureLimitsOnAcceleratedDraw() {
		MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The canvas fakes hardware acceleration with fixed limits. After one draw the layout must
		// have copied them into TextureLimits and turned its own drawing off.
		root.onDraw(new Canvas() {
			@Override public boolean isHardwareAccelerated() { return true; }
			@Override public int getMaximumBitmapWidth() { return 4096; }
			@Override public int getMaximumBitmapHeight() { return 2048; }
		});
		assertEquals(4096, TextureLimits.maxBitmapWidth);
		assertEquals(2048, TextureLimits.maxBitmapHeight);
		assertTrue(root.willNotDraw());
	}
}
