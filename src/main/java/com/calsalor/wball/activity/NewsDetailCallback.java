/*
 * Turns a successful comment submit into an MSG_SUBMITTED message on the detail activity's
 * handler, so the follow-up runs on that handler's thread.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.view.CommentPopup;

class NewsDetailCallback implements CommentPopup.SubmitCallback {
	final NewsDetailActivity outerActivity;

	NewsDetailCallback(NewsDetailActivity newsDetailActivity) {
		outerActivity = newsDetailActivity;
	}

	@Override
	public void onSuccess() {
		outerActivity.handler.sendEmptyMessage(NewsDetailActivity.MSG_SUBMITTED);
	}
}
