/*
 * Turns a successful popup submit into a MSG_SUBMITTED message, so the list handler reloads the
 * comments and the count.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.view.CommentPopup;

class CommentListListener implements CommentPopup.SubmitCallback {

	final CommentListActivity activity;

	CommentListListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.handler.sendEmptyMessage(CommentListActivity.MSG_SUBMITTED);
	}

}
