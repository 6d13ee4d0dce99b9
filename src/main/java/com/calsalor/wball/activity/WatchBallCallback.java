/*
 * Handles main-screen messages. MSG_CATEGORIES_LOADED builds the category list once its data is
 * in, and MSG_HIDE_ENTER_PIC hides the entry picture. Returning false lets the Handler's own
 * handleMessage run too.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;

class WatchBallCallback implements Handler.Callback {

	final WatchBallActivity activity;
	
	WatchBallCallback(WatchBallActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case WatchBallActivity.MSG_CATEGORIES_LOADED:
			activity.initList();//初始化列表要在获取数据之后
			break;
		case WatchBallActivity.MSG_HIDE_ENTER_PIC:
			WatchBallActivity.hideEnterPic();
			break;
		}
		return false;
	}
}
