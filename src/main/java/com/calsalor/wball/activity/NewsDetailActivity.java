/*
 * Shows a single news article. onCreate fills the header (title, source, time and picture)
 * synchronously from AppConfig.selectedNews. It then starts two background threads, one for the
 * article body and one for the comment count, and each task is given this activity. The title-bar
 * button opens the comment list. The comment button opens a comment popup, but only when a user
 * with a non-empty id is signed in; otherwise it sends the user to the login screen. The handler
 * and the tasks share state with the activity through the package-visible fields content,
 * commentCount, contentView and rightTextView.
 */
package com.calsalor.wball.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.view.CommentPopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class NewsDetailActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Four distinct codes from 0 to 3, one for each kind of message this screen handles.
	 */
	static final int MSG_BIND_NEWS = 0;
	static final int MSG_DETAIL = 1;
	static final int MSG_SUBMITTED = 2;
	static final int MSG_COMMENT_COUNT = 3;
	
	WebView contentView;
	Context context;
	String content;
	private TextView titleBarView;
	private TextView leftTextView;
	TextView rightTextView;
	private ImageButton rightButton;
	
	CommentPopup commentPopup;
	
	/**
	 * Package-visible so that code outside this class, given the activity, can set it.
	 */
	int commentCount;
	
	private TextView titleView;
	private ImageView picView;
	private TextView sourceView;
	private TextView timeView;
	
	public Handler handler = new NewsDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.news_detail);
		
		context = getBaseContext();
		
		contentView = (WebView) findViewById(R.id.battle_content);
		
		titleBarView = (TextView) findViewById(R.id.ivTitleName);
		titleBarView.setText(R.string.title_news);
		
		ImageButton leftBtn = (ImageButton) findViewById(R.id.ivTitleBtnLeft);
		leftBtn.setImageResource(R.drawable.back);
		
		leftTextView = (TextView) findViewById(R.id.ivTitleTxtLeft);
		leftTextView.setVisibility(View.VISIBLE);
		leftTextView.setOnClickListener(this);
		findViewById(R.id.ivTitleBtnLeft).setOnClickListener(this);
		
		rightButton = (ImageButton) findViewById(R.id.ivTitleBtnRigh);
		rightButton.setImageResource(R.drawable.hotline);
		rightButton.setOnClickListener(this);
		findViewById(R.id.news_comment).setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.news_title);
		sourceView = (TextView) findViewById(R.id.news_source);
		timeView = (TextView) findViewById(R.id.news_time);
		picView = (ImageView) findViewById(R.id.news_pic);
		
		rightTextView = (TextView) findViewById(R.id.ivTitleTxtRight);
		
		// Binding runs before the loads start, so the header is visible while the body and the
		// count are still loading.
		bindNews();
		
		loadDetail();
		loadCommentCount();
	}
	
	/**
	 * Requires AppConfig.selectedNews to be set, as NewsListActivity does before launching this
	 * screen. getTitle/getLocation/getPublishTime/getPicMiddle are used as title, source, time and picture
	 * URL.
	 */
	void bindNews() {
		titleView.setText(AppConfig.selectedNews.getTitle());
		sourceView.setText(AppConfig.selectedNews.getLocation());
		timeView.setText(AppConfig.selectedNews.getPublishTime());
		
		// Universal Image Loader fetches the picture into picView and reports progress to
		// NewsPicLoadListener, which is given this activity.
		ImageLoader.getInstance().displayImage(AppConfig.selectedNews.getPicMiddle(), picView, new NewsPicLoadListener(this));
	}

	/**
	 * loadDetail runs NewsContentLoadTask, while loadCommentCount runs NewsCommentCountTask.
	 */
	final void loadDetail() {
		Thread thread = new Thread(new NewsContentLoadTask(this));
		thread.start();
	}
	
	final void loadCommentCount() {
		Thread thread = new Thread(new NewsCommentCountTask(this));
		thread.start();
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
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.ivTitleBtnLeft:
		case R.id.ivTitleTxtLeft:
			finish();
			break;
		case R.id.ivTitleBtnRigh:
			// CLEAR_TOP brings an existing comment list in the task forward instead of stacking
			// another one.
			Intent intent = new Intent(this, CommentListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.news_comment:
			// A user counts as signed in only when currentUser is non-null and its id is non-empty
			// according to AppConfig.isEmpty.
			if(null != AppConfig.currentUser && !AppConfig.isEmpty(AppConfig.currentUser.getUserId())) {
				// A fresh popup is built on each tap, and NewsDetailCallback, holding this
				// activity, receives the submit.
				commentPopup = new CommentPopup(context);
				commentPopup.setSubmitListener(new NewsDetailCallback(this));
				commentPopup.show(titleView, Gravity.BOTTOM | Gravity.LEFT, 50, 40);
			}
			else {
				// Shows a short toast before redirecting to the login screen.
				Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
				// The login screen is started from the base context rather than from the activity,
				// so FLAG_ACTIVITY_NEW_TASK is required; Android rejects a non-activity start
				// without it.
				Intent intent1 = new Intent(context, LoginActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent1);
			}
			break;
		}
	}
}
