/*
 * Selects a category when a list item is tapped. It returns the home layout to page 0, stores the
 * item's id and name in AppConfig, broadcasts the change to the list screens, saves the choice and
 * redraws the list.
 */
package com.calsalor.wball.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.adapter.CategoryAdapter;
import com.calsalor.wball.storage.SessionPrefs;

class WatchBallItemClickListener implements AdapterView.OnItemClickListener {

	final WatchBallActivity activity;

	WatchBallItemClickListener(WatchBallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (WatchBallActivity.homeLayout.getPage() != 0) {
			WatchBallActivity.homeLayout.setPage(0);
		}

		// The id and name must be set before the broadcast, because the receivers read them as
		// soon as it arrives.
		AppConfig.categoryId = activity.items.get(position).getId();
		AppConfig.categoryName = activity.items.get(position).getName();
		activity.appContext.sendBroadcast(new Intent(
				"com.calsalor.wball.CATEGORYS_ID_CHANGE"));
		SessionPrefs.getInstance(activity.appContext).saveCategory();

		((CategoryAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
	}
	
}
