/*
 * Shows a list of videos that the user taps to play or to open. onCreate reads the mode flag from
 * the intent. In one mode it starts LiveVideoLoadTask on a thread, and in the other it binds
 * AppConfig.currentEvent's entries at once. onItemClick uses the tapped position as an index into
 * whichever list backs the current mode, and launches either the player or the browser. onResume
 * sets the shared title in RoundDetailActivity to match the mode.
 */
package com.calsalor.wball.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.adapter.PlayerProfileAdapter;
import com.calsalor.wball.model.PlayerProfile;
import com.calsalor.wball.view.LoadingStatusView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Video list with two modes. With isJijin it loads videos on a background thread; without it, it
 * shows the in-memory entries of AppConfig.currentEvent.
 */
public class LiveVideoListActivity extends ListActivity implements AdapterView.OnItemClickListener {
	
	public static final String EXTRA_IS_JIJIN = "extra_is_jijin";
	
	/**
	 * Its value is 5, the same number other screens use for their loaded message.
	 */
	static final int MSG_LOADED = 5;
	
	Context context;
	ListView listView;
	ArrayList<PlayerProfile> videos;
	LoadingStatusView loadingView;
	private PlayerProfileAdapter videoAdapter = null;
	
	private boolean isJijin = false;
	/**
	 * Starts at 1. No code in this class changes it.
	 */
	int page = 1;
	
	public Handler handler = new LiveVideoListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.live_videos_list);
		
		context = getBaseContext();
		
		isJijin = getIntent().getBooleanExtra(EXTRA_IS_JIJIN, false);
		
		listView = getListView();
		
		listView.setOnItemClickListener(this);
		
		listView.setWillNotCacheDrawing(false);
		listView.buildDrawingCache();
		listView.setFocusable(false);
		
		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		
		if(isJijin) {
			loadData();
		}
		else {
			// No background load happens in this mode, so the loading view is hidden immediately.
			// This requires AppConfig.currentEvent to be set before the screen starts.
			loadingView.hide();
			videoAdapter = new PlayerProfileAdapter(context, AppConfig.currentEvent.getEntries());
			listView.setAdapter(videoAdapter);
		}
	}
	
	private void loadData() {
		Thread thread = new Thread(new LiveVideoLoadTask(this));
		thread.start();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		Intent intent;
		// pos indexes straight into the data list, with no header offset.
		if(isJijin) {
			intent = new Intent(this, VideoPlayActivity.class);
			// getUrl() is the value passed on as the play URL. The videos list must be loaded
			// before any tap.
			intent.putExtra("play_url", videos.get(pos).getUrl());
		}
		else {
			intent = new Intent(this, BrowserActivity.class);
			// Reads the entries from currentEvent again at tap time instead of from the adapter.
			intent.putExtra("url", AppConfig.currentEvent.getEntries().get(pos).getUrl());
		}
		
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the target
		// if that instance is already in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		
		// The title depends on the mode: the selection string with isJijin, and the live string
		// without it.
		if(isJijin) {
			RoundDetailActivity.setTitleText(context.getString(R.string.title_selection));
		}
		else {
			RoundDetailActivity.setTitleText(context.getString(R.string.title_live));
		}
		
		RoundDetailActivity.setRightButton(0, null, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
}
