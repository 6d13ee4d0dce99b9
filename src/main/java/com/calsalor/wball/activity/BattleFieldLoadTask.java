/*
 * Fetches the battle field for AppConfig.currentEvent through SportsDataService on a worker thread
 * into activity.battleField, then posts MSG_LOAD; currentEvent must be set before this runs.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class BattleFieldLoadTask implements Runnable {

	final BattleFieldActivity activity;

	BattleFieldLoadTask(BattleFieldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		activity.battleField = service.getBattlefield(activity.context, AppConfig.currentEvent.getId());
		activity.handler.sendEmptyMessage(BattleFieldActivity.MSG_LOAD);
	}

}
