/*
 * Hands the list view's top edge, in screen coordinates, to HomeCenterLayout as its slide top; the
 * position is only meaningful once the list has been laid out.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.view.HomeCenterLayout;

class RoundListSlideTask implements Runnable {
	final RoundListActivity outerActivity;

	RoundListSlideTask(RoundListActivity roundListActivity) {
		outerActivity = roundListActivity;
	}

	@Override
	public void run() {
		int[] location = new int[2];
		outerActivity.listView.getLocationOnScreen(location);
		int y = location[1];
		HomeCenterLayout.setSlideTopY(y);
	}
}
