/*
 * Runs browser work on the handler's thread: MSG_INIT_WEB_VIEW sets up the web view and
 * MSG_HIDE_BARS hides the bars, while any other message code is ignored.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;

class BrowserHandler extends Handler {

	final BrowserActivity activity;
	
	BrowserHandler(BrowserActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		if (msg.what == BrowserActivity.MSG_INIT_WEB_VIEW) {
            activity.initWebView();
        } else if (msg.what == BrowserActivity.MSG_HIDE_BARS) {
            activity.setBarsHidden(true);
        }
	}
}
