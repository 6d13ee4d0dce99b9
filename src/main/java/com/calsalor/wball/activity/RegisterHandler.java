/*
 * Shows the outcome of a registration once MSG_REGISTER_REPLY arrives, reading the reply that the
 * register task left in AppConfig.currentUser.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calsalor.wball.AppConfig;

class RegisterHandler extends Handler {
	final RegisterActivity outerActivity;

	RegisterHandler(RegisterActivity registerActivity) {
		outerActivity = registerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RegisterActivity.MSG_REGISTER_REPLY) {
			// A null reply is reported as a registration failure, with a hint to check the
			// network.
			if (AppConfig.currentUser == null) {
				Toast.makeText(outerActivity.context, "注册失败，请检查手机网络状态！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Reply code "100" counts as success and closes the screen; any other code shows the
			// server's message and keeps the form open.
			if (!AppConfig.currentUser.getCode().equals("100")) {
				Toast.makeText(outerActivity.context, AppConfig.currentUser.getMsg(),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(outerActivity.context, "注册成功", Toast.LENGTH_SHORT)
						.show();
				outerActivity.finish();
			}
		}
	}
}
