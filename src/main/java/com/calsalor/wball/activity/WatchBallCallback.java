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
		case 1:
			activity.initList();//初始化列表要在获取数据之后
			break;
		case 2:
			WatchBallActivity.hideEnterPic();
			break;
		}
		return false;
	}
}
