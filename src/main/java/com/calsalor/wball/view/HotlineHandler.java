/*
 * Handler on the HotlineCommentPopup's thread. It turns the worker's failure message into a toast
 * of the error tip plus the server's message text.
 */
package com.calsalor.wball.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calsalor.wball.R;

class HotlineHandler extends Handler {
	final HotlineCommentPopup owner;

	HotlineHandler(HotlineCommentPopup owner) {
	    this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// 0: the comment could not be submitted
		if(msg.what==HotlineCommentPopup.MSG_SUBMIT_FAILED){
			// owner.response was assigned by HotlineSubmitTask before the message was sent, so it
			// is the failed reply.
			Toast.makeText(owner.context, owner.context.getString(R.string.tips_submit_error)+owner.response.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
