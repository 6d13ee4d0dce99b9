/*
 * Hosts the main screen: a tab host whose four tabs open the round, news, rank and video list
 * activities, inside a center layout whose pages 0, 1 and 2 are switched by the two title buttons.
 * onCreate starts the analytics, update and feedback agents, restores the saved category and user,
 * wires the views and starts WatchBallLoadTask on a worker thread, whose results come back through
 * handler to WatchBallCallback. The center layout, title text and entry picture sit in static
 * fields so other activities can reach them through the static methods, which only work after
 * onCreate has assigned them.
 */
package com.calsalor.wball.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.AppConfig;
import com.calsalor.wball.adapter.CategoryAdapter;
import com.calsalor.wball.storage.SessionPrefs;
import com.calsalor.wball.model.Score;
import com.calsalor.wball.view.HomeCenterLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/*
* 观球主界面入口
 */
public class WatchBallActivity extends TabActivity implements View.OnClickListener {
	/**
	 * Base context, used for inflating tab indicators, building the category adapter, reading
	 * preferences and launching the news browser.
	 */
	Context appContext;

	/**
	 * Both codes go to the same handler, so they must stay distinct.
	 */
	static final int MSG_CATEGORIES_LOADED = 1;
	static final int MSG_HIDE_ENTER_PIC = 2;

	/**
	 * Static so that resetPage and other activities can switch pages; it holds the view from the
	 * most recent onCreate.
	 */
	static HomeCenterLayout homeLayout;
	ListView listView;
	private TextView userName;
	private static TextView titleText;
	ImageView userHead;
	private static ImageView enterPic;

	/**
	 * Category entries that initList hands to the adapter; the list starts empty.
	 */
	ArrayList<Score> items = new ArrayList<Score>();
	/**
	 * Messages to this handler go to WatchBallCallback on the UI thread. MSG_HIDE_ENTER_PIC is
	 * posted here 2000 ms after onCreate.
	 */
	Handler handler = new Handler(new WatchBallCallback(WatchBallActivity.this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);// 自动更新检查
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);// 非wifi状态允许更新
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.sync();
		setContentView(R.layout.main);
		appContext = getBaseContext();
		// The saved category is restored before AppConfig.init runs and before any tab activity is
		// created.
		SessionPrefs.getInstance(appContext).loadCategory();
		AppConfig.init(appContext);

