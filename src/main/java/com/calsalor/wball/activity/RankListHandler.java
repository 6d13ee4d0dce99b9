/*
 * Dispatches rank-screen messages on the handler's thread: the round mode shows the list, the
 * assist mode hides it, MSG_LOADED shows team rankings, and the default, live and score modes do
 * nothing.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalor.wball.adapter.RankAdapter;

class RankListHandler extends Handler {
	final RankListActivity outerActivity;

	RankListHandler(RankListActivity rankListActivity) {
		outerActivity = rankListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The branches are tested in order, so if a mode value ever equals MSG_LOADED, the mode
		// branch takes the message first.
		if (msg.what == outerActivity.modeDefault) {

		} else if (msg.what == outerActivity.modeRound) {
			outerActivity.listView.setVisibility(View.VISIBLE);
		} else if (msg.what == outerActivity.modeAssist) {
			outerActivity.listView.setVisibility(View.GONE);
		} else if (msg.what == outerActivity.modeLive) {

		} else if (msg.what == outerActivity.modeScore) {

		} else if (msg.what == RankListActivity.MSG_LOADED) {
			outerActivity.showRanks(RankAdapter.TYPE_TEAM);
		}
	}
}
