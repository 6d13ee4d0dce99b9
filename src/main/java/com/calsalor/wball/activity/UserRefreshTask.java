/*
 * Logs in again on a worker thread with the stored name and password to get fresh user data. It
 * swaps an accepted reply into AppConfig.currentUser, then always posts MSG_REFRESHED.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;
import com.calsalor.wball.model.UserInfo;

class UserRefreshTask implements Runnable {

	final UserDetailActivity activity;

	UserRefreshTask(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		// AppConfig.currentUser must be non-null when the task starts, because it is read here
		// before any check.
		UserInfo user = service.login(activity.context, AppConfig.currentUser.getName(),
				AppConfig.currentUser.getPassword());
		// A failed login, or a logout meanwhile, leaves the session as it is.
		if(user != null && AppConfig.currentUser != null && "100".equals(user.getCode())){
			// The new user keeps the stored password, because the next refresh logs in with
			// currentUser's password.
			user.setPassword(AppConfig.currentUser.getPassword());
			AppConfig.currentUser = user;
		}
			
		activity.handler.sendEmptyMessage(UserDetailActivity.MSG_REFRESHED);
	}

}
