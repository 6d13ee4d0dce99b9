/*
 * Fetches page activity.page of videos for AppConfig.currentEvent on a worker thread into
 * activity.videos, then posts MSG_LOADED; the handler treats a null result and an empty one alike.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class LiveVideoLoadTask implements Runnable {

	final LiveVideoListActivity activity;

	LiveVideoLoadTask(LiveVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		activity.videos = service.getVideos(activity.context,
				AppConfig.currentEvent.getId(), activity.page);
		activity.handler.sendEmptyMessage(LiveVideoListActivity.MSG_LOADED);
	}
}
