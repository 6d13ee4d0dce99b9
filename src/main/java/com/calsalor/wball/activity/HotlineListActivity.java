/*
 * Shows a paged, pull-to-refresh list of hotline entries inside a screen whose title bar is owned
 * by RoundDetailActivity. onCreate registers a broadcast receiver for the category-change action.
 * It then starts HotlineLoadTask and HotlineCountTask on two threads, each of which is given this
 * activity. updateList consumes the newItems batch according to page: it rebuilds the adapter on
 * page 1 and appends to it on later pages. onResume sets the shared title and right button again
 * each time the screen returns. Taps on items do nothing, and long presses are consumed.
 */
package com.calsalor.wball.activity;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.calsalor.wball.R;
import com.calsalor.wball.adapter.ProfileAdapter;
import com.calsalor.wball.model.Profile;
import com.calsalor.wball.util.DateUtil;
import com.calsalor.wball.view.HotlineCommentPopup;
import com.calsalor.wball.view.LoadingStatusView;
import com.calsalor.wball.view.RoundListHead;
import com.calsalor.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HotlineListActivity extends ListActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, XListView.IXListViewListener {
	
	/**
	 * These codes and MSG_SUBMITTED (0) below are distinct message identifiers.
	 */
	static final int MSG_LOADED = 1;
	static final int MSG_UPDATE_COUNT = 2;
	
	Context context;
	private ContentResolver resolver;
	private XListView listView;
	private ArrayList<Profile> items;
	private LoadingStatusView loadingView;
	private ProfileAdapter adapter = null;
	private View bgView;
	/**
	 * 1-based. onRefresh resets it to 1 and onLoadMore increments it before each load.
	 */
	int page = 1;
	int totalCount = 0;
	static final int MSG_SUBMITTED = 0;
	/**
	 * The batch last fetched for the current page. On page 1 it must be non-null because addAll
	 * reads it directly.
	 */
	ArrayList<Profile> newItems;
	
	HotlineCommentPopup popup;
    private RoundListHead headView;
	
	public Handler handler = new HotlineListHandler(this);
	private BroadcastReceiver categoryReceiver = new HotlineCategoryReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.news_list);
		
		context = getBaseContext();
		resolver = getContentResolver();
		
		popup = new HotlineCommentPopup(context);
        
        bgView = findViewById(R.id.hotline_bg);
		listView = (XListView) getListView();
		
		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		
		listView.setWillNotCacheDrawing(false);
		listView.buildDrawingCache();
		listView.setFocusable(false);
		listView.setXListViewListener(this);
		listView.setDivider(null);
				
		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		
		// The receiver is registered before the first load starts, so a category change during
		// that load is still delivered.
		registerCategoryReceiver();
		
		loadHotlines();
		loadHotlineCount();
	}
	
	final void loadHotlines() {
	    Thread thread = new Thread(new HotlineLoadTask(this));
	    thread.start();
	}
	
	final void loadHotlineCount() {
	    Thread thread = new Thread(new HotlineCountTask(this));
	    thread.start();
	}
	
	private void registerCategoryReceiver() {
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("com.calsalor.wball.CATEGORYS_ID_CHANGE");
	    // Registered on the base context, so onDestroy must unregister it from that same context
	    // object.
	    context.registerReceiver(categoryReceiver, filter);
	}
	
	final void updateList() {		
		loadingView.hide();
		
		// Example: a refresh with 8 results builds a new 8-item adapter. A following load-more
		// with 5 results appends them, for 13 rows in total.
		if(1 == page) {
			items = new ArrayList<Profile>();
			items.addAll(newItems);
			
			adapter = new ProfileAdapter(context, items);
			listView.setAdapter(adapter);
			listView.setPullLoadEnable(true);
		}
		else {
			if(newItems != null && newItems.size() > 0) {
				adapter.addItems(newItems);
			}
			else {
				// A later page that comes back null or empty tells the list there is nothing more
				// to load.
				listView.setLoadMoreFinish();
			}
		}
		
		if(items == null || items.size() == 0) {
			bgView.setVisibility(View.VISIBLE);
		}
		else {
			bgView.setVisibility(View.INVISIBLE);
		}
		
		finishRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos,
			long id) {
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view, int pos,
	        long id) {
	    // Returning true consumes the long press, so no ordinary click is dispatched after it.
	    return true;
	}
	
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, matching the registration in onCreate.
		context.unregisterReceiver(categoryReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		
		// Called on every resume so that the shared title and the hotline button reflect this
		// screen whenever it comes to the front.
		RoundDetailActivity.setTitleText(context.getString(R.string.title_hotline));
		RoundDetailActivity.setRightButton(R.drawable.hotline, new HotlineClickListener(this), true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadHotlines();
		loadHotlineCount();
	}

	@Override
	public void onLoadMore() {
		page++;
		loadHotlines();
		loadHotlineCount();
	}

	private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.formatHourMinSec(System.currentTimeMillis()));
    }
}
