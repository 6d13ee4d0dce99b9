/*
 * Handles the next-round arrow. It advances the shared RoundListHead.currentRound, scrolls to it,
 * and reports the newly selected round's id. currentRound counts real rounds from 0, one below
 * their index in rounds, which starts with a blank entry.
 */
package com.calsalor.wball.view;

import android.view.View;

class NextRoundClickListener implements View.OnClickListener {
	final RoundListHead owner;

	NextRoundClickListener(RoundListHead owner) {
	    this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The child count includes both blank entries, so the real rounds number roundNum-2.
		int roundNum = owner.roundContainer.getChildCount(); 
		RoundListHead.currentRound ++;
		// Clamps to roundNum-3, the last real round. With 4 real rounds, roundNum is 6 and
		// currentRound stops at 3, which reports rounds.get(4).
		if(RoundListHead.currentRound>=roundNum-2) 
			RoundListHead.currentRound = roundNum-3;
		owner.scrollView.smoothScrollTo(RoundListHead.currentRound*owner.itemWidth+owner.offset, 0);
		if(RoundListHead.currentRound>0 && RoundListHead.currentRound<roundNum-2)
			owner.listener.onRoundClick(owner.rounds.get(RoundListHead.currentRound+1).getId());
	}
}
