/*
 * Shows ranking tables for the current category in a sticky-header list, with up to three title
 * buttons that choose the mode RankAdapter renders. onCreate wires up the list and buttons,
 * registers a receiver for the category-change broadcast and starts RankListLoadTask on a
 * background thread. showRanks then builds an adapter from the catalog field and hides the loading
 * view. onResume reports the list's screen top to HomeCenterLayout and relabels the buttons,
 * because the category, and with it whether it is football, can change between visits.
 */
package com.calsalor.wball.activity;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.adapter.RankAdapter;
import com.calsalor.wball.model.Catalog;
import com.calsalor.wball.view.HomeCenterLayout;
import com.calsalor.wball.view.LoadingStatusView;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.umeng.analytics.MobclickAgent;

public class RankListActivity extends ListActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	static final int MSG_LOADED = 5;

	Context context;

	/**
	 * Never assigned in this class; showRanks passes it to RankAdapter as is, so it must be set
	 * before any tab is shown.
	 */
	Catalog catalog;

	StickyListHeadersListView listView;

	private BaseAdapter adapter = null;

	private ContentResolver contentResolver;

	private LoadingStatusView loadingView;

	private Button rankTitle;
	private Button scoreTitle;
	private Button assistTitle;

	private Cursor[] cursors = new Cursor[2];

	private BaseAdapter[] adapters = new BaseAdapter[2];

	/**
	 * Mode codes that reach RankAdapter through showRanks: the rank button uses modeLive (2) and
	 * the score button modeScore (3); the assist button uses modeRound (1) for football and
	 * modeScore (3) otherwise.
	 */
	int modeDefault = 0;

	int modeRound = 1;

	int modeLive = 2;
	
	int modeScore = 3;
	
	int modeAssist =4;

	public Handler handler = new RankListHandler(this);

	private BroadcastReceiver receiver = new RankCategoryReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_list);
		context = getBaseContext();
		contentResolver = getContentResolver();
		listView = (StickyListHeadersListView) getListView();
		listView.setOnItemClickListener(this);
		listView.setWillNotCacheDrawing(false);
		listView.buildDrawingCache();
		listView.setFocusable(false);
		loadingView = (LoadingStatusView) findViewById(R.id.loading);

		registerCategoryReceiver();

		rankTitle = (Button)findViewById(R.id.ranktitle);
		assistTitle = (Button)findViewById(R.id.assisttitle);
		scoreTitle = (Button)findViewById(R.id.scoretitle);
		rankTitle.setOnClickListener(this);
		assistTitle.setOnClickListener(this);
		scoreTitle.setOnClickListener(this);
		// Non-football categories get two tabs, so the score button is hidden and the other two
		// are relabelled; refreshTitles repeats this on each resume and also restores the football
		// labels.
		if(!AppConfig.isFootball()){
			scoreTitle.setVisibility(View.GONE);
			rankTitle.setText("排行榜");
			assistTitle.setText("球员榜");
		}
		
		// The load runs off the UI thread. The rank button is marked selected here without a
		// showRanks call, so the list stays behind the loading view until showRanks runs.
		fetchRanks();
		rankTitle.setSelected(true);
		scoreTitle.setSelected(false);
		assistTitle.setSelected(false);

	}

	final void fetchRanks() {
		new Thread(new RankListLoadTask(this)).start();
	}

	private void registerCategoryReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calsalor.wball.CATEGORYS_ID_CHANGE");
		// Registered on the base context, so onDestroy must unregister on that same context.
		context.registerReceiver(receiver, filter);
	}

	/**
	 * Builds a new adapter on every call, so each tab switch rebuilds the list from catalog.
	 */
	final void showRanks(int mode) {
		adapter = new RankAdapter(context, catalog, mode);
		listView.setAdapter(adapter);
		loadingView.hide();
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if (WatchBallActivity.resetPage())
			return;
	}

	@Override
	protected void onDestroy() {
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// location[1] is the list's top Y in screen coordinates; it is handed to HomeCenterLayout
		// on every resume.
		int[] location = new int[2];
		listView.getLocationOnScreen(location);
		HomeCenterLayout.setSlideTopY(location[1]);
		refreshTitles();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Each button selects itself and clears the other two before showing its mode. On football
		// the assist button shows mode 1. Elsewhere the score button is hidden and the assist
		// button shows mode 3, the score mode.
		switch (v.getId()) {
		case R.id.ranktitle:
			rankTitle.setSelected(true);
			scoreTitle.setSelected(false);
			assistTitle.setSelected(false);
			showRanks(modeLive);
			break;
		case R.id.scoretitle:
			scoreTitle.setSelected(true);
			rankTitle.setSelected(false);
			assistTitle.setSelected(false);
			showRanks(modeScore);
			break;
		case R.id.assisttitle:
			assistTitle.setSelected(true);
			rankTitle.setSelected(false);
			scoreTitle.setSelected(false);
			if(AppConfig.isFootball()){
				showRanks(modeRound);
			}else{
				showRanks(modeScore);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The title is the category name followed by the rank title string. Labels are reset both ways
	 * because a resume may follow a switch from or to football.
	 */
	final void refreshTitles() {
		WatchBallActivity.setTitleText(AppConfig.categoryName
				+ context.getString(R.string.title_rank));
		if(!AppConfig.isFootball()){
			scoreTitle.setVisibility(View.GONE);
			rankTitle.setText("排行榜");
			assistTitle.setText("球员榜");
		}else{
			scoreTitle.setVisibility(View.VISIBLE);
			rankTitle.setText("积分榜");
			assistTitle.setText("助攻榜");
			scoreTitle.setText("射手榜");
		}
	}

}
