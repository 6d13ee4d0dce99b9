/*
 * On MSG_LOADED, shows the loaded videos. A non-empty list gets a new VideoListAdapter and the
 * loading view is hidden; a null or empty list leaves the loading view in place with status 1.
 */
package com.calsalor.wball.activity;

import android.os.Handler;

import com.calsalor.wball.adapter.VideoListAdapter;

class LiveVideoListHandler extends Handler {

	final LiveVideoListActivity activity;

	LiveVideoListHandler(LiveVideoListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(android.os.Message msg) {
		if (msg.what == LiveVideoListActivity.MSG_LOADED) {
			if (activity.videos != null && activity.videos.size() != 0) {
				activity.listView.setAdapter(new VideoListAdapter(
						activity.context, activity.videos));

				activity.loadingView.hide();
			} else
				activity.loadingView.setStatus(1);
		}
	}
}
