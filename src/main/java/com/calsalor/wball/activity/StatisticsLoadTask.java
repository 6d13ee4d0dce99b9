package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

/*
 * 加载列表
 */
class StatisticsLoadTask implements Runnable {
	final StatisticsListActivity outerActivity;

	StatisticsLoadTask(StatisticsListActivity statisticsListActivity) {
		outerActivity = statisticsListActivity;
	}

	@Override
	public void run() {
		// Needs AppConfig.currentEvent to be set. Football uses getStatistics and other sports use
		// getPlayerStats. Message 1 is sent either way.
		if (AppConfig.isFootball()) {
			outerActivity.statistics = new SportsDataService(outerActivity.context)
					.getStatistics(outerActivity.context, AppConfig.currentEvent.getId());
		} else {
			outerActivity.statistics = new SportsDataService(outerActivity.context)
					.getPlayerStats(outerActivity.context, AppConfig.currentEvent.getId());
		}
		outerActivity.handler.sendEmptyMessage(1);
	}
}
