package com.calsalor.wball.activity;

import com.calsalor.wball.view.HotlineCommentPopup;

class HotlineLoginCallback implements HotlineCommentPopup.SubmitListener{

	final HotlineClickListener parent;
	
	HotlineLoginCallback(HotlineClickListener hotlineClickListener) {
		this.parent = hotlineClickListener;
	}

	@Override
	public void onSuccess() {
		parent.activity.handler.sendEmptyMessage(parent.activity.loadedCount);
	}
	
}
