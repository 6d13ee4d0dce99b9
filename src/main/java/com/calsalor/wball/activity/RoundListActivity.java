/*
 * Lists the games of a round for the current category, with a RoundListHead above the list whose
 * round clicks go to RoundListHeadCallbackImpl. onCreate starts RoundListLoadTask on a background
 * thread and posts RoundListSlideTask to the handler 500 ms later. fetchRoundGames starts
 * RoundGamesLoadTask for a single round id. refreshList turns the games list into a RoundAdapter
 * or shows the empty status. A tapped game is stored in AppConfig.currentEvent before
 * RoundDetailActivity opens, and that screen builds its tabs from it.
 */
package com.calsalor.wball.activity;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.adapter.RoundAdapter;
import com.calsalor.wball.model.Event;
import com.calsalor.wball.model.Round;
import com.calsalor.wball.view.HomeCenterLayout;
import com.calsalor.wball.view.LoadingStatusView;
import com.calsalor.wball.view.RoundListHead;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RoundListActivity extends ListActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Status codes for LoadingStatusView.setStatus; refreshList uses STATUS_EMPTY when there are
	 * no games.
	 */
	private static final int STATUS_EMPTY = 0;
	private static final int STATUS_LOADED = 1;

	Context context;

	StickyListHeadersListView listView;

	RoundListHead roundHead;

	ArrayList<Round> rounds;

	ArrayList<Event> games;

	private RoundAdapter adapter = null;

	private LoadingStatusView loadingView;

	public Handler handler = new RoundListHandler(this);

	private BroadcastReceiver receiver = new RoundCategoryReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.round_list);
		context = getBaseContext();
		listView = (StickyListHeadersListView) getListView();
		listView.setOnItemClickListener(this);
		listView.setWillNotCacheDrawing(false);
		listView.buildDrawingCache();
		listView.setFocusable(false);
		registerCategoryReceiver();

		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		roundHead = (RoundListHead) findViewById(R.id.round_head);
		roundHead.setOnRoundClickListener(new RoundListHeadCallbackImpl(this));

		fetchRounds();
		handler.postDelayed(new RoundListSlideTask(this), 500);
	}

	final void fetchRounds() {
		new Thread(new RoundListLoadTask(this)).start();
	}

	final void fetchRoundGames(String roundId) {
		new Thread(new RoundGamesLoadTask(this, roundId)).start();
	}

	private void registerCategoryReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calsalor.wball.CATEGORYS_ID_CHANGE");
		// Registered on the base context; onDestroy unregisters on that same context.
		context.registerReceiver(receiver, filter);
	}

	final void refreshList() {
		// A null or empty list leaves any earlier adapter in place and only switches the loading
		// view to the empty status. The loading view is hidden only once an adapter has been set.
		if (games == null || games.size() <= 0) {
			loadingView.setStatus(STATUS_EMPTY);
			return;
		}
		adapter = new RoundAdapter(context, games);
		listView.setAdapter(adapter);
		loadingView.hide();
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if (WatchBallActivity.resetPage())
			return;
		else {
			// currentEvent must be set before startActivity because RoundDetailActivity reads it
			// while building its tabs. adapter exists only after refreshList has seen at least one
			// game.
			AppConfig.currentEvent = adapter.getMatch(i);
			Intent intent = new Intent(this, RoundDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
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
		int[] location = new int[2];
		// location[1] is the list's top Y in screen coordinates, handed to HomeCenterLayout on
		// every resume.
		listView.getLocationOnScreen(location);
		HomeCenterLayout.setSlideTopY(location[1]);
		// The title is reset on every resume so it follows the current category name.
		WatchBallActivity.setTitleText(AppConfig.categoryName
				+ context.getString(R.string.title_round));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
