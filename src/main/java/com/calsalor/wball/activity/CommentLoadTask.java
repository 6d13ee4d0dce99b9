/*
 * Fetches page activity.page of comments for AppConfig.selectedNews on a worker thread into
 * activity.newComments, then posts MSG_LOADED so the handler calls updateList.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class CommentLoadTask implements Runnable {

	final CommentListActivity activity;

	CommentLoadTask(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		activity.newComments = service.getComments(activity.context,
				AppConfig.selectedNews.getId(), activity.page);
		activity.handler.sendEmptyMessage(CommentListActivity.MSG_LOADED);
	}

}
