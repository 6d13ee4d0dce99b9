/*
 * On the category-change broadcast, refreshes the video list through onRefresh and retitles the
 * main screen with AppConfig.categoryName plus the video title string; other actions are ignored.
 */
package com.calsalor.wball.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;

class VideoCategoryReceiver extends BroadcastReceiver {

	final VideoListActivity activity;

	VideoCategoryReceiver(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("com.calsalor.wball.CATEGORYS_ID_CHANGE")) {
			activity.onRefresh();
			WatchBallActivity.setTitleText(AppConfig.categoryName
					+ activity.context.getString(R.string.title_video));
		}
	}
	
}
