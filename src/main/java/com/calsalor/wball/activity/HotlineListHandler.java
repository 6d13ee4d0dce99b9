/*
 * Applies hotline results on the handler's thread. A submit resets to page 1, reloads the list and
 * count, and closes the popup; a load updates the list; a count goes to RoundDetailActivity's
 * right-hand text, not to this activity.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class HotlineListHandler extends Handler {

	final HotlineListActivity activity;

	HotlineListHandler(HotlineListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		if (msg.what == HotlineListActivity.MSG_SUBMITTED) {

			Toast.makeText(activity.context, "评论成功", Toast.LENGTH_SHORT)
					.show();
			activity.page = 1;
			activity.loadHotlines();
			activity.loadHotlineCount();
			activity.popup.dismiss();
		} else if (msg.what == HotlineListActivity.MSG_LOADED) {
			activity.updateList();
		} else if (msg.what == HotlineListActivity.MSG_UPDATE_COUNT) {
			RoundDetailActivity.setRightText(String.valueOf(activity.totalCount));
		}
	}
}
