/*
 * Turns horizontal swipes on the round strip into one-step round changes. It records the x of the
 * first MOVE in a drag and compares it with the UP x: a leftward drag advances currentRound and
 * anything else goes back. It then clamps, scrolls, and reports the round's id. Returning true on
 * UP consumes the release; other events return false so the scroll view still tracks the finger.
 */
package com.calsalor.wball.view;

import android.view.MotionEvent;
import android.view.View;

class RoundTouchListener implements View.OnTouchListener {
	final RoundListHead owner;

	RoundTouchListener(RoundListHead owner) {
	    this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With no rounds set, every event goes to the scroll view.
		if(owner.rounds==null||owner.rounds.size()==0)
			return false;
		int roundNum = owner.roundContainer.getChildCount(); 
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Remember where the drag started
			if(RoundListHead.readyToRecord){
				RoundListHead.touchDownX=event.getX();
				RoundListHead.readyToRecord=false;
			}
			break;
		case MotionEvent.ACTION_UP:
			RoundListHead.readyToRecord = true;
			// A tap with no MOVE compares against the start x of the previous drag.
			if(RoundListHead.touchDownX>event.getX()){
				RoundListHead.currentRound++;
			}else{
				RoundListHead.currentRound--;
			}
			
			if(RoundListHead.currentRound<0) RoundListHead.currentRound = 0;
			else if(RoundListHead.currentRound>=roundNum-1) RoundListHead.currentRound = roundNum-1;
			owner.scrollView.smoothScrollTo(RoundListHead.currentRound*owner.itemWidth+owner.offset, 0);
			if(RoundListHead.currentRound>=0 && RoundListHead.currentRound<roundNum-2)
				owner.listener.onRoundClick(owner.rounds.get(RoundListHead.currentRound+1).getId());
			return true;
		default:
			// DOWN, CANCEL and other actions re-arm recording for the next drag.
			RoundListHead.readyToRecord = true;
			break;
		}
		return false;
	}
}
