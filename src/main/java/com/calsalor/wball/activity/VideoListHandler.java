/*
 * Switches the video list by message code. MODE_NEW and MODE_TOP show the list and MODE_FEATURED
 * hides it. MODE_TOP and MSG_LOADED call showVideos, while MODE_NONE and MODE_HOT do nothing.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.view.View;

class VideoListHandler extends Handler {

	final VideoListActivity activity;
	
	VideoListHandler(VideoListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(android.os.Message msg) {
		
		if (msg.what == activity.MODE_NONE) {
			
		} else if (msg.what == activity.MODE_NEW) {
			activity.listView.setVisibility(View.VISIBLE);
		} else if (msg.what == activity.MODE_FEATURED) {
			activity.listView.setVisibility(View.GONE);
		} else if (msg.what == activity.MODE_HOT) {

		} else if (msg.what == activity.MODE_TOP) {

			activity.showVideos();
			activity.listView.setVisibility(View.VISIBLE);
		}else if(msg.what==VideoListActivity.MSG_LOADED){
			activity.showVideos();
		}
	}
	
}
