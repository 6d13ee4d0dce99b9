/*
 * Reacts on the handler's thread to the user-detail tasks. MSG_SAVED carries the updateMember
 * reply in msg.obj and is reported as login replies are. MSG_REFRESHED and MSG_UPLOADED reload the
 * profile only while a user is still logged in, and both upload outcomes hide the loading view.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.model.UserInfo;

class UserDetailSaveHandler extends Handler {

	final UserDetailActivity activity;

	UserDetailSaveHandler(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == UserDetailActivity.MSG_SAVED) {
			// The reply may be null, because UserSaveTask passes on whatever updateMember
			// returned.
			UserInfo user = (UserInfo) msg.obj;
			if (user == null) {
				Toast.makeText(
						activity.context,
						"保存失败，请检查手机网络状态！",
						Toast.LENGTH_SHORT).show();
			} else if (!user.getCode().equals("100")) {
				Toast.makeText(activity.context,
						user.getMsg(),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.context, "保存成功",
						Toast.LENGTH_SHORT).show();
				// Only the "100" branch closes the screen; the other outcomes leave the form open.
				activity.finish();
			}

		} else if (msg.what == UserDetailActivity.MSG_REFRESHED) {
			// After a logout there is no user left to show.
			if (AppConfig.currentUser != null)
				activity.loadProfile();
		} else if (msg.what == UserDetailActivity.MSG_UPLOADED) {
			if (AppConfig.currentUser != null)
				activity.loadProfile();
			activity.loadingView.hide();
			
		} else if (msg.what == UserDetailActivity.MSG_UPLOAD_FAILED) {
			Toast.makeText(activity.context, "保存失败",
					Toast.LENGTH_SHORT).show();
			activity.loadingView.hide();
		}
	}
	
}
