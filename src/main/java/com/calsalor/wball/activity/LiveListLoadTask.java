/*
 * Loads the live list on a worker thread into activity.items. When isTuwen is set it calls
 * getXmlLives, which takes no event; otherwise it calls getLives for AppConfig.currentEvent.
 * Either way it then posts MSG_LOADED.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class LiveListLoadTask implements Runnable {

	final LiveListActivity activity;

	LiveListLoadTask(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isTuwen) {
			SportsDataService service = new SportsDataService(activity.context);
			activity.items = service.getXmlLives();
		} else {
			SportsDataService service = new SportsDataService(activity.context);
			activity.items = service.getLives(AppConfig.currentEvent.getId());
		}
		activity.handler.sendEmptyMessage(LiveListActivity.MSG_LOADED);
	}
}
