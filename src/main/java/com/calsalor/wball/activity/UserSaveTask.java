/*
 * Sends the nine profile fields from the edit boxes to updateMember on a worker thread. It puts an
 * accepted reply into AppConfig.currentUser and hands the reply, null or not, to the handler as
 * MSG_SAVED's obj.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;
import com.calsalor.wball.model.UserInfo;

class UserSaveTask implements Runnable {

	final UserDetailActivity activity;

	UserSaveTask(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		UserInfo user = service.updateMember(activity.context,
				activity.nickNameEdit.getText().toString(),
				activity.sexEdit.getText().toString(),
				activity.addressEdit.getText().toString(),
				activity.birthdayEdit.getText().toString(),
				activity.companyEdit.getText().toString(),
				activity.emailEdit.getText().toString(),
				activity.messageEdit.getText().toString(),
				activity.professionEdit.getText().toString(),
				activity.schoolEdit.getText().toString());

		// Only a saved profile replaces the session's user, and not after a logout meanwhile; the
		// handler reads the reply itself.
		if (user != null && AppConfig.currentUser != null && "100".equals(user.getCode())) {
			// A non-empty picture on the current user overrides whatever picture the reply
			// carries, so the saved profile keeps it.
			if (!AppConfig.isEmpty(AppConfig.currentUser.getPic()))
				user.setPic(AppConfig.currentUser.getPic());
			AppConfig.currentUser = user;
		}
		// obtainMessage binds the message to this handler with the reply as obj, so sendToTarget
		// delivers it there.
		activity.handler.obtainMessage(UserDetailActivity.MSG_SAVED, user).sendToTarget();
	}

}
