package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calsalor.wball.AppConfig;

class UserDetailSaveHandler extends Handler {

	final UserDetailActivity activity;

	UserDetailSaveHandler(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 0) {
			if (AppConfig.currentUser == null) {
				Toast.makeText(
						activity.context,
						"保存失败，请检查手机网络状态！",
						Toast.LENGTH_SHORT).show();
			} else if (!AppConfig.currentUser.getCoins().equals("100")) {
				Toast.makeText(activity.context,
						AppConfig.currentUser.getExtra(),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.context, "保存成功",
						Toast.LENGTH_SHORT).show();
				activity.finish();
			}

		} else if (msg.what == 1) {
			activity.loadProfile();
		} else if (msg.what == 2) {
			activity.loadProfile();
			activity.loadingView.hide();
			
		} else if (msg.what == 3) {
			Toast.makeText(activity.context, "保存失败",
					Toast.LENGTH_SHORT).show();
			activity.loadingView.hide();
		}
	}
	
}
