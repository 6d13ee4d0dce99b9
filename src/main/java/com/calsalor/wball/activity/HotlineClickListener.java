/*
 * Handles a tap on the comment control. A user with a non-null currentUser and a non-empty user id
 * gets the comment popup with a fresh submit callback; anyone else gets a toast and the login
 * screen.
 */
package com.calsalor.wball.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calsalor.wball.AppConfig;

class HotlineClickListener implements View.OnClickListener {

	final HotlineListActivity activity;

	HotlineClickListener(HotlineListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (null != AppConfig.currentUser
				&& !AppConfig.isEmpty(AppConfig.currentUser.getUserId())) {

			activity.popup.setSubmitListener(new HotlineSubmitCallback(this));
			activity.popup.show(v, Gravity.BOTTOM | Gravity.LEFT, 50, 40);
			
		} else {//发表评论需要登录

			Toast.makeText(activity.context, "请先登录！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity.context, LoginActivity.class);
			// NEW_TASK allows starting from a context that is not an activity; CLEAR_TOP brings
			// back a login screen already in the task and clears those above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.context.startActivity(intent);
		}
	}
}
