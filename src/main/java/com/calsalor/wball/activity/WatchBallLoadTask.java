/*
 * Loads the category list on a worker thread into activity.items, logs it, then posts
 * MSG_CATEGORIES_LOADED so that the list is built from it.
 */
package com.calsalor.wball.activity;

import android.util.Log;

import com.calsalor.wball.SportsDataService;

class WatchBallLoadTask implements Runnable{

	final WatchBallActivity activity;
	
	WatchBallLoadTask(WatchBallActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {

		SportsDataService service = new SportsDataService(
				activity.appContext);
		activity.items = service.getCategories(activity.appContext);
		Log.w("json", activity.items.toString());
		activity.handler.sendEmptyMessage(WatchBallActivity.MSG_CATEGORIES_LOADED);
	}
	
}
