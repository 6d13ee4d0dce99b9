/*
 * Shows a live text feed with pull-to-refresh and load-more. Each load runs ZhiboTextLoadTask on a
 * new thread. updateList replaces the list while minId is still Integer.MAX_VALUE and otherwise
 * appends newItems; it also updates the score header and stops both indicators.
 */
package com.calsalor.wball.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.calsalor.wball.R;
import com.calsalor.wball.adapter.LiveTextAdapter;
import com.calsalor.wball.model.TimedEvent;
import com.calsalor.wball.util.DateUtil;
import com.calsalor.wball.view.GameInfoHead;
import com.calsalor.wball.view.LoadingStatusView;
import com.calsalor.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ZhiboTextListActivity extends ListActivity implements
		XListView.IXListViewListener {
	static final int MSG_LOADED = 5;
	Context appContext;

	private XListView listView;
	private ArrayList<TimedEvent> items;
	ArrayList<TimedEvent> newItems;
	LoadingStatusView loadingView;

	private LiveTextAdapter listAdapter = null;
	/**
	 * Integer.MAX_VALUE marks a fresh load; any lower value is the smallest item number seen so
	 * far.
	 */
	int minId = Integer.MAX_VALUE;
	private GameInfoHead headView;
	public Handler handler = new ZhiboTextListHandler(this);
	/**
	 * Expected as "score:time"; the empty string leaves the header unchanged.
	 */
	String timeInfo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhibo_text_list);
		appContext = getBaseContext();
		listView = (XListView) getListView();
		listView.setWillNotCacheDrawing(false);
		listView.setXListViewListener(ZhiboTextListActivity.this);
		listView.buildDrawingCache();
		listView.setFocusable(false);

		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		headView = (GameInfoHead) findViewById(R.id.rank_head);

		loadData();
	}

	private void loadData() {
		new Thread(new ZhiboTextLoadTask(ZhiboTextListActivity.this)).start();
	}

	final void updateList() {
		if (Integer.MAX_VALUE == minId) {
			// Fresh load: newItems must be non-null here, since addAll reads it.
			items = new ArrayList<TimedEvent>();
			items.addAll(newItems);
			loadingView.hide();
			listAdapter = new LiveTextAdapter(appContext, items);
			listView.setAdapter(listAdapter);
			listView.setPullLoadEnable(true);
		} else {
			if (newItems != null && newItems.size() > 0) {
				listAdapter.addItems(newItems);
			}
		}
		// Needs a colon: "2-1:75" gives score "2-1" and time "75"; text without a colon makes
		// infos[1] fail.
		if (!"".equals(timeInfo)) {
			String[] infos = timeInfo.split(":");
			headView.setScore(infos[0]);
			headView.setTeetime(infos[1]);
		}
		loadingView.hide();
		stopLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		RoundDetailActivity
				.setTitleText(appContext.getString(R.string.title_wenzi));
		RoundDetailActivity.setRightButton(0, null, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		minId = Integer.MAX_VALUE;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// Example: numbers "40", "41" and "57" give minId 40; each number is parsed as a long and
		// then cast to int.
		for (TimedEvent item : items) {
			int msgId = (int) Long.parseLong(item.getNumber());
			if (msgId < minId) {
				minId = msgId;
			}
		}
		// At 1 or below, load-more is marked finished, but one more load still runs.
		if (minId <= 1) {
			listView.setLoadMoreFinish();
		}
		loadData();
	}

	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.formatHourMinSec(System
				.currentTimeMillis()));
	}
}
