/*
 * Runnable that makes the statistics activity recompute its list heights whenever it runs.
 */
package com.calsalor.wball.activity;

class StatisticsRefreshTask implements Runnable {
	final StatisticsListActivity outerActivity;

	StatisticsRefreshTask(StatisticsListActivity statisticsListActivity) {
		outerActivity = statisticsListActivity;
	}

	@Override
	public void run() {
		outerActivity.updateListHeights();
	}
}
