package com.calsalor.wball.activity;

import android.util.Log;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;
import com.calsalor.wball.model.Round;

class RoundListLoadTask implements Runnable {
	final RoundListActivity outerActivity;

	RoundListLoadTask(RoundListActivity roundListActivity) {
		outerActivity = roundListActivity;
	}

	// 数据获取的耗时工作在子线程完成
	@Override
	public void run() {
		// 获取数据
		if ("NBA".equalsIgnoreCase(AppConfig.categoryName)) {
			outerActivity.rounds = new SportsDataService(outerActivity.context)
					.getBRounds(outerActivity.context, AppConfig.categoryId);
		} else if ("CBA".equalsIgnoreCase(AppConfig.categoryName)) {
			outerActivity.rounds = new SportsDataService(outerActivity.context)
					.getRounds2(outerActivity.context, AppConfig.categoryId);
		} else {
			outerActivity.rounds = new SportsDataService(outerActivity.context)
					.getRounds(outerActivity.context, AppConfig.categoryId);
		}
		// games takes the items of the round whose now is 1. If several rounds match, the
		// last one wins. If none match, games keeps its old value.
		for (Round r : outerActivity.rounds) {
			if (1 == r.getNow()) {
				outerActivity.games = r.getItems();
			}
		}
		Log.w("round", outerActivity.rounds.toString());
		outerActivity.handler.sendEmptyMessage(1);
	}
}
