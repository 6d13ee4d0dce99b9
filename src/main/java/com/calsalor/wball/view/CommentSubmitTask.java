/*
 * Worker-thread body of a CommentPopup submission. It saves the comment against
 * AppConfig.selectedNews through SportsDataService and stores the reply in owner.response. It then
 * calls the success callback for code "100", or sends MSG_SUBMIT_FAILED to the popup's handler.
 */
package com.calsalor.wball.view;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class CommentSubmitTask implements Runnable {
	final CommentPopup owner;

	CommentSubmitTask(CommentPopup owner) {
	    this.owner = owner;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(owner.context);
		// Each newline becomes two spaces before sending, so "a\nb" is sent as "a  b".
		owner.response = service.saveComment(owner.context, 
				AppConfig.currentUser.getUserId(), 
				AppConfig.currentUser.getName(), 
				AppConfig.selectedNews.getId(), 
				owner.commentInput.getText().toString().replaceAll("\n", "  "));
		if("100".equals(owner.response.getCode())){
			owner.submitListener.onSuccess();
		}else{
			owner.handler.sendEmptyMessage(CommentPopup.MSG_SUBMIT_FAILED);
		}
	}
}
