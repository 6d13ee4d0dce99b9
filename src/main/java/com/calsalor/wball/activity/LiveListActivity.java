/*
 * Shows a one-shot, non-paged list of Rank rows inside RoundDetailActivity. onCreate reads the
 * isTuwen flag from the intent and starts LiveListLoadTask on a background thread, passing it this
 * activity. populateList expects the items list to be filled already. It wraps that list with
 * synthetic marker rows and only then attaches the adapter.
 */
package com.calsalor.wball.activity;

import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.calsalor.wball.R;
import com.calsalor.wball.adapter.LiveAdapter;
import com.calsalor.wball.model.Rank;
import com.calsalor.wball.view.LoadingStatusView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LiveListActivity extends ListActivity {
	
	static final int MSG_LOADED = 1;
	
	public static final String EXTRA_IS_TUWEN = "extra_is_tuwen";
	
	Context context;
	private ContentResolver resolver;
	private ListView listView;
	ArrayList<Rank> items;
	private LoadingStatusView loadingView;
	/**
	 * Taken from EXTRA_IS_TUWEN and defaults to false. When it is true, no footer row is added.
	 */
	boolean isTuwen = false;
	private BaseAdapter adapter = null;
	
	public Handler handler = new LiveListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.live_list);
		
		context = getBaseContext();
		resolver = getContentResolver();
		
		isTuwen = getIntent().getBooleanExtra(EXTRA_IS_TUWEN, false);
		
		listView = getListView();
		
		listView.setWillNotCacheDrawing(false);
		listView.buildDrawingCache();
		listView.setFocusable(false);
				
		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		
		loadData();
	}
	
	private void loadData() {
		Thread thread = new Thread(new LiveListLoadTask(this));
	    thread.start();
	}
	
	/**
	 * Example: with 5 loaded items, the list becomes 7 rows (header plus footer) when isTuwen is
	 * false, and 6 rows when it is true.
	 */
	final void populateList(int totalCount) {
		loadingView.hide();
		
		// A synthetic header row with team 2, timestamp 0 and genre 0, inserted at index 0 ahead
		// of the loaded items.
		Rank header = new Rank();
		header.setTeam(2);
		header.setTimestamp(0);
		header.setGenre(0);
		items.add(0, header);
		
		if(!isTuwen) {
			// A synthetic footer row with team 3, timestamp 10000 and genre 0, appended after the
			// loaded items.
			Rank footer = new Rank();
			footer.setTeam(3);
			footer.setTimestamp(10000);
			footer.setGenre(0);
			items.add(footer);
		}
		
		adapter = new LiveAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setDivider(null);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		
		RoundDetailActivity.setTitleText(context.getString(R.string.title_live));
		// Hides the shared right button and clears its listener.
		RoundDetailActivity.setRightButton(0, null, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
}
