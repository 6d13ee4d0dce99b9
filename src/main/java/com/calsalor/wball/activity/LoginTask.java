/*
 * Logs in on a worker thread with the typed user name and the AppConfig.encode form of the typed
 * password. It stores the reply in AppConfig.currentUser, which LoginHandler checks for null, and
 * posts MSG_LOGIN_REPLY.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class LoginTask implements Runnable {

	final LoginActivity activity;
	
	LoginTask(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		AppConfig.currentUser = service.login(activity.context,
				activity.usernameEdit.getText().toString(), AppConfig.encode(activity.passwordEdit.getText().toString()));
		activity.handler.sendEmptyMessage(LoginActivity.MSG_LOGIN_REPLY);
	}
	
}
