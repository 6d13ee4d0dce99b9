package com.calsalor.wball.activity;

import android.util.Log;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class RoundGamesLoadTask implements Runnable {
	final RoundListActivity outerActivity;
	private final String roundId;

	RoundGamesLoadTask(RoundListActivity roundListActivity, String roundId) {
		outerActivity = roundListActivity;
		this.roundId = roundId;
	}

	@Override
	public void run() {
		// Fetches the games for one round id and replaces games. Message 0 then refreshes the
		// list without rebuilding the header.
		if (AppConfig.isFootball()) {
			outerActivity.games = new SportsDataService(outerActivity.context)
					.getGames(outerActivity.context, roundId);
		} else {
			outerActivity.games = new SportsDataService(outerActivity.context)
					.getBGames(outerActivity.context, roundId);
		}
		Log.w("mGames", outerActivity.games.toString());
		outerActivity.handler.sendEmptyMessage(0);
	}
}
