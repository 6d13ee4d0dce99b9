/*
 * On the category-change broadcast, reloads the statistics data and sets the main title to the
 * category name followed by title_round, the same suffix the round list uses; other actions are
 * ignored.
 */
package com.calsalor.wball.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsalor.wball.R;
import com.calsalor.wball.AppConfig;

class StatisticsCategoryReceiver extends BroadcastReceiver {
	final StatisticsListActivity outerActivity;

	StatisticsCategoryReceiver(StatisticsListActivity statisticsListActivity) {
		outerActivity = statisticsListActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.calsalor.wball.CATEGORYS_ID_CHANGE")) {
			outerActivity.loadData();
			WatchBallActivity.setTitleText(AppConfig.categoryName
					+ outerActivity.context.getString(R.string.title_round));
		}
	}
}
