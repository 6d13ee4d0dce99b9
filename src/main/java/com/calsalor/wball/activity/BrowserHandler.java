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
		
		if (msg.what == 1) {
            activity.initWebView();
        } else if (msg.what == 2) {
            activity.setBarsVisible(true);
        }
	}
}
