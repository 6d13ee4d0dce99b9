/*
 * Shows a paged, pull-to-refresh list of comments and a popup for writing a new one. onCreate sets
 * up the title bar and the XListView, then starts two background threads: one runs CommentLoadTask
 * and the other runs CommentCountTask, and each task is given this activity. The page field and
 * the newComments batch are shared with that code, and updateList consumes them. On page 1
 * updateList rebuilds the adapter. On later pages it appends to the adapter or marks the end of
 * the list. onRefresh resets page to 1 and onLoadMore increments it, and both do this before
 * reloading.
 */
package com.calsalor.wball.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.adapter.ProfileAdapter;
import com.calsalor.wball.model.Profile;
import com.calsalor.wball.util.DateUtil;
import com.calsalor.wball.view.CommentPopup;
import com.calsalor.wball.view.LoadingStatusView;
import com.calsalor.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommentListActivity extends ListActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * These message codes and MSG_SUBMITTED (0) below are three distinct values, so each kind of
	 * message can be told apart.
	 */
	static final int MSG_LOADED = 1;
	static final int MSG_UPDATE_COUNT = 2;
	
	Context context;
	private XListView listView;
	private ArrayList<Profile> comments;
	private LoadingStatusView loadingView;
	private ProfileAdapter adapter = null;
	
	private TextView titleView;
	private TextView leftTextView;
	private ImageButton rightButton;
	TextView rightTextView;
	CommentPopup popup;

	private View bgView;
	/**
	 * 1-based page number. A value of 1 means updateList replaces the whole list instead of
	 * appending to it.
	 */
	int page = 1;
	int totalCount = 0;
	static final int MSG_SUBMITTED = 0;
	/**
	 * The most recently fetched batch, which updateList reads. On page 1 it must be non-null,
	 * because addAll reads it without a check.
	 */
	ArrayList<Profile> newComments;
	
	public Handler handler = new CommentListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.comment_list);
		
		context = getBaseContext();
		
		popup = new CommentPopup(context);
		popup.setSubmitListener(new CommentListListener(this));
		
		bgView = findViewById(R.id.hotline_bg);
		listView = (XListView) getListView();
		
		// Enables the drawing cache and builds it once, before any rows exist.
		listView.setWillNotCacheDrawing(false);
		listView.buildDrawingCache();
		listView.setFocusable(false);
		// Routes pull-down and pull-up gestures to onRefresh and onLoadMore.
		listView.setXListViewListener(this);
		listView.setDivider(null);
				
		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		
		titleView = (TextView) findViewById(R.id.ivTitleName);
		titleView.setText(R.string.all_comment);
		
		ImageButton leftBtn = (ImageButton) findViewById(R.id.ivTitleBtnLeft);
		leftBtn.setImageResource(R.drawable.back);
		leftBtn.setOnClickListener(this);
		
		leftTextView = (TextView) findViewById(R.id.ivTitleTxtLeft);
		leftTextView.setVisibility(View.VISIBLE);
		leftTextView.setText(R.string.title_news);
		leftTextView.setOnClickListener(this);
		
		rightButton = (ImageButton) findViewById(R.id.ivTitleBtnRigh);
		rightButton.setImageResource(R.drawable.hotline);
		rightButton.setOnClickListener(this);
		
		rightTextView = (TextView) findViewById(R.id.ivTitleTxtRight);
		rightTextView.setVisibility(View.VISIBLE);
			
		// The two loads run on separate threads with no ordering between them, so either one may
		// finish first.
		loadComments();
		loadCommentCount();
	}
	
	final void loadComments() {
	    Thread thread = new Thread(new CommentLoadTask(this));
	    thread.start();
	}
	
	final void loadCommentCount() {
	    Thread thread = new Thread(new CommentCountTask(this));
	    thread.start();
	}
	
	/**
	 * Example: page 1 with 10 results creates a new 10-item list and a new adapter, and enables
	 * load-more. Page 2 with 0 results calls setLoadMoreFinish and keeps the 10 rows, so the
	 * background stays hidden.
	 */
	final void updateList() {		
		loadingView.hide();
		
		if(1 == page) {
			// Copying into a fresh list keeps the adapter's data separate from the newComments
			// batch, which a later load can replace.
			comments = new ArrayList<Profile>();
			comments.addAll(newComments);
			
			adapter = new ProfileAdapter(context, comments);
			listView.setAdapter(adapter);
			listView.setPullLoadEnable(true);
		}
		else {
			// A null or empty batch on a later page is treated as the end of the data.
			if(newComments != null && newComments.size() > 0) {
				adapter.addItems(newComments);
			}
			else {
				listView.setLoadMoreFinish();
			}
		}
		
		// The null check covers the case where no page-1 batch has built the list yet.
		if(comments == null || comments.size() == 0) {
			bgView.setVisibility(View.VISIBLE);
		}
		else {
			bgView.setVisibility(View.INVISIBLE);
		}
		
		// Runs on every path so that both the refresh spinner and the load-more spinner stop.
		finishRefresh();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onRefresh() {
		page = 1;
		loadComments();
		loadCommentCount();
	}

	@Override
	public void onLoadMore() {
		// The page is incremented before the task starts, so the load asks for the next page.
		page++;
		loadComments();
		loadCommentCount();
	}

	private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.formatHourMinSec(System.currentTimeMillis()));
    }

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.ivTitleBtnLeft:
		case R.id.ivTitleTxtLeft:
			finish();
			break;
		case R.id.ivTitleBtnRigh:
			// Anchors the popup to the title view, at bottom-left gravity with offsets of 50 and
			// 40.
			popup.show(titleView, Gravity.BOTTOM | Gravity.LEFT, 50, 40);
			break;
		}
	}
}
