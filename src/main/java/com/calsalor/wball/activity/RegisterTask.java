/*
 * Registers on a worker thread with the typed username and password. The reply is stored in
 * AppConfig.currentUser, replacing any earlier value, and MSG_REGISTER_REPLY is then posted for
 * the handler to read it.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

//使用线程进行注册
class RegisterTask implements Runnable {
	final RegisterActivity outerActivity;

	RegisterTask(RegisterActivity registerActivity) {
		outerActivity = registerActivity;
	}

	@Override
	public void run() {
		AppConfig.currentUser = new SportsDataService(outerActivity.context).register(
				outerActivity.context,
				outerActivity.usernameInput.getText().toString(),
				outerActivity.passwordInput.getText().toString());

		outerActivity.handler.sendEmptyMessage(RegisterActivity.MSG_REGISTER_REPLY);
	}
}
