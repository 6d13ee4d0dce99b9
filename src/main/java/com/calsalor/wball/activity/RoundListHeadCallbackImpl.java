/*
 * Passes the round tapped in the list header to the activity, which then fetches that round's
 * games by the given id.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.view.RoundListHead;

class RoundListHeadCallbackImpl implements RoundListHead.OnRoundClickListener {
	final RoundListActivity outerActivity;

	RoundListHeadCallbackImpl(RoundListActivity roundListActivity) {
		outerActivity = roundListActivity;
	}

	@Override
	public void onRoundClick(String roundid) {
		outerActivity.fetchRoundGames(roundid);
	}
}
