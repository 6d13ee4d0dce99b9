/*
 * Loads live-text entries on a worker thread by passing activity.minId as a string and the event's
 * live id to getLiveFeed. It then fetches the score text for the event's score id into timeInfo
 * and posts MSG_LOADED.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class ZhiboTextLoadTask implements Runnable {

	final ZhiboTextListActivity activity;

	ZhiboTextLoadTask(ZhiboTextListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.appContext);
		activity.newItems = service.getLiveFeed(activity.appContext,
				String.valueOf(activity.minId),
				AppConfig.currentEvent.getLiveId());
		activity.timeInfo = new SportsDataService(activity.appContext).getScoreText(activity.appContext,
				AppConfig.currentEvent.getScoreId());
		activity.handler.sendEmptyMessage(ZhiboTextListActivity.MSG_LOADED);
	}
}
