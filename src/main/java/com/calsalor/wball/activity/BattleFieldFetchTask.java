/*
 * Downloads the text found at a fixed base URL plus the battle field's path into activity.content
 * on a worker thread, with no extra parameters, then posts MSG_REFRESH to the activity's handler.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.HttpUtil;

import java.util.HashMap;

class BattleFieldFetchTask implements Runnable {

	final BattleFieldActivity activity;

	BattleFieldFetchTask(BattleFieldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.content = HttpUtil.request(
				"http://203.0.113.10:8080/sports"
						+ activity.battleField.getUrl(), new HashMap<String, String>(),
				"UTF-8");
		activity.handler.sendEmptyMessage(BattleFieldActivity.MSG_REFRESH);
	}

}
