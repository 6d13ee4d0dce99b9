/*
 * Uploads the activity's avatarUrl through a new SportsDataService and posts the outcome to the
 * activity's handler as MSG_UPLOADED or MSG_UPLOAD_FAILED. The screen then reacts on the handler's
 * thread, not on the thread running this task.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.SportsDataService;

class AvatarUploadTask implements Runnable {

	final UserDetailActivity activity;
	
	AvatarUploadTask(UserDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		boolean upload = service.uploadFile(activity.avatarUrl);
		if(upload){
			activity.handler.sendEmptyMessage(UserDetailActivity.MSG_UPLOADED);			
		}else
			activity.handler.sendEmptyMessage(UserDetailActivity.MSG_UPLOAD_FAILED);
	}

}
