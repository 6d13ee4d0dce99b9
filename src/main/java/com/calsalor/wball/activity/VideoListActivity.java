/*
 * Shows a paged list of videos with pull-to-refresh and load-more, and opens VideoPlayActivity for
 * a tapped row. loadVideos starts VideoListLoadTask on a new thread; that task and
 * VideoListHandler are built with this activity, and showVideos then either rebuilds the list or
 * appends, depending on page. onRefresh resets page to 1 and onLoadMore raises it, each before the
 * load starts. A receiver for the category-change action is registered on the base context in
 * onCreate and unregistered there in onDestroy.
 */
package com.calsalor.wball.activity;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.adapter.VideoListAdapter;
import com.calsalor.wball.model.PlayerProfile;
import com.calsalor.wball.util.DateUtil;
import com.calsalor.wball.view.HomeCenterLayout;
import com.calsalor.wball.view.LoadingStatusView;
import com.calsalor.wball.view.RoundListHead;
import com.calsalor.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class VideoListActivity extends ListActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	Context context;
	private ContentResolver resolver;
	XListView listView;
	private VideoListAdapter adapter = null;
	private LoadingStatusView loadingView;

	private RoundListHead headView;

	public Handler handler = new VideoListHandler(this);
	private ArrayList<PlayerProfile> videos;
	ArrayList<PlayerProfile> newVideos;
	/**
	 * Starts at 1; the value 1 means the first page, which replaces the whole list instead of
	 * appending.
	 */
	int page = 1;

	static final int MSG_LOADED = 5;

	int MODE_NONE = 0;
	int MODE_NEW = 1;
	int MODE_HOT = 2;
	int MODE_TOP = 3;
	int MODE_FEATURED = 4;

	/**
	 * Registered and unregistered on the same base context, so both calls must keep using context.
	 */
	private BroadcastReceiver categoryReceiver = new VideoCategoryReceiver(this);

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.news_list);
		context = getBaseContext();

		resolver = this.getContentResolver();

		listView = (XListView) getListView();

		listView.setOnItemClickListener(this);

		listView.setWillNotCacheDrawing(false);
		listView.buildDrawingCache();
		listView.setFocusable(false);
		// Lets this activity receive onRefresh and onLoadMore from the list.
		listView.setXListViewListener(this);

		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		registerCategoryReceiver();
		loadVideos();
	}

	final void loadVideos() {
		new Thread(new VideoListLoadTask(this)).start();
	}

	private void registerCategoryReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.calsalor.wball.CATEGORYS_ID_CHANGE");

		// Register receiver
		context.registerReceiver(categoryReceiver, myIntentFilter);
	}

	/**
	 * On page 1 a fresh videos list is built from newVideos, so newVideos must not be null then.
	 * On later pages, a null or empty newVideos tells the list there is no more to load. Both
	 * branches hide the loading view and stop the refresh indicators.
	 */
	final void showVideos() {
		if (1 == page) {
			videos = new ArrayList<PlayerProfile>();
			videos.addAll(newVideos);
			adapter = new VideoListAdapter(context, videos);
			listView.setAdapter(adapter);

			// Load-more is turned on again after each first-page load, since a refresh may follow
			// an earlier setLoadMoreFinish.
			listView.setPullLoadEnable(true);
		} else {
			if (null != newVideos && newVideos.size() > 0) {
				adapter.addItems(newVideos);
			} else {
				listView.setLoadMoreFinish();
			}
		}
		loadingView.hide();
		finishRefreshing();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The player opens only when WatchBallActivity.resetPage returns false.
		if (!WatchBallActivity.resetPage()) {
			Intent intent = new Intent(this, VideoPlayActivity.class);
			// List positions are one ahead of videos, so row 1 maps to videos index 0. The play
			// URL comes from the item's getUrl value.
			intent.putExtra(VideoPlayActivity.EXTRA_PLAY_URL, videos.get(position - 1).getUrl());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		context.unregisterReceiver(categoryReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);

		// getLocationOnScreen fills x at index 0 and y at index 1; the top y of the list is passed
		// to HomeCenterLayout.
		int[] theY = new int[2];

		listView.getLocationOnScreen(theY);

		HomeCenterLayout.setSlideTopY(theY[1]);
		
		// The title joins the current category name with the video title string.
		WatchBallActivity.setTitleText(AppConfig.categoryName + context.getString(R.string.title_video));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		page = 1;

		loadVideos();
	}

	@Override
	public void onLoadMore() {
		// Raised before loading, so the second page is requested as page 2 after the first
		// load-more.
		page++;

		loadVideos();
	}

	private void finishRefreshing() {
		listView.stopRefresh();

		listView.stopLoadMore();

		// Records the time of this load, formatted by DateUtil, as the list's refresh time.
		listView.setRefreshTime(DateUtil.formatHourMinSec(System.currentTimeMillis()));
	}
}
