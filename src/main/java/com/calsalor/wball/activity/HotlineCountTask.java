/*
 * Fetches the hotline comment total for AppConfig.currentEvent on a worker thread into
 * activity.totalCount, then posts MSG_UPDATE_COUNT so the handler can display it.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class HotlineCountTask implements Runnable {

	final HotlineListActivity activity;

	HotlineCountTask(HotlineListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		activity.totalCount = service.getHotlineCount(activity.context,
				AppConfig.currentEvent.getId());
		activity.handler.sendEmptyMessage(HotlineListActivity.MSG_UPDATE_COUNT);
	}

}
