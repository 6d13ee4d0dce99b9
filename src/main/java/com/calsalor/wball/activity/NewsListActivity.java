/*
 * Shows a paged, pull-to-refresh list of news items for the current category. onCreate registers a
 * receiver for the category-change action and starts NewsListLoadTask on a thread, and that task
 * is given this activity. updateList consumes newItems according to page: it rebuilds the adapter
 * on page 1 and appends to it on later pages. A tap stores the chosen item in
 * AppConfig.selectedNews and then opens NewsDetailActivity, which reads that field. onResume
 * reports the list's on-screen Y to HomeCenterLayout and sets the title on WatchBallActivity.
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
import com.calsalor.wball.adapter.NewsAdapter;
import com.calsalor.wball.model.Session;
import com.calsalor.wball.util.DateUtil;
import com.calsalor.wball.view.HomeCenterLayout;
import com.calsalor.wball.view.LoadingStatusView;
import com.calsalor.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NewsListActivity extends ListActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	
	/**
	 * The value is 5. Its handler is NewsListHandler.
	 */
	static final int MSG_LOADED = 5;
	
	Context context;
	private XListView listView;
	private ArrayList<Session> items;
	private LoadingStatusView loadingView;
	private NewsAdapter adapter = null;
	int page = 1;
	/**
	 * The latest fetched batch. It must be non-null on page 1, where addAll reads it directly.
	 */
	ArrayList<Session> newItems;
	
	public Handler handler = new NewsListHandler(this);
	private BroadcastReceiver categoryReceiver = new NewsCategoryReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.news_list);

		context = getBaseContext();
		
		listView = (XListView) getListView();

		listView.setOnItemClickListener(this);
		
		listView.setWillNotCacheDrawing(false);
		listView.buildDrawingCache();
		listView.setFocusable(false);
		listView.setXListViewListener(this);
				
		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		
		registerCategoryReceiver();
		
		loadNews();
	}
	
	final void loadNews() {
	    Thread thread = new Thread(new NewsListLoadTask(this));
	    thread.start();
	}
	
	private void registerCategoryReceiver() {
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("com.calsalor.wball.CATEGORYS_ID_CHANGE");
	    // Registered on the base context, so onDestroy unregisters it from that same object.
	    context.registerReceiver(categoryReceiver, filter);
	}

	/**
	 * Example: a refresh with 20 items builds a new 20-row adapter. A load-more returning 0 calls
	 * setLoadMoreFinish and leaves the 20 rows. Unlike the other list screens, this one hides the
	 * loading view only after the list is updated and has no empty-state background.
	 */
	final void updateList() {
		if(1 == page) {
			items = new ArrayList<Session>();
			items.addAll(newItems);
			
			adapter = new NewsAdapter(context, items);
			listView.setAdapter(adapter);
			listView.setPullLoadEnable(true);
		}
		else {
			if(newItems != null && newItems.size() > 0) {
				adapter.addItems(newItems);
			}
			else {
				listView.setLoadMoreFinish();
			}
		}
		
		loadingView.hide();
		finishRefresh();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos,
			long id) {
		// The tap is ignored when resetPage returns true.
		if(!WatchBallActivity.resetPage()) {
			// position 0 is the list header
			AppConfig.selectedNews = items.get(pos - 1);
			
			// selectedNews must be set before this launch, because NewsDetailActivity reads it in
			// onCreate.
			Intent intent = new Intent(context, NewsDetailActivity.class);
			// The launch goes through the base context, which requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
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
		
		int[] position = new int[2];
		// getLocationOnScreen fills the array as [x, y], so index 1 is the list's top edge on
		// screen.
		listView.getLocationOnScreen(position);
		HomeCenterLayout.setSlideTopY(position[1]);
		// The title is the category name followed by the news title string.
		WatchBallActivity.setTitleText(AppConfig.categoryName + context.getString(R.string.title_news));
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// Going back to page 1 makes the next updateList replace the items instead of appending to
		// them.
		page = 1;
		loadNews();
	}

	@Override
	public void onLoadMore() {
		// The page is incremented before the task starts, so the load asks for the next page.
		page++;
		loadNews();
	}

	private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.formatHourMinSec(System.currentTimeMillis()));
    }
}
