/*
 * Mirrors the web view's loading progress onto the activity's progress bar, then lets
 * WebChromeClient run its default handling.
 */
package com.calsalor.wball.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

	final BrowserActivity activity;

	BrowserChromeClient(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {

		activity.progressBar.setProgress(progress);
		super.onProgressChanged(view, progress);
	}
}
