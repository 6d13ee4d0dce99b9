/*
 * Fetches page activity.page of hotline comments for AppConfig.currentEvent on a worker thread
 * into activity.newItems, then posts MSG_LOADED so the handler runs updateList.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class HotlineLoadTask implements Runnable {

	final HotlineListActivity activity;

	HotlineLoadTask(HotlineListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		activity.newItems = service.getHotlineComments(activity.context,
				AppConfig.currentEvent.getId(), activity.page);
		activity.handler.sendEmptyMessage(HotlineListActivity.MSG_LOADED);
	}

}
