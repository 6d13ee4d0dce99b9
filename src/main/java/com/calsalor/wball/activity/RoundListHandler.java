/*
 * Applies loaded round data on the handler's thread. Code 0, sent after one round's games load,
 * only refreshes the list; code 1, sent after the full round list loads, also rebuilds the header
 * and hides the entry picture.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;

class RoundListHandler extends Handler {
	final RoundListActivity outerActivity;

	RoundListHandler(RoundListActivity roundListActivity) {
		outerActivity = roundListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// 刷新列表
			outerActivity.refreshList();
		} else if (msg.what == 1) {
			// 1.刷新头部
			outerActivity.roundHead.setRounds(outerActivity.rounds);
			// 2.刷新列表
			outerActivity.refreshList();
			WatchBallActivity.hideEnterPic();
		}
	}
}
