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
		
		if (msg.what == 0) {
			activity.bindNews();
		} else if (msg.what == 1) {
			activity.contentView.loadDataWithBaseURL(null, activity.newsId,
					"text/html", "utf-8", null);
		} else if (msg.what == 2) {
			activity.commentPopup.dismiss();
			activity.loadComments();
		} else if (msg.what == 3) {
			activity.rightTextView.setText(String.valueOf(activity.unusedCount));
			activity.rightTextView.setVisibility(View.VISIBLE);
		}
	}
}
