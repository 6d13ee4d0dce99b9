/*
 * Handles the previous-round arrow. It moves the shared RoundListHead.currentRound back one, never
 * below 0, scrolls to it, and reports the id of rounds.get(currentRound+1).
 */
package com.calsalor.wball.view;

import android.view.View;

class PreRoundClickListener implements View.OnClickListener {
	final RoundListHead owner;

	PreRoundClickListener(RoundListHead owner) {
	    this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Counts both blank entries. With no real rounds, roundNum is 2, so the check below never
		// calls the listener.
		int roundNum = owner.roundContainer.getChildCount(); 
		RoundListHead.currentRound --;
		if(RoundListHead.currentRound<0) 
			RoundListHead.currentRound = 0;
		owner.scrollView.smoothScrollTo(RoundListHead.currentRound*owner.itemWidth+owner.offset, 0);
		// Moving back onto currentRound 0, the first real round, fires the callback too.
		if(RoundListHead.currentRound>=0 && RoundListHead.currentRound<roundNum-2)
			owner.listener.onRoundClick(owner.rounds.get(RoundListHead.currentRound+1).getId());
	}
}
