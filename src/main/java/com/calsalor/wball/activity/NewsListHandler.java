/*
 * Reacts only to MSG_LOADED, asking the news list activity to update its list on the handler's
 * thread; other codes are ignored.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;

class NewsListHandler extends Handler {
	final NewsListActivity outerActivity;

	NewsListHandler(NewsListActivity newsListActivity) {
		outerActivity = newsListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == NewsListActivity.MSG_LOADED) {
			outerActivity.updateList();
		}
	}
}
