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
			outerActivity.sections = new SportsDataService(outerActivity.context)
					.getBRounds(outerActivity.context, AppConfig.categoryId);
		} else if ("CBA".equalsIgnoreCase(AppConfig.categoryName)) {
			outerActivity.sections = new SportsDataService(outerActivity.context)
					.getRounds2(outerActivity.context, AppConfig.categoryId);
		} else {
			outerActivity.sections = new SportsDataService(outerActivity.context)
					.getRounds(outerActivity.context, AppConfig.categoryId);
		}
		// rounds takes the items of the section whose index is 1. If several sections match, the
		// last one wins. If none match, rounds keeps its old value.
		for (Round r : outerActivity.sections) {
			if (1 == r.getNow()) {
				outerActivity.rounds = r.getItems();
			}
		}
		Log.w("round", outerActivity.sections.toString());
		outerActivity.handler.sendEmptyMessage(1);
	}
}
