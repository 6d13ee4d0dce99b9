package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.HttpUtil;

import java.util.HashMap;

class NewsDetailLoadTask2 implements Runnable {

	final NewsDetailActivity activity;

	NewsDetailLoadTask2(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.newsId = HttpUtil.request("http://203.0.113.10:8080/sports"
				+ AppConfig.selectedNews.getUrl(), new HashMap<String, String>(),
				"UTF-8");
		activity.handler.sendEmptyMessage(1);
	}
}
