/*
 * Applies comment-list results on the handler's thread. A submit resets the list to page 1,
 * reloads the comments and the count, and closes the popup; a load updates the list; a count is
 * written to the right-hand text.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CommentListHandler extends Handler {

	final CommentListActivity activity;

	CommentListHandler(CommentListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		if (msg.what == CommentListActivity.MSG_SUBMITTED) {

			Toast.makeText(activity.context, "评论成功", Toast.LENGTH_SHORT)
					.show();
			activity.page = 1;
			activity.loadComments();
			activity.loadCommentCount();
			activity.popup.dismiss();
		} else if (msg.what == CommentListActivity.MSG_LOADED) {
			activity.updateList();
		} else if (msg.what == CommentListActivity.MSG_UPDATE_COUNT) {
			activity.rightTextView.setText(String.valueOf(activity.totalCount));
		}
	}
}
