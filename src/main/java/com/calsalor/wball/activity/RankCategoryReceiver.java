/*
 * Listens for the category-change broadcast and makes RankListActivity reload its ranks and
 * refresh its titles. Broadcasts with any other action are ignored.
 */
package com.calsalor.wball.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RankCategoryReceiver extends BroadcastReceiver {
	final RankListActivity outerActivity;

	RankCategoryReceiver(RankListActivity rankListActivity) {
		outerActivity = rankListActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// On a category change it refetches the ranks; refreshTitles sets the main title and the
		// labels of the new category.
		if (intent.getAction().equals("com.calsalor.wball.CATEGORYS_ID_CHANGE")) {
			// The action string must match exactly, case included, for either call to run.
			outerActivity.fetchRanks();
			outerActivity.refreshTitles();
		}
	}
}
