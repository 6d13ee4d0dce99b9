/*
 * Worker-thread body of a HotlineCommentPopup submission. It saves the comment for
 * AppConfig.currentEvent through SportsDataService and keeps the reply in owner.response. Code
 * "100" triggers owner.listener.onSuccess(); any other code sends MSG_SUBMIT_FAILED to the popup's
 * handler.
 */
package com.calsalor.wball.view;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

/**
 * Runs on a worker thread started by submitComment; it sends the current event's name.
 */
class HotlineSubmitTask implements Runnable {
	final HotlineCommentPopup owner;

	HotlineSubmitTask(HotlineCommentPopup owner) {
	    this.owner = owner;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(owner.context);
		// The event is identified by getId(). Newlines in the text are sent as two spaces each, so
		// "x\ny" becomes "x  y".
		owner.response = service.saveHotlineComment(owner.context, 
				AppConfig.currentUser.getUserId(), 
				AppConfig.currentUser.getName(), 
				AppConfig.currentEvent.getId(), 
				owner.commentInput.getText().toString().replaceAll("\n", "  "));
		if("100".equals(owner.response.getCode())){
			owner.listener.onSuccess();
		}else{
			owner.handler.sendEmptyMessage(HotlineCommentPopup.MSG_SUBMIT_FAILED);
		}
	}
}
