package com.calsalor.wball.activity;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.adapter.StatisticsAdapter;
import com.calsalor.wball.adapter.PlayerStatsAdapter;
import com.calsalor.wball.model.TeamStats;
import com.calsalor.wball.view.LoadingStatusView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Shows match statistics in one of two ways. For basketball it shows a comparison list and
 * two per-side column lists. For football it shows a single list of all loaded rows.
 */
public class StatisticsListActivity extends ListActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	Context context;
	private ContentResolver resolver;
	private ListView compareList;
	private LoadingStatusView loadingView;
	private StatisticsAdapter compareAdapter = null;
	public Handler handler = new StatisticsListHandler(this);
	/**
	 * Filled by the load task before showStatistics runs. showStatistics iterates it with no null
	 * check, so it must be non-null by then.
	 */
	ArrayList<TeamStats> statistics;
	private static final int DEFAULT_TYPE = 1;

	private ArrayList<TeamStats> compareRows = new ArrayList<TeamStats>();
	
	private ListView leftList, rightList;
	private ArrayList<TeamStats> leftRows = new ArrayList<TeamStats>();
	private ArrayList<TeamStats> rightRows = new ArrayList<TeamStats>();

	private PlayerStatsAdapter leftAdapter = null;
	private PlayerStatsAdapter rightAdapter = null;
	private BroadcastReceiver categoryReceiver = new StatisticsCategoryReceiver(
			this);

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.statistics_list);
		// context must be set before registerCategoryReceiver, which registers through it.
		context = getBaseContext();

		resolver = this.getContentResolver();

		compareList = getListView();

		compareList.setOnItemLongClickListener(this);
		compareList.setOnItemClickListener(this);

		compareList.setWillNotCacheDrawing(false);
		compareList.buildDrawingCache();
		compareList.setFocusable(false);

		leftList = (ListView) findViewById(R.id.list1);
		rightList = (ListView) findViewById(R.id.list2);

		registerCategoryReceiver();
		// Looked up before loadData starts the background load, because showStatistics hides it.
		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		loadData();
	}

	final void loadData() {
		// Loading runs off the main thread, and the results reach the views through
		// showStatistics.
		new Thread(new StatisticsLoadTask(this)).start();
	}

	private void registerCategoryReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.calsalor.wball.CATEGORYS_ID_CHANGE");

		// Register receiver
		context.registerReceiver(categoryReceiver, myIntentFilter);
	}

	// This touches views, so it must be called on the main thread.
	void showStatistics(int type) {
		loadingView.hide();

		// For basketball, rows are split by team: 1 goes to the left column and 0 to
		// the right.
		if (!AppConfig.isFootball()) {
			// A reload builds the rows again from the new statistics.
			compareRows.clear();
			leftRows.clear();
			rightRows.clear();
			TeamStats home = null;
			TeamStats away = null;
			for (TeamStats ts : statistics) {
				// A row with type 3 is a summary row for the home side (team 1) or the
				// away side (team 0), and it never enters a column. If there are several
				// such rows, the last one for each side wins.
				if (ts.getType() == 3) {
					if (ts.getTeam() == 1) {
						home = ts;
					} else if (ts.getTeam() == 0) {
						away = ts;
					}
					continue;
				}
				if (ts.getTeam() == 1) {
					leftRows.add(ts);
				} else if (ts.getTeam() == 0) {
					rightRows.add(ts);
				}
			}

			// The nine comparison rows are built only when both sides were found; otherwise the
			// comparison list stays empty. Each row holds the home value in content and the away
			// value in awayContent, as text.
			if (home != null && away != null) {
				TeamStats ts = new TeamStats();

				ts.setName("对比数据");
				ts.setContent(home.getScore() + "");
				ts.setAwayContent(away.getScore() + "");
				compareRows.add(ts);

				ts = new TeamStats();

				ts.setName("篮板");
				ts.setContent(home.getTotalRebounds() + "");
				ts.setAwayContent(away.getTotalRebounds() + "");
				compareRows.add(ts);

				ts = new TeamStats();

				ts.setName("助攻");
				ts.setContent(home.getAssist() + "");
				ts.setAwayContent(away.getAssist() + "");
				compareRows.add(ts);

				ts = new TeamStats();

				ts.setName("抢断");
				ts.setContent(home.getSteals() + "");
				ts.setAwayContent(away.getSteals() + "");
				compareRows.add(ts);

				ts = new TeamStats();

				ts.setName("盖帽");
				ts.setContent(home.getCap() + "");
				ts.setAwayContent(away.getCap() + "");
				compareRows.add(ts);

				ts = new TeamStats();

				ts.setName("失误");
				ts.setContent(home.getFault() + "");
				ts.setAwayContent(away.getFault() + "");
				compareRows.add(ts);

				ts = new TeamStats();

				ts.setName("罚球");
				ts.setContent(home.getPenalty() + "");
				ts.setAwayContent(away.getPenalty() + "");
				compareRows.add(ts);

				ts = new TeamStats();

				ts.setName("三分");
				ts.setContent(home.getTrey() + "");
				ts.setAwayContent(away.getTrey() + "");
				compareRows.add(ts);

				ts = new TeamStats();

				ts.setName("犯规");
				ts.setContent(home.getFoul() + "");
				ts.setAwayContent(away.getFoul() + "");
				compareRows.add(ts);
			}

			compareAdapter = new StatisticsAdapter(this.context,
					compareRows);
			compareList.setAdapter(compareAdapter);

			// Title rows are inserted at index 0 after the data rows are added, so they are always
			// the first item of each column.
			leftRows.add(0, createRow(AppConfig.currentEvent.getHome()));
			rightRows.add(0, createRow(AppConfig.currentEvent.getAway()));
			
			leftAdapter = new PlayerStatsAdapter(this.context,
					leftRows);
			rightAdapter = new PlayerStatsAdapter(this.context,
					rightRows);

			leftList.setAdapter(leftAdapter);
			rightList.setAdapter(rightAdapter);
			
			// Installed after the adapters are set, because the listeners reach into each
			// adapter's first item view.
			leftList.setOnTouchListener(new FirstColumnTouchListener());
			rightList.setOnTouchListener(new SecondColumnTouchListener());

			// Needs all three adapters to exist, which holds only on this branch.
			updateListHeights();
			handler.postDelayed(new StatisticsRefreshTask(this), 500);
		} else {
			// For football, the whole statistics list goes into the single list and both columns
			// are hidden.
			this.compareAdapter = new StatisticsAdapter(this.context,
					statistics);
			this.compareList.setAdapter(this.compareAdapter);
			
			// Makes room for every row plus one more, e.g. 12 rows at a row height of 50 give 650.
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(statistics.size() + 1)
					* compareAdapter.getRowHeight());
			this.compareList.setLayoutParams(lp1);

			leftList.setVisibility(View.GONE);
			rightList.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds a title row that holds only the name text. Its type is set to -1, so it never
	 * matches the summary value 3.
	 */
	private TeamStats createRow(String text) {
		TeamStats ts = new TeamStats();

		ts.setName(text);
		ts.setType(-1);

		return ts;
	}

	/**
	 * Sizes each list to fit all its rows plus one more row height, e.g. 9 comparison rows at 40
	 * each give 400. Every adapter must already be set.
	 */
	final void updateListHeights() {
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(compareRows.size() + 1) * compareAdapter.getRowHeight());
		compareList.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(leftRows.size() + 1) * leftAdapter.getHeaderHeight());
		leftList.setLayoutParams(lp2);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(rightRows.size() + 1) * rightAdapter.getHeaderHeight());
		rightList.setLayoutParams(lp3);
	}
	
	/**
	 * Forwards every touch on the column to the horizontal scroller in its first item (the title
	 * row). It returns false so the list still handles the touch itself.
	 */
	class FirstColumnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			HorizontalScrollView sv = (HorizontalScrollView) leftAdapter.getFirstItemView().findViewById(R.id.horizontalScrollView1);
			sv.onTouchEvent(event);
			return false;
		}
	}

	class SecondColumnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			HorizontalScrollView sv = (HorizontalScrollView) rightAdapter.getFirstItemView().findViewById(R.id.horizontalScrollView1);
			sv.onTouchEvent(event);
			return false;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning true consumes the long press so nothing else reacts to it.
		return true;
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
		
		// Resets RoundDetailActivity's title bar on every resume, so it is right again after
		// coming back to this page.
		RoundDetailActivity.setTitleText(context.getString(R.string.title_statistics));
		RoundDetailActivity.setRightButton(0, null, false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.assisttitle:
			showStatistics(1);
			break;
		case R.id.ranktitle:
			showStatistics(2);
			break;
		case R.id.scoretitle:
			showStatistics(3);
			break;

		default:
			break;
		}
	}
}
