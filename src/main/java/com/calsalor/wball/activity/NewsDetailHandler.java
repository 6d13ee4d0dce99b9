/*
 * Routes news-detail messages on the handler's thread. It binds the news, loads activity.content
 * into the content view as UTF-8 HTML, closes the comment popup and re-counts after a submit, and
 * shows the comment count.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class NewsDetailHandler extends Handler {

	final NewsDetailActivity activity;

	NewsDetailHandler(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		if (msg.what == NewsDetailActivity.MSG_BIND_NEWS) {
			activity.bindNews();
		} else if (msg.what == NewsDetailActivity.MSG_DETAIL) {
			activity.contentView.loadDataWithBaseURL(null, activity.content,
					"text/html", "utf-8", null);
		} else if (msg.what == NewsDetailActivity.MSG_SUBMITTED) {
			activity.commentPopup.dismiss();
			activity.loadCommentCount();
		} else if (msg.what == NewsDetailActivity.MSG_COMMENT_COUNT) {
			activity.rightTextView.setText(String.valueOf(activity.commentCount));
			// The count view becomes visible only here, once a count has arrived.
			activity.rightTextView.setVisibility(View.VISIBLE);
		}
	}
}
