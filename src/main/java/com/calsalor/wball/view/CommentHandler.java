/*
 * Handler that runs on the thread owning a CommentPopup. When a submission fails it shows a toast
 * made of the error tip followed by the server's message from owner.response.
 */
package com.calsalor.wball.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calsalor.wball.R;

class CommentHandler extends Handler {
	final CommentPopup owner;

	CommentHandler(CommentPopup owner) {
	    this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// 0: the comment could not be submitted
		if(msg.what==CommentPopup.MSG_SUBMIT_FAILED){
			// response is written by CommentSubmitTask before it sends this message, so it holds
			// the failed reply here.
			Toast.makeText(owner.context, owner.context.getString(R.string.tips_submit_error)+owner.response.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
