/*
 * When code 1 arrives, the statistics activity shows its statistics by calling showStatistics(2)
 * on the handler's thread; other codes are ignored.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;

class StatisticsListHandler extends Handler {
	final StatisticsListActivity outerActivity;

	StatisticsListHandler(StatisticsListActivity statisticsListActivity) {
		outerActivity = statisticsListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			outerActivity.showStatistics(2);
		}
	}
}
