/*
 * Reports the login reply that LoginTask left in AppConfig.currentUser. A null reply gets a
 * network toast, and a code other than "100" shows the server's message. A "100" code shows a
 * success toast, saves the session with the encoded password and closes the screen.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.storage.SessionPrefs;

class LoginHandler extends Handler {

	final LoginActivity activity;
	
	LoginHandler(LoginActivity activity){
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		
		if (msg.what == LoginActivity.MSG_LOGIN_REPLY) {
			if (AppConfig.currentUser == null) {
				Toast.makeText(activity.context,
						"登录失败，请检查手机网络状态！", Toast.LENGTH_SHORT)
						.show();
			} else if (!AppConfig.currentUser.getCode().equals("100")) {
				Toast.makeText(activity.context,
						AppConfig.currentUser.getMsg(), Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(activity.context, "登录成功",
						Toast.LENGTH_SHORT).show();
				// 记录会话
				SessionPrefs.getInstance(activity.context).saveUser(AppConfig.encode(activity.passwordEdit.getText().toString()));
				activity.finish();
			}
		} 
	}
	
}
