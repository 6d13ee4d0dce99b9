/*
 * Stores the selected news item's comment count in NewsDetailActivity.commentCount, then signals
 * MSG_COMMENT_COUNT to the activity's handler.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class NewsCommentCountTask implements Runnable {
	final NewsDetailActivity outerActivity;

	NewsCommentCountTask(NewsDetailActivity newsDetailActivity) {
		outerActivity = newsDetailActivity;
	}

	@Override
	public void run() {
		// Runs off the UI thread. It fetches the comment count for AppConfig.selectedNews, and
		// message 3 hands the count to the handler.
		outerActivity.commentCount = new SportsDataService(outerActivity.context)
				.getCommentCount(outerActivity.context, AppConfig.selectedNews.getId());
		// Sent only after commentCount is written, so the handler reads the new value;
		// AppConfig.selectedNews must be set before this task runs.
		outerActivity.handler.sendEmptyMessage(NewsDetailActivity.MSG_COMMENT_COUNT);
	}
}
