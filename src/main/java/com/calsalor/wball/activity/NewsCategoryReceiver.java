package com.calsalor.wball.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsalor.wball.R;
import com.calsalor.wball.AppConfig;

class NewsCategoryReceiver extends BroadcastReceiver {
	final NewsListActivity outerActivity;

	NewsCategoryReceiver(NewsListActivity newsListActivity) {
		outerActivity = newsListActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// On a category change it reloads the news from page 1 and sets the main title to the category name
		// followed by the title_news string.
		if (intent.getAction().equals("com.calsalor.wball.CATEGORYS_ID_CHANGE")) {
			outerActivity.onRefresh();
			WatchBallActivity.setTitleText(AppConfig.categoryName
					+ outerActivity.context.getString(R.string.title_news));
		}
	}
}
