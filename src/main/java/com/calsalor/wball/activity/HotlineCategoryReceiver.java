/*
 * Reacts to the category-change broadcast by reloading the hotline list from page 1, reloading its
 * count, and retitling the main screen with the new category name plus the news title string.
 */
package com.calsalor.wball.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;

class HotlineCategoryReceiver extends BroadcastReceiver {

	final HotlineListActivity activity;

	HotlineCategoryReceiver(HotlineListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("com.calsalor.wball.CATEGORYS_ID_CHANGE")) {
			// From page 1 again, as a refresh does
			activity.page = 1;
			activity.loadHotlines();
			activity.loadHotlineCount();
			// AppConfig.categoryName is already set before the broadcast goes out, as
			// WatchBallItemClickListener does, so the title shows the new category.
			WatchBallActivity.setTitleText(AppConfig.categoryName
					+ activity.context.getString(R.string.title_news));
		}
	}
}
