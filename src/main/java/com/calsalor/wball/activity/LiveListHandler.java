/*
 * On MSG_LOADED, fills the live list by calling populateList with the argument 2; every other
 * message is ignored.
 */
package com.calsalor.wball.activity;

import android.os.Handler;

class LiveListHandler extends Handler {

	final LiveListActivity activity;

	LiveListHandler(LiveListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(android.os.Message msg) {
		if (msg.what == LiveListActivity.MSG_LOADED) {
			activity.populateList(2);
		}
	}
}
