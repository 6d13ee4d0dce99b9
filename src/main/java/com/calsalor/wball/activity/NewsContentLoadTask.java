/*
 * Fetches the selected news item's page with an empty POST to a server path built from its url. It
 * stores the body in NewsDetailActivity.content before signalling MSG_DETAIL.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.HttpUtil;

import java.util.HashMap;

class NewsContentLoadTask implements Runnable {

	final NewsDetailActivity activity;

	NewsContentLoadTask(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.content = HttpUtil.request("http://203.0.113.10:8080/sports"
				+ AppConfig.selectedNews.getUrl(), new HashMap<String, String>(),
				"UTF-8");
		// Sent even when the request failed, in which case content is null.
		activity.handler.sendEmptyMessage(NewsDetailActivity.MSG_DETAIL);
	}
}
