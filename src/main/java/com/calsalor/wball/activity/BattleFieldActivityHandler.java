/*
 * Routes two message codes to the battle-field activity on the handler's thread: MSG_LOAD asks it
 * to refresh, and MSG_REFRESH renders its content string as UTF-8 HTML in the web view, then hides
 * the loading view.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;

class BattleFieldActivityHandler extends Handler {
	final BattleFieldActivity outerActivity;

	BattleFieldActivityHandler(BattleFieldActivity battleFieldActivity) {
		outerActivity = battleFieldActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BattleFieldActivity.MSG_LOAD) {
			outerActivity.refreshBattleField();
		}else if (msg.what == BattleFieldActivity.MSG_REFRESH) {
			// 读取网页
			outerActivity.webView.loadDataWithBaseURL(null, outerActivity.content,
					"text/html", "utf-8", null);
			outerActivity.loadingView.hide();
		}

	}
}