		// The static views are assigned here; before this, setTitleText and hideEnterPic would
		// dereference null.
		enterPic = (ImageView) findViewById(R.id.enter_pic);
		titleText = (TextView) findViewById(R.id.ivTitleName);
		View leftView = findViewById(R.id.homeLeft);
		View rightView = findViewById(R.id.rightBrother);
		homeLayout = (HomeCenterLayout) findViewById(R.id.homeCenter);
		// Both side pages start hidden and are handed to the center layout, which owns switching
		// between pages.
		leftView.setVisibility(View.GONE);
		rightView.setVisibility(View.GONE);
		homeLayout.setSideViews(leftView, rightView);
		ImageButton leftBtn = (ImageButton) findViewById(R.id.ivTitleBtnLeft);
		ImageButton rightBtn = (ImageButton) findViewById(R.id.ivTitleBtnRigh);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.leftlist);
		listView.setDivider(null);
		userName = (TextView) findViewById(R.id.username);
		userHead = (ImageView) findViewById(R.id.userhead);
		userName.setOnClickListener(this);
		userHead.setOnClickListener(this);
		// 分享事件
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.setting).setOnClickListener(this);
		findViewById(R.id.qiuba_news).setOnClickListener(this);
		setupTabs();
		// Loading runs on its own thread; anything it reports reaches the UI through handler.
		new Thread(new WatchBallLoadTask(WatchBallActivity.this)).start();
		// Restores the saved user, which onResume then uses to fill in the name and avatar.
		AppConfig.currentUser = SessionPrefs.getInstance(appContext).loadUser();
		handler.sendEmptyMessageDelayed(MSG_HIDE_ENTER_PIC, 2000);

	}

	/**
	 * Binds items to the category list and installs the item click listener; call it on the UI
	 * thread once items holds the categories.
	 */
	final void initList() {
		CategoryAdapter adapter = new CategoryAdapter(appContext, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WatchBallItemClickListener(this));
	}

	/**
	 * Returns to page 0 if a side page is showing and reports whether it moved: page 2 gives true
	 * and page 0 gives false.
	 */
	public static boolean resetPage() {
		if (homeLayout.getPage() != 0) {
			homeLayout.setPage(0);
			return true;
		}
		return false;
	}

	/*
	 * 初始化tab按钮的名称等
	 */
	private void setupTabs() {
		// Builds four tabs in a fixed order, tagged "0" to "3": matches, news, rankings and
		// videos. Each gets a tab_widget indicator with a title and an icon selector, plus an
		// intent to its list activity carrying a "text" extra such as "比赛:0+0". Any exception is
		// printed and swallowed, leaving whichever tabs were already added.
		final TabHost tabHost = getTabHost();
		try {
			// Reset the tabs before adding tabs
			tabHost.clearAllTabs();

			{
				TabHost.TabSpec tabSpec = tabHost.newTabSpec(0 + "");

				View tabIndicator = LayoutInflater.from(appContext).inflate(
						R.layout.tab_widget, null, false);
				TextView title = (TextView) tabIndicator
						.findViewById(R.id.tab_name);
				ImageView icon = (ImageView) tabIndicator
						.findViewById(R.id.tab_icon);
				title.setText("比赛");
				icon.setImageResource(R.drawable.tab_widget_bs_selector);
				if (tabHost != null && tabIndicator != null && tabSpec != null) {
					tabSpec.setIndicator(tabIndicator);
					Intent intent = new Intent(appContext,
							RoundListActivity.class);
					Bundle b = new Bundle();
					b.putString("text", "比赛:" + 0 + "+" + 0);
					intent.putExtras(b);
					tabSpec.setContent(intent);
					tabHost.addTab(tabSpec);
				}

				tabSpec = tabHost.newTabSpec(1 + "");
				tabIndicator = LayoutInflater.from(appContext).inflate(
						R.layout.tab_widget, null, false);
				title = (TextView) tabIndicator.findViewById(R.id.tab_name);
				icon = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
				title.setText("新闻");
				icon.setImageResource(R.drawable.tab_widget_xw_selector);
				if (tabHost != null && tabIndicator != null && tabSpec != null) {
					tabSpec.setIndicator(tabIndicator);
					Intent intent = new Intent(appContext,
							NewsListActivity.class);
					Bundle b = new Bundle();
					b.putString("text", "新闻:" + 1 + "+" + 1);
					intent.putExtras(b);
					tabSpec.setContent(intent);
					tabHost.addTab(tabSpec);
				}

				tabSpec = tabHost.newTabSpec(2 + "");
				tabIndicator = LayoutInflater.from(appContext).inflate(
						R.layout.tab_widget, null, false);
				title = (TextView) tabIndicator.findViewById(R.id.tab_name);
				icon = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
				title.setText("排行");
				icon.setImageResource(R.drawable.tab_widget_pm_selector);
				if (tabHost != null && tabIndicator != null && tabSpec != null) {
					tabSpec.setIndicator(tabIndicator);
					Intent intent = new Intent(appContext,
							RankListActivity.class);
					Bundle b = new Bundle();
					b.putString("text", "排行:" + 2 + "+" + 2);
					intent.putExtras(b);
					tabSpec.setContent(intent);
					tabHost.addTab(tabSpec);
				}

				tabSpec = tabHost.newTabSpec(3 + "");
				tabIndicator = LayoutInflater.from(appContext).inflate(
						R.layout.tab_widget, null, false);
				title = (TextView) tabIndicator.findViewById(R.id.tab_name);
				icon = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
				title.setText("视频");
				icon.setImageResource(R.drawable.tab_widget_sp_selector);
				if (tabHost != null && tabIndicator != null && tabSpec != null) {
					tabSpec.setIndicator(tabIndicator);
					Intent intent = new Intent(appContext,
							VideoListActivity.class);
					Bundle b = new Bundle();
					b.putString("text", "视频:" + 3 + "+" + 3);
					intent.putExtras(b);
					tabSpec.setContent(intent);
					tabHost.addTab(tabSpec);
				}
			}

			// Tab 0, the round list, is shown first.
			tabHost.setCurrentTab(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes a side page; only on page 0 does it leave the activity.
		if (homeLayout.getPage() != 0) {
			homeLayout.setPage(0);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Touches a view, so callers must be on the UI thread and onCreate must already have run.
	 */
	public static void setTitleText(String title) {
		titleText.setText(title);
	}

	public static void hideEnterPic() {
		enterPic.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// The name and avatar are only set when logged in. Otherwise they keep what they already
		// show. The avatar URL is the fixed upload prefix plus the file name from getPic.
		if (AppConfig.isLoggedIn()) {
			userName.setText(AppConfig.currentUser.getName());
			ImageLoader.getInstance().displayImage(
					"http://203.0.113.10:8080/sports/upload/"
							+ AppConfig.currentUser.getPic(), userHead,
					new UserHeadLoadListener(this));
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume, so the analytics session ends when the screen pauses.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivTitleBtnLeft:
			// Each title button toggles between page 0 and its own side page, left to page 1 and
			// right to page 2. Either one returns to page 0 from any side page, so pressing right
			// on page 1 goes to 0, not 2.
			if (homeLayout.getPage() == 0) {
				homeLayout.setPage(1);
			} else {
				homeLayout.setPage(0);
			}
			break;
		case R.id.ivTitleBtnRigh:
			if (homeLayout.getPage() == 0) {
				homeLayout.setPage(2);
			} else {
				homeLayout.setPage(0);
			}
			break;
		case R.id.userhead:
		case R.id.username:
			// Logged-in users open their details and others the login screen; CLEAR_TOP removes
			// any activities above an existing instance of the target in its task.
			if (AppConfig.isLoggedIn()) {
				Intent intent = new Intent(this, UserDetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		case R.id.share:
			// Opens the share panel with the info_share text and the launcher icon as the shared
			// image.
			final UMSocialService mController = UMServiceFactory
					.getUMSocialService("com.calsalor.wball", RequestType.SOCIAL);
			mController.setShareContent(appContext.getString(R.string.info_share));
			mController.setShareMedia(new UMImage(appContext,
					R.drawable.ic_launcher));
			mController.openShare(this, false);
			break;
		case R.id.setting:
			Intent intent = new Intent(this, AboutActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.qiuba_news:
			Intent intent2 = new Intent(appContext,
					BrowserActivity.class);
			intent2.putExtra("url", "http://news.example/AppNews/");
			
			// appContext is not an activity context, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(intent2);
			break;
		}
	}

}
