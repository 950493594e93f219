/*
 * Hosts a WebView that shows either a page from the app's bundled Html69968 assets or a configured
 * start URL. It sends links with special schemes to other apps and shows a retry dialog when the
 * main page fails to load. It also turns the WebView's geolocation prompts into runtime permission
 * requests. onCreate sets up the WebView with UrlWebViewClient and ChromeWebClient. Their
 * callbacks write the shared fields lastLoadedUrl and pageLoading, which the refresh menu, the
 * offline dialog and the back key read. A geolocation request is parked in pendingGeoCallback and
 * pendingGeoOrigin until onRequestPermissionsResult answers it with request code 1.
 */
package com.TalteTo.HEA;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// WebView activity implementation
public class Html69968 extends AndromoActivity {
	// Member variables
	WebView webView;
	/**
	 * Set in onPageStarted for every URL except about:blank, so it keeps the real page after the
	 * offline dialog blanks the view. Refresh, Retry and the offline check in showOfflineDialog
	 * all read it.
	 */
	private String lastLoadedUrl;
	/**
	 * Null until onCreateOptionsMenu runs, so every use checks it first.
	 */
	MenuItem refreshItem;
	/**
	 * True only between onResume and onPause; showOfflineDialog shows its dialog only while this
	 * is true.
	 */
	private boolean resumed;
	/**
	 * -1 means not found: onCreate stores this class's position in activity_000_classes here, or
	 * leaves -1 when no entry matches.
	 */
	int parentClassIndex = -1;
	private int defaultIndex = -1;
	/**
	 * While false, sms and smsto links go to launchExternalIntent and the custom-handling block in
	 * handleUrl is skipped.
	 */
	private boolean externalUrlHandling = false;
	/**
	 * True from onPageStarted to onPageFinished, so a menu built mid-load can start in the loading
	 * state.
	 */
	private boolean pageLoading = false;
	/**
	 * While false, geolocation is never enabled on the WebView, and every page prompt is denied at
	 * once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One switch for built-in zoom, zoom support, overview mode and wide viewport in onCreate.
	 */
	private boolean zoomEnabled = true;
	// Geolocation permission request state
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	/**
	 * Only one pending request is held; a second prompt before an answer overwrites the first
	 * callback and origin.
	 */
	private String pendingGeoOrigin = null;
	/**
	 * Both permissions are requested together, and onRequestPermissionsResult grants only if every
	 * result is granted.
	 */
	private static String[] LOCATION_PERMISSIONS = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};

	// Calls a no-argument WebView method by name, ignoring failures
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Looking the method up by name means a missing method or a failed call is
				// swallowed, and nothing happens.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Expands the refresh item's action view as a loading indicator; onPageFinished collapses it
	 * again.
	 */
	protected final void updateRefreshItem() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	/**
	 * Shared by all instances; isParentReachable asks it with the key "material".
	 */
	private static AndromoActivity.ReachabilityHelper reachabilityHelper;
	static {
		reachabilityHelper = new AndromoActivity.ReachabilityHelper();
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html69968_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		Resources res = getResources();			
		return res.getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return reachabilityHelper.isReachable(this,"material");
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set up the index to the parent class
		if (parentClassIndex == -1) {
			// Compares the full class name with the package name plus each entry. For package name
			// P, the entry "Html69968" matches when getClass().getName() is "P.Html69968".
			Resources res = getResources();			
			String[] classNames = res.getStringArray(R.array.activity_000_classes);
			String classToFind = getClass().getName();
			String packagePrefix = getPackageName() + ".";
			int idx = -1;
			int max = classNames.length;
			for (int i = 0; i < max; i++) {
				if (classToFind.equals(packagePrefix + classNames[i])) {
					idx = i;
					break;
				}
			}
			// Stays -1 if the loop finds no match.
			parentClassIndex = idx;			
		}

		setToolbarTitle(R.string.Html69968_activity_title);

		// Creates the singleton that getInstance() calls in onResume, onPause and onPageFinished
		// depend on.
		CookieSyncManager.createInstance(this);

		// Set up the WebView
		webView = findViewById(R.id.webView1);
		ChromeWebClient chromeClient = new ChromeWebClient();
		webView.setWebChromeClient(chromeClient);
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new UrlWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database storage goes under this app's own data directory, built from its package name.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Set mixed content mode
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Mixed-content mode and third-party cookies are set only from Lollipop on.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

			// Enable third-party cookies (Android 5.0+)
			android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// Zoom controls
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Hides the on-screen zoom buttons while leaving pinch zoom as set by zoomEnabled.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads go to an app that views the URL with its MIME type. If no activity can take
		// the intent, the URL opens in the browser through LinkUtils.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				try {
					Intent playIntent = new Intent(Intent.ACTION_VIEW);
					playIntent.setDataAndType(Uri.parse(url), mimetype);
					startActivity(playIntent);
				} catch (android.content.ActivityNotFoundException x) {
					LinkUtils.openInBrowser(webView.getContext(), url);
				}
			}
		});

		// Load the page named in the intent, the saved state, or the default content
		String assetPath = "";
		// Page choice order: the navigation extra wins, then saved WebView state, then the
		// configured start content.
		Intent curIntent = getIntent();
		if (curIntent != null) {
			assetPath = curIntent.getStringExtra("com.TalteTo.HEA.NAVIGATION_PAGE");
		}
		if ((assetPath == null) || (assetPath.equals(""))) {
			if (savedInstanceState != null) {
				// Load webview from saved state
				webView.restoreState(savedInstanceState);
			} else {
				// Load starting web page
				String uri_content = getString(R.string.Html69968_webview_content);
				webView.loadUrl(uri_content);
			}
		} else {
			// Load the indicated web page
			String baseURL = "file:///android_asset/Html";
			baseURL += String.valueOf(69968) + assetPath;
			webView.loadUrl(baseURL);
		}
		
        // Set up ad section
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		// onDelayedAdLoad repeats this same load into the same layout.
		AdHelper.loadAd(this, contentAdLayout, AdConfig.Placement.Placement2);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
        // If a page is already loading when the menu is built, the loading indicator is shown at
        // once.
        refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			updateRefreshItem();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
		
    /**
     * currentUrl records the last URL this client routed. When about:blank arrives, handleUrl uses
     * it to rerun scheme handling or to reload.
     */
    final class UrlWebViewClient extends WebViewClient {

        String currentUrl = "";

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// The API N overload passes the request's Uri into the shared handleUrl.
			return handleUrl(view, request.getUrl());
		}
		
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        	// A null or empty URL is recorded and consumed without loading anything.
        	if (urlString == null || urlString.equals("")) {
        		currentUrl = urlString;
        		return true;
        	}
            return handleUrl(view, Uri.parse(urlString));
        }

        /**
         * Returns true when the URL is consumed and false to let the WebView load it. Checks run
         * in this order: app links, tel, sms/smsto (only when externalUrlHandling is off), mailto,
         * geo, market, vnd.youtube, custom handling, the webkit asset directory, about:blank, then
         * everything else.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            int pluginPort = 5432;
            String scheme = uri.getScheme();
            String urlString = uri.toString();

			// Check for app links
            if (UriHelper.isAppLink(uri)) {
            	// A toast names the link if no app opens it; either way the WebView does not load
            	// it.
            	if (!LinkUtils.openAppLink(Html69968.this, uri)) {
            		String address = UriHelper.getDisplayName(uri);
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, address), Toast.LENGTH_SHORT).show();
            	}
            	currentUrl = uri.toString();
        		return true;
        	}

			// Check for tel activity
			if ("tel".equals(scheme)) {
        		// The tel link is turned into a dial Uri and sent with ACTION_DIAL, which opens
        		// the dialer without placing the call.
        		launchIntent(Intent.ACTION_DIAL, UriRewriter.rewrite(UriHelper.toDialUri(uri), pluginPort), R.string.dialer_not_available); 
        		return true;
			}
			// Check for sms activity
			if (!externalUrlHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        		launchExternalIntent(UriRewriter.rewrite(uri, pluginPort), scheme);
        		return true;
			}			
			// Check for mailto activity
			if ("mailto".equals(scheme)) {
        		launchIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5418), R.string.no_email_clients_configured); 
        		return true;
			}
			// Check for geo activity
			if ("geo".equals(scheme)) {
        		launchIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location); 
        		return true;
        	}
			// Check for market activity 
			if ("market".equals(scheme)) {
        		launchIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, pluginPort), R.string.no_app_found_to_open_market_link); 
        		return true;
        	}
			// Check for Youtube auto-launch 
			if ("vnd.youtube".equals(scheme)) {
        		launchIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5383), R.string.no_app_found_to_open_url); 
        		return true;
        	}
        	
			// All other URLs - use custom handling if enabled
			if (externalUrlHandling) {
				// Custom URL handling
				Uri altUri = null;
				String altUrl = null;
				// URLs that UriHelper assigns to the WebView load normally. Others are rewritten
				// and opened in a browser. Any exception from these helpers goes to the catch
				// below, which always consumes the URL.
				try {
					// Load this URL in the WebView
					if (UriHelper.shouldLoadInWebView(uri)) {
						currentUrl = urlString;
	      				return false;
	      			}				
					altUri = UriRewriter.toExternalUri(uri);
					altUrl = altUri.toString();
					try {
						LinkUtils.openInBrowser(view.getContext(), altUrl);
					} catch (android.content.ActivityNotFoundException x) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					currentUrl = altUrl;
      				return true;
				} catch (Exception e) {
					if (UriHelper.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriHelper.formatDisplayName(UriHelper.getDisplayName(uri))), Toast.LENGTH_SHORT).show();
					} else {
						// altUri is set only when toExternalUri succeeded, so its name is shown
						// and it becomes currentUrl.
						if (altUri != null) {
        					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriHelper.getDisplayName(altUri)), Toast.LENGTH_SHORT).show();
        					currentUrl = altUrl;
        					return true;
						}
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriHelper.getDisplayName(uri)), Toast.LENGTH_SHORT).show();
					}
					// Report the failure and consume the URL
					currentUrl = urlString;
					return true;
				}
			}
			// This exact asset URL loads in the WebView without updating currentUrl.
			if ("file:///android_asset/webkit/".equals(urlString)) {
                // Just ignore.
				return false;
			}

			// Let the current WebView handle the URL, except for "about:blank" which is just checked to handle any deferred scheme handling
        	if ("about:blank".equalsIgnoreCase(urlString)) {
        		// If the previous URL had one of the listed schemes, handleUrl runs on it again to
        		// repeat the handoff. For example, currentUrl "mailto:" would launch the mail
        		// intent again. Otherwise currentUrl is reloaded. about:blank itself is always
        		// consumed.
        		boolean supportedScheme = false;
        		Uri lastUri = Uri.parse(currentUrl);
        		if (lastUri != null) {
		        	String lastScheme = lastUri.getScheme();
		        	if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
		        		supportedScheme = true;
		        	}
        		}
				if (supportedScheme) {
					handleUrl(view, lastUri);
				} else {
					// Reload the last URL
					view.loadUrl(currentUrl);
				}
        		return true;
        	}
			// Everything else
	       	currentUrl = urlString;
			return false;
		}
            
        /**
         * currentUrl is updated before the launch, so it changes even when no app can take the
         * message. handleUrl ignores the return value.
         */
        private boolean launchExternalIntent(Uri uri, String scheme) {
    		currentUrl = uri.toString();
			try {
				Intent intent = LinkUtils.createMessageIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * An errorResourceId of 0 suppresses the failure toast.
		 */
		private boolean launchIntent(String action, Uri uri, int errorResourceId) {
    		currentUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (errorResourceId != 0) {
	    			Toast.makeText(getApplicationContext(), errorResourceId, Toast.LENGTH_SHORT).show();
	    		}
				return false;
			}
		}
		
		@Override 
		public void onLoadResource (WebView view, String url) {
		}

		/**
		 * Acts only when the failing URL equals lastLoadedUrl, which is the page itself. A failing
		 * image whose URL differs from the page URL is ignored. Loading about:blank replaces the
		 * error page, and onPageStarted does not overwrite lastLoadedUrl for it, so Retry reloads
		 * the real page.
		 */
		private void showOfflineDialog(final WebView view, final String url) {
			// Detect "No Internet Connection"
			if (lastLoadedUrl != null && lastLoadedUrl.equals(url)) {
				view.loadUrl("about:blank");
				// Show a dialog unless the Activity is not active
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Html69968.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (lastLoadedUrl != null) {
									view.loadUrl(lastLoadedUrl);
								}
							}
						}
					);
					builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}
					);
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Ends the loading state started in onPageStarted.
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			// Initiate a sync to support offline caching
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				// Clearing history after the blank page makes canGoBack false in onKeyDown, so
				// back leaves the activity instead of walking through failed pages.
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap icon) {
			// Save the last loaded URL
			if (!url.equals("about:blank")) {
				lastLoadedUrl = url;
			}
			pageLoading = true;
			// Shows the loading indicator if the menu already exists.
			updateRefreshItem();
		}
		
        @TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Both overloads feed showOfflineDialog. The URL comparison there filters out failures
			// that are not the main page.
			showOfflineDialog(view, request.getUrl().toString());
		}
        
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showOfflineDialog(view, failingUrl);
		}
		
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Release the WebView whose renderer is gone
			if (webView != null) {
				// Destroys and clears the WebView; the menu, key, save-state and reflection paths
				// check for null. Returning true tells the system the app handled the renderer
				// loss, so the app process is not killed.
				webView.destroy();
				webView = null;
			}
			// Return true to indicate the host application handled the exception
			return true;
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

	}
	
	/**
	 * Answers storage quota requests and geolocation prompts for pages in the WebView.
	 */
	final class ChromeWebClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String identifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The requested quota is doubled, and the current quota is ignored: an estimate of 5
			// MB is granted 10 MB.
			long neededQuota = estimatedSize * 2;
			quotaUpdater.updateQuota(neededQuota);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}
			// Check if permissions are already granted
			final boolean hasFineLocation =
				ContextCompat.checkSelfPermission(Html69968.this, Manifest.permission.ACCESS_FINE_LOCATION)
						== PackageManager.PERMISSION_GRANTED;
			final boolean hasCoarseLocation =
				ContextCompat.checkSelfPermission(Html69968.this, Manifest.permission.ACCESS_COARSE_LOCATION)
						== PackageManager.PERMISSION_GRANTED;
			// Grants at once only when both permissions are held; the false third argument means
			// the choice is not retained.
			if (hasFineLocation && hasCoarseLocation) {
				// Permissions already granted, inform the WebView
				callback.invoke(origin, true, false);
				return;
			}
			// Store the pending request so we can respond after the permission dialog
			pendingGeoCallback = callback;
			// Held until the rationale dialog or onRequestPermissionsResult answers it.
			pendingGeoOrigin = origin;
			// The rationale dialog is shown if either permission wants one.
			boolean shouldShowRationale =
				ActivityCompat.shouldShowRequestPermissionRationale(Html69968.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
				ActivityCompat.shouldShowRequestPermissionRationale(Html69968.this, Manifest.permission.ACCESS_COARSE_LOCATION);
			if (shouldShowRationale) {
				String message = getString(R.string.location_permission_request);
				DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK starts the system request with code 1. Cancel, or dismissing the
						// dialog through the cancel listener, denies the origin at once.
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE: {
								ActivityCompat.requestPermissions(
									Html69968.this,
									LOCATION_PERMISSIONS,
									1
								);
								break;
							}
							case DialogInterface.BUTTON_NEGATIVE: {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
								break;
							}
						}
					}
				};
				DialogInterface.OnCancelListener dialogOnCancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(Html69968.this);
				builder.setMessage(message);
				// OK and Cancel buttons share the click listener
				builder.setPositiveButton(android.R.string.ok, dialogOnClickListener);
				builder.setNegativeButton(android.R.string.cancel, dialogOnClickListener);
				builder.setOnCancelListener(dialogOnCancelListener);
				AlertDialog alert = builder.create();
				alert.show();				
			} else {
				// Request permission directly without showing rationale
				ActivityCompat.requestPermissions(
					Html69968.this,
					LOCATION_PERMISSIONS,
					1
				);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a parked request is handled here; everything else goes to
		// super.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			// Check if all location permissions were granted
			boolean granted = false;
			// An empty result array, as from an interrupted request, counts as denied.
			if (grantResults.length > 0) {
				granted = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			// Inform the WebView about the permission decision
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			// Clearing the fields sends later results with the same code to super.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first and only then falls through to the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
        	// Navigate back in the WebView history
        	webView.goBack();  
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.refresh:
			if (webView != null) {
				// Reloading lastLoadedUrl instead of calling reload() retries the real page after
				// the offline dialog left about:blank in the view. reload() runs only if no page
				// has started yet.
				if (lastLoadedUrl != null) {
					webView.loadUrl(lastLoadedUrl);
				} else {
					webView.reload();
				}
			}
			return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
   @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
	
	/** Called when the activity will start interacting with the user. */
	@Override
	public void onResume() {
		super.onResume();
		// Passes the lifecycle event to the WebView by reflection.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		// Set after super.onResume so dialogs are allowed only once the activity is running.
		resumed = true;
	}
	
	/** Called when activity is being interupted. */
	@Override
	public void onPause() {
		super.onPause();
		// Ensure Cookies are saved
		invokeWebViewMethod("onPause");
		// Stops cookie syncing while the activity is not in the foreground.
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		if (webView != null) {
			// onCreate restores this state only when the intent carries no navigation extra.
			webView.saveState(bundle);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDelayedAdLoad() {
       	super.onDelayedAdLoad();
       	{
               // Set up ad section
        	LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
			// Loads the same placement into the content ad layout used in onCreate.
			AdHelper.loadAd(this, contentAdLayout, AdConfig.Placement.Placement2);   		
       	}
	}
}
