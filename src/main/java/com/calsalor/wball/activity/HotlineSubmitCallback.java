/*
 * Turns a successful submit from the hotline comment popup into an MSG_SUBMITTED message on
 * HotlineListActivity's handler. It reaches the activity through the click listener that created
 * it.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.view.HotlineCommentPopup;

class HotlineSubmitCallback implements HotlineCommentPopup.SubmitListener{

	final HotlineClickListener parent;
	
	HotlineSubmitCallback(HotlineClickListener hotlineClickListener) {
		this.parent = hotlineClickListener;
	}

	@Override
	public void onSuccess() {
		parent.activity.handler.sendEmptyMessage(HotlineListActivity.MSG_SUBMITTED);
	}
	
}
