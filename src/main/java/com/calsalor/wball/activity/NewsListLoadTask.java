/*
 * Runs off the UI thread, fetching one page of news for the current category and page into the
 * activity's newItems, then posts MSG_LOADED so the list update runs on the handler's thread.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class NewsListLoadTask implements Runnable {
	final NewsListActivity outerActivity;

	NewsListLoadTask(NewsListActivity newsListActivity) {
		outerActivity = newsListActivity;
	}

	@Override
	public void run() {
		outerActivity.newItems = new SportsDataService(outerActivity.context)
				.getNews(outerActivity.context, AppConfig.categoryId, outerActivity.page);
		outerActivity.handler.sendEmptyMessage(NewsListActivity.MSG_LOADED);
	}
}
