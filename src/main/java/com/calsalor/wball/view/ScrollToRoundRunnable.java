/*
 * Delayed scroll that moves the RoundListHead strip to the shared currentRound once its items
 * exist.
 */
package com.calsalor.wball.view;

class ScrollToRoundRunnable implements Runnable {
	final RoundListHead owner;

	ScrollToRoundRunnable(RoundListHead owner) {
	    this.owner = owner;
	}

	@Override
	public void run() {
		owner.scrollView.smoothScrollTo(RoundListHead.currentRound*owner.itemWidth+owner.offset, 0);
	}
}
