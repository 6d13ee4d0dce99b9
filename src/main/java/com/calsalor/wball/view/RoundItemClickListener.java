/*
 * Handles a tap on a round item. It reports the tapped round's id, then makes that round current
 * and scrolls to it. Taps on rounds with an empty id do nothing.
 */
package com.calsalor.wball.view;

import android.view.View;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.model.Round;

class RoundItemClickListener implements View.OnClickListener {
	final RoundListHead owner;

	RoundItemClickListener(RoundListHead owner) {
	    this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Round round = (Round) v.getTag();
		if(!AppConfig.isEmpty(round.getId())){
			owner.listener.onRoundClick(round.getId());
			// The list index is one above currentRound because of the leading blank entry. Tapping
			// rounds.get(3) sets currentRound to 2.
			RoundListHead.currentRound = owner.rounds.indexOf(round) - 1;
			owner.scrollView.smoothScrollTo(RoundListHead.currentRound*owner.itemWidth+owner.offset, 0);
		}
	}
}
