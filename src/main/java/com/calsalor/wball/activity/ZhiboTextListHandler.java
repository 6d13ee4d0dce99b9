/*
 * On MSG_LOADED, either marks the list empty or hands the new items to updateList. Status 1 is set
 * only when minId is still Integer.MAX_VALUE and nothing came back; with any lower minId, even an
 * empty reply goes to updateList.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;

class ZhiboTextListHandler extends Handler {

	final ZhiboTextListActivity activity;

	ZhiboTextListHandler(ZhiboTextListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == ZhiboTextListActivity.MSG_LOADED) {
			if (activity.minId == Integer.MAX_VALUE
					&& (activity.newItems == null || activity.newItems.size() == 0)) {
				activity.loadingView.setStatus(1);
				// A pull that found nothing still ends.
				activity.stopLoading();
			} else
				activity.updateList();
		}
	}
}
