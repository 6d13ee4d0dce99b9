/*
 * Builds the tab host for a match detail screen and offers static setters for its title bar.
 * onCreate sets up the title bar, keeping the title and right-side views in static fields, then
 * setupTabs rebuilds every tab from scratch. setupTabs assigns tags from 0 in the order tabs are
 * added, so a tab's tag depends on which earlier tabs this event received, and 吐槽 always comes
 * last. Each tab hosts its own activity through an intent, and several intents carry a "text"
 * extra built from the tab's index. The static setters act on the views of whichever instance last
 * ran onCreate.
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

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.model.Score;
import com.calsalor.wball.view.HomeCenterLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Tabbed detail screen for AppConfig.currentEvent. Which tabs appear depends on whether the event
 * is complete and whether the category is football.
 */
public class RoundDetailActivity extends TabActivity {

	private Context context;

	/**
	 * Static so the static setters can reach it; each onCreate overwrites it with the newest
	 * instance's view.
	 */
	private static TextView titleView;

	private HomeCenterLayout slideLayout;

	private ListView listView;

	private ArrayList<Score> items = new ArrayList<>();

	private Handler handler = new Handler(
			new RoundDetailCallback(this));

	private static TextView leftText;

	private static TextView rightText;
	private static ImageButton rightButton;
	private static final int TAB_INDEX = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.round_detail);
		context = getBaseContext();
		
		titleView = (TextView) findViewById(R.id.ivTitleName);

		((ImageButton) findViewById(R.id.ivTitleBtnLeft))
				.setImageResource(R.drawable.back);
		
		leftText = (TextView) findViewById(R.id.ivTitleTxtLeft);
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new RoundDetailCloseListener(this));

		rightButton = (ImageButton) findViewById(R.id.ivTitleBtnRigh);
		rightText = (TextView) findViewById(R.id.ivTitleTxtRight);
		// The right text starts hidden; setRightButton and setRightText can make it visible again.
		rightText.setVisibility(View.GONE);

		setupTabs();
	}

	private void setupTabs() {
		// index becomes each tab's tag as a decimal string and also goes into the "text" extras.
		// It grows by one after each tab block, so tags stay contiguous from 0.
		int index = 0;
		TabHost tabHost = getTabHost();
		try {
			// Clearing first means a repeated call rebuilds the tabs instead of adding duplicates.
			tabHost.clearAllTabs();
			// A complete event gets 战报 and 统计, then 集锦 unless the category is football with no
			// live id, then 直播 for football, then 吐槽. For example, complete football with no
			// live id gives tags 0 to 3: 战报, 统计, 直播, 吐槽.
			if (AppConfig.currentEvent.isComplete()) {
				TabHost.TabSpec battleSpec;
				battleSpec = tabHost.newTabSpec(index + "");
				View battleView = LayoutInflater.from(context)
						.inflate(R.layout.tab_widget, null, false);
				TextView battleTv = (TextView) battleView
						.findViewById(R.id.tab_name);
				ImageView battleIv = (ImageView) battleView
						.findViewById(R.id.tab_icon);
				battleTv.setText("战报");
				battleIv.setImageResource(R.drawable.tab_widget_zb_selector);
				if ((tabHost != null) && (battleView != null)
						&& (battleSpec != null)) {
					battleSpec.setIndicator(battleView);
					Intent intentBattle = new Intent(context,
							BattleFieldActivity.class);
					Bundle b3 = new Bundle();
					// The battle tab is always added first, so its extra uses a literal 0 where
					// the other tabs use index.
					b3.putString("text", "战报:" + 0 + "+" + 0);
					intentBattle.putExtras(b3);
					battleSpec.setContent(intentBattle);
					tabHost.addTab(battleSpec);
				}
				index++;
			}

			if (AppConfig.currentEvent.isComplete()) {
				TabHost.TabSpec statisticsSpec;
				statisticsSpec = tabHost.newTabSpec(index + "");
				View statisticsView = LayoutInflater.from(context).inflate(
						R.layout.tab_widget, null, false);
				TextView statisticsTv = (TextView) statisticsView
						.findViewById(R.id.tab_name);
				ImageView statisticsIv = (ImageView) statisticsView
						.findViewById(R.id.tab_icon);
				statisticsTv.setText("统计");
				statisticsIv.setImageResource(R.drawable.tab_widget_tj_selector);
				if ((tabHost != null) && (statisticsView != null)
						&& (statisticsSpec != null)) {
					statisticsSpec.setIndicator(statisticsView);
					Intent intentStatistics = new Intent(context,
							StatisticsListActivity.class);
					Bundle b1 = new Bundle();
					// For a complete event index is always 1 here, since the battle tab comes
					// before it.
					b1.putString("text", "统计:" + index + "+" + index);
					intentStatistics.putExtras(b1);
					statisticsSpec.setContent(intentStatistics);
					tabHost.addTab(statisticsSpec);
				}

				index++;
			}

			if (AppConfig.currentEvent.isComplete()) {

				// This reads as "not (football and no live id)".
				if ((!AppConfig.isFootball())
						|| (AppConfig.isFootball() && !AppConfig
								.isEmpty(AppConfig.currentEvent.getLiveId()))) {
					TabHost.TabSpec liveSpec;
					liveSpec = tabHost.newTabSpec(index + "");
					View liveView = LayoutInflater.from(context).inflate(
							R.layout.tab_widget, null, false);
					TextView liveTv = (TextView) liveView
							.findViewById(R.id.tab_name);
					ImageView liveIv = (ImageView) liveView
							.findViewById(R.id.tab_icon);
					liveTv.setText("集锦");
					liveIv.setImageResource(R.drawable.tab_widget_jj_selector);
					if ((tabHost != null) && (liveView != null)
							&& (liveSpec != null)) {
						liveSpec.setIndicator(liveView);
						Intent intentLive = new Intent(context,
								LiveVideoListActivity.class);
						// This boolean extra, and the absence of a "text" extra, are the only
						// differences from the incomplete-event 直播 tab, which opens the same
						// activity.
						intentLive.putExtra("extra_is_jijin", true);
						liveSpec.setContent(intentLive);
						tabHost.addTab(liveSpec);
					}
					index++;
				}
			}
			
			// An event that is not complete can get 图文 (football with a live XML URL), then 文字
			// (with a live id), then 直播 (at least one entry). For example, an incomplete
			// non-football event with a live id and two entries gives 文字 "0", 直播 "1", 吐槽 "2".
			if (AppConfig.isFootball() && !AppConfig.currentEvent.isComplete()
					&& !AppConfig.isEmpty(AppConfig.currentEvent.getLiveXmlUrl())) {
				TabHost.TabSpec liveSpec;
				liveSpec = tabHost.newTabSpec(index + "");
				View liveView = LayoutInflater.from(context).inflate(
						R.layout.tab_widget, null, false);
				TextView liveTv = (TextView) liveView
						.findViewById(R.id.tab_name);
				ImageView liveIv = (ImageView) liveView
						.findViewById(R.id.tab_icon);
				liveTv.setText("图文");
				liveIv.setImageResource(R.drawable.tab_widget_tw_selector);
				if ((tabHost != null) && (liveView != null)
						&& (liveSpec != null)) {
					liveSpec.setIndicator(liveView);
					Intent intentLive = new Intent(context, LiveListActivity.class);
					// With extra_is_tuwen set this opens LiveListActivity, the same activity the
					// complete-football 直播 tab opens without the flag. An incomplete football
					// event with a live XML URL, a live id and entries gets 图文 "0", 文字 "1", 直播
					// "2", then 吐槽 "3".
					intentLive.putExtra("extra_is_tuwen", true);
					Bundle b5 = new Bundle();
					b5.putString("text", "图文:" + index + "+" + index);
					intentLive.putExtras(b5);
					liveSpec.setContent(intentLive);
					tabHost.addTab(liveSpec);
				}
				index++;
			}

			// Needs only a live id, not football; without one the 文字 tab is skipped and the later
			// tags shift down by one.
			if (!AppConfig.currentEvent.isComplete()
					&& !AppConfig.isEmpty(AppConfig.currentEvent.getLiveId())) {
				TabHost.TabSpec textSpec;
				textSpec = tabHost.newTabSpec(index + "");
				View textView = LayoutInflater.from(context).inflate(
						R.layout.tab_widget, null, false);
				TextView textTv = (TextView) textView
						.findViewById(R.id.tab_name);
				ImageView textIv = (ImageView) textView
						.findViewById(R.id.tab_icon);
				textTv.setText(R.string.title_wenzi);
				textIv.setImageResource(R.drawable.tab_widget_jj_selector);
				if ((tabHost != null) && (textView != null)
						&& (textSpec != null)) {
					textSpec.setIndicator(textView);
					Intent intentText = new Intent(context,
							ZhiboTextListActivity.class);
					textSpec.setContent(intentText);
					tabHost.addTab(textSpec);
				}
				index++;
			}

			// A null entries list counts as empty, so this tab needs at least one entry.
			if (!AppConfig.currentEvent.isComplete()
					&& ((AppConfig.currentEvent.getEntries() != null)
							&& (AppConfig.currentEvent.getEntries().size() > 0))) {
				TabHost.TabSpec zhiboSpec;
				zhiboSpec = tabHost.newTabSpec(index + "");
				View zhiboView = LayoutInflater.from(context).inflate(
						R.layout.tab_widget, null, false);
				TextView zhiboTv = (TextView) zhiboView
						.findViewById(R.id.tab_name);
				ImageView zhiboIv = (ImageView) zhiboView
						.findViewById(R.id.tab_icon);
				zhiboTv.setText("直播");
				
				zhiboIv.setImageResource(R.drawable.tab_widget_zbtb_selector);
				if ((tabHost != null) && (zhiboView != null)
						&& (zhiboSpec != null)) {
					zhiboSpec.setIndicator(zhiboView);
					Intent intentLive = new Intent(context,
							LiveVideoListActivity.class);
					Bundle b2 = new Bundle();
					b2.putString("text", "直播:" + index + "+" + index);
					intentLive.putExtras(b2);
					zhiboSpec.setContent(intentLive);
					tabHost.addTab(zhiboSpec);
				}
				index++;
			}

			// Complete football gets this 直播 tab whether or not 集锦 was added. With a live id the
			// tags run from 0 to 4: 战报, 统计, 集锦, 直播, 吐槽.
			if (AppConfig.currentEvent.isComplete() && AppConfig.isFootball()) {
				TabHost.TabSpec textSpec;
				textSpec = tabHost.newTabSpec(index + "");
				View textView = LayoutInflater.from(context).inflate(
						R.layout.tab_widget, null, false);
				TextView textTv = (TextView) textView
						.findViewById(R.id.tab_name);
				ImageView textIv = (ImageView) textView
						.findViewById(R.id.tab_icon);
				textTv.setText("直播");
				textIv.setImageResource(R.drawable.tab_widget_zbtb_selector);
				if ((tabHost != null) && (textView != null)
						&& (textSpec != null)) {
					textSpec.setIndicator(textView);
					Intent intentText = new Intent(context, LiveListActivity.class);
					Bundle b4 = new Bundle();
					b4.putString("text", "直播:" + index + "+" + index);
					intentText.putExtras(b4);
					textSpec.setContent(intentText);
					tabHost.addTab(textSpec);
				}
				index++;
			}
			
			// 吐槽 is added for every event, complete or not, so at least this tab exists when
			// setCurrentTab(0) runs.
			TabHost.TabSpec chatSpec;
			chatSpec = tabHost.newTabSpec(index + "");
			View ChatView = LayoutInflater.from(context).inflate(
					R.layout.tab_widget, null, false);
			TextView textTv = (TextView) ChatView
					.findViewById(R.id.tab_name);
			ImageView textIv = (ImageView) ChatView
					.findViewById(R.id.tab_icon);
			textTv.setText("吐槽");
			textIv.setImageResource(R.drawable.tab_widget_tc_selector);
			if ((tabHost != null) && (ChatView != null)
					&& (chatSpec != null)) {
				chatSpec.setIndicator(ChatView);
				Intent intentTalk = new Intent(context,
						HotlineListActivity.class);
				Bundle b2 = new Bundle();
				b2.putString("text", "吐槽:" + index + "+" + index);
				intentTalk.putExtras(b2);
				chatSpec.setContent(intentTalk);
				tabHost.addTab(chatSpec);
			}
			index++;

			// Opens on tag "0", the first tab added. For a complete event that is 战报; otherwise it
			// is whichever of 图文, 文字, 直播 or 吐槽 came first.
			tabHost.setCurrentTab(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works only after onCreate has set titleView; before that the static field is null and this
	 * throws.
	 */
	public static void setTitleText(String text) {
		titleView.setText(text);
	}

	/**
	 * A null listener hides the right button and ignores res; otherwise res and the listener are
	 * applied. isVisiable shows or hides the right text on its own. It is a Boolean that gets
	 * unboxed, so passing null throws a NullPointerException.
	 */
	public static void setRightButton(int res, View.OnClickListener listener,
			Boolean isVisiable) {
		if (listener == null) {
			rightButton.setVisibility(View.GONE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageResource(res);
			rightButton.setOnClickListener(listener);
		}
		if (isVisiable) {
			rightText.setVisibility(View.VISIBLE);
		} else {
			rightText.setVisibility(View.GONE);
		}
	}

	/**
	 * Always makes the right text visible, overriding a hide from setRightButton.
	 */
	public static void setRightText(String text) {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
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
}
