/*
 * Asks SportsDataService on a worker thread for the comment total of AppConfig.selectedNews,
 * stores it in activity.totalCount and posts MSG_UPDATE_COUNT so the handler can show it.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class CommentCountTask implements Runnable {

	final CommentListActivity activity;

	CommentCountTask(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		activity.totalCount = service.getCommentCount(activity.context,
				AppConfig.selectedNews.getId());
		activity.handler.sendEmptyMessage(CommentListActivity.MSG_UPDATE_COUNT);
	}

}
