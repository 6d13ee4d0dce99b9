/*
 * Click listener that closes the round detail activity by finishing it, returning to the screen
 * beneath.
 */
package com.calsalor.wball.activity;

import android.view.View;

/*
 * 返回操作
 */
class RoundDetailCloseListener implements View.OnClickListener {
	final RoundDetailActivity outerActivity;

	RoundDetailCloseListener(RoundDetailActivity roundDetailActivity) {
		outerActivity = roundDetailActivity;
	}

	@Override
	public void onClick(View v) {
		outerActivity.finish();
	}

}
