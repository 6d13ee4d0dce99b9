package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class NewsDetailLoadTask implements Runnable {
	final NewsDetailActivity outerActivity;

	NewsDetailLoadTask(NewsDetailActivity newsDetailActivity) {
		outerActivity = newsDetailActivity;
	}

	@Override
	public void run() {
		// Runs off the UI thread. It fetches the comment count for AppConfig.selectedNews, and
		// message 3 hands the count to the handler.
		outerActivity.unusedCount = new SportsDataService(outerActivity.context)
				.getCommentCount(outerActivity.context, AppConfig.selectedNews.getId());
		outerActivity.handler.sendEmptyMessage(3);
	}
}
