/*
 * Loads rankings in the background, choosing the football or the other-sport ranking call by
 * AppConfig.isFootball. It stores the result for the current category in the activity's catalog,
 * then posts MSG_LOADED.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class RankListLoadTask implements Runnable {
	final RankListActivity outerActivity;

	RankListLoadTask(RankListActivity rankListActivity) {
		outerActivity = rankListActivity;
	}

	@Override
	public void run() {
		// 获取数据
		if (AppConfig.isFootball()) {
			outerActivity.catalog = new SportsDataService(outerActivity.context)
					.getRanking(outerActivity.context, AppConfig.categoryId);
		} else {
			outerActivity.catalog = new SportsDataService(outerActivity.context)
					.getBRanking(outerActivity.context, AppConfig.categoryId);
		}

		outerActivity.handler.sendEmptyMessage(RankListActivity.MSG_LOADED);
	}
}
