/*
 * On the category-change broadcast, the round list reloads its rounds and the main title becomes
 * the new category name followed by the title_round string. Broadcasts with any other action are
 * ignored.
 */
package com.calsalor.wball.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsalor.wball.R;
import com.calsalor.wball.AppConfig;

/*
 * 监听分类的变化 
 */
class RoundCategoryReceiver extends BroadcastReceiver {
	final RoundListActivity outerActivity;

	RoundCategoryReceiver(RoundListActivity roundListActivity) {
		outerActivity = roundListActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.calsalor.wball.CATEGORYS_ID_CHANGE")) {
			// 重新加载数据
			outerActivity.fetchRounds();
			WatchBallActivity.setTitleText(AppConfig.categoryName
					+ outerActivity.context.getString(R.string.title_round));
		}
	}
}
