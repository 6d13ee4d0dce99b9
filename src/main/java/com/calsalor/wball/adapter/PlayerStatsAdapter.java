/*
 * Binds TeamStats rows into a wide table whose columns scroll sideways inside each row, and also
 * serves as section indexer and sticky-header adapter. Row 0's view is kept as firstItemView, and
 * each row bound after it adds a listener to row 0's horizontal scroller, so scrolling that row
 * sideways moves the others to the same offset. Binding row 0 also schedules HeaderHeightUpdater
 * 200 ms later. Section arrays are built once in the constructor from the list size at that
 * moment.
 */
package com.calsalor.wball.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.model.TeamStats;
import com.calsalor.xlistview.HListScrollView;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;

/**
 * Table of per-player stats where every row is its own section with a blank title. All rows share
 * header id 0, so the sticky list keeps a single header.
 */
public class PlayerStatsAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter{
	
	/**
	 * Fallback header height in pixels until HeaderHeightUpdater measures row 0. Only a nonzero
	 * measured height replaces it.
	 */
	int headerHeight = 35;
	/**
	 * The row-0 view that other rows' scrollers follow; it is null until position 0 is bound and
	 * is replaced on each rebind of row 0.
	 */
	View firstItemView;
	
	/**
	 * items must be assigned before the section arrays are built, and the starts before the
	 * titles, because buildSectionTitles sizes its array from sectionStarts.
	 */
	public PlayerStatsAdapter(Context context,ArrayList<TeamStats> data) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = data;
		this.sectionStarts = buildSectionStarts();
		this.sectionTitles = buildSectionTitles();
	}
	
	public int getHeaderHeight() {
		return headerHeight;
	}
	
	public View getFirstItemView() {
		return firstItemView;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	
	@Override
	public Object getItem(int arg0) {
		return this.items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Reuses a recycled row when the list offers one; every text and the background are
		// overwritten below, so nothing from the old row stays visible.
		if(convertView ==null){
			convertView = inflater.inflate(R.layout.statistics_list_item2, parent, false);
		}
		
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView firstShow = (TextView) convertView.findViewById(R.id.firstshow);
		TextView playTime = (TextView) convertView.findViewById(R.id.playtime);
		TextView score = (TextView) convertView.findViewById(R.id.score);
		TextView totalRebounds = (TextView) convertView.findViewById(R.id.total_rebounds);
		TextView offenRebounds = (TextView) convertView.findViewById(R.id.offen_rebounds);
		TextView defenRebounds = (TextView) convertView.findViewById(R.id.defen_rebounds);
		TextView assist = (TextView) convertView.findViewById(R.id.assist);
		TextView shoot = (TextView) convertView.findViewById(R.id.shoot);
		TextView trey = (TextView) convertView.findViewById(R.id.trey);
		TextView penalty = (TextView) convertView.findViewById(R.id.penalty);
		TextView steals = (TextView) convertView.findViewById(R.id.steals);
		TextView cap = (TextView) convertView.findViewById(R.id.cap);
		TextView fault = (TextView) convertView.findViewById(R.id.fault);
		TextView foul = (TextView) convertView.findViewById(R.id.foul);
		
		TeamStats team = items.get(position);
		
		name.setText(team.getName());
		// A type value of -1 marks a caption row, which shows the column names on dark gray
		// instead of numbers.
		if(team.getType()==-1)
		{
			// Caption rows fill every stat column with its Chinese heading, while the name column
			// still comes from getName.
			firstShow.setText("首发");
			playTime.setText("时间");
			score.setText("得分");
			totalRebounds.setText("篮板(总)");
			offenRebounds.setText("篮板(前)");
			defenRebounds.setText("篮板(后)");
			assist.setText("助攻");
			shoot.setText("投篮");
			trey.setText("三分");
			penalty.setText("罚球");
			steals.setText("抢断");
			cap.setText("盖帽");
			fault.setText("失误");
			foul.setText("犯规");
			
			
			// Caption rows always use the platform dark gray, whatever their position.
			convertView
					.setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray));
		}else
		{
			// Only 1 counts as a starter; any other value shows "no".
			if(team.getType()==1)
				firstShow.setText("是");
			else 
				firstShow.setText("否");
			// Appending "" makes each number a String; passing the int itself would select
			// setText(int resid) and look it up as a resource id.
			playTime.setText(team.getPlayingTime()+"");
			score.setText(team.getScore()+"");
			totalRebounds.setText(team.getTotalRebounds()+"");
			offenRebounds.setText(team.getOffensiveRebounds()+"");
			defenRebounds.setText(team.getDefensiveRebounds()+"");
			assist.setText(team.getAssist()+"");
			shoot.setText(team.getShoot()+"");
			trey.setText(team.getTrey()+"");
			penalty.setText(team.getPenalty()+"");
			steals.setText(team.getSteals()+"");
			cap.setText(team.getCap()+"");
			fault.setText(team.getFault()+"");
			foul.setText(team.getFoul()+"");
			
			// Even positions get gray_bg and odd ones white. The colour is set on every bind
			// because a recycled view keeps its last one.
			if(position%2==0)
				convertView
						.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
			else
				convertView
						.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// Every bind of row 0 replaces firstItemView and posts a measurement 200 ms later, after
		// layout has had time to give the row a height.
		if (position == 0) {
			firstItemView = convertView;
			// A Handler made this way binds to the calling thread's looper, which is the UI thread
			// for getView, so the delayed task runs there too.
			Handler handler = new Handler();
			handler.postDelayed(new HeaderHeightUpdater(this), 200);
		}
		
		// Each bound row's scroller follows row 0's scroller, so scrolling row 0 sideways moves
		// every listening row with it. firstItemView is set only when position 0 is bound, so a
		// row bound before it follows nothing yet; a row view that binds again is not added twice.
		HListScrollView scrollView = (HListScrollView) convertView.findViewById(R.id.horizontalScrollView1);
		if (firstItemView != null) {
			// When position is 0, this is the same scroller as scrollView, so row 0 also gets a
			// listener on its own scroller.
			HListScrollView scrollView2 = (HListScrollView) firstItemView.findViewById(R.id.horizontalScrollView1);

			// observe scollX changes on First scrollView
			scrollView2.AddOnScrollChangedListener(new ScrollSyncListener(scrollView));
		}

		return convertView;
		
	}
	
	
	
	
	/**
	 * Copies row 0's scroll offset onto one other row's scroller.
	 */
	class ScrollSyncListener implements HListScrollView.OnScrollChangedListener {
		// this is the scrollview who I wanna SYNC with
		HListScrollView scrollView;

		public ScrollSyncListener(HListScrollView scrollViewToSync) {
			super();
			this.scrollView = scrollViewToSync;
		}

		/**
		 * Receives the new horizontal offset l and vertical offset t and animates the target to
		 * both.
		 */
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// When First scrollView changes I scroll the other one
			scrollView.smoothScrollTo(l, t);
		}

		// Listeners for the same row's scroller are equal.
		@Override
		public boolean equals(Object o) {
			// Equality depends on the identity of the target scroller, and hashCode below uses the
			// same scroller, so the two stay consistent in hash-based collections.
			return o instanceof ScrollSyncListener && ((ScrollSyncListener) o).scrollView == scrollView;
		}

		@Override
		public int hashCode() {
			return scrollView.hashCode();
		}
	}

	
	
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<TeamStats> items;

	/**
	 * sectionStarts[i] is the first position of section i, which here is always i.
	 */
	private int[] sectionStarts;
	/**
	 * Holds one title per section, parallel to sectionStarts.
	 */
	private String[] sectionTitles;
	
	/**
	 * One section per item, with section i starting at position i. An empty list gives empty
	 * arrays.
	 */
	private int[] buildSectionStarts() {
		// For 3 items this gives {0, 1, 2}.
		int starts[] = new int[this.items.size()];
		for (int i = 0; i < this.items.size(); i++)
			starts[i] = i;		
		return starts;
	}
	
	private String[] buildSectionTitles() {
		// Every title is blank, so the single shared header shows no text.
		String titles[] = new String[this.sectionStarts.length];
		for (int i = 0; i < this.sectionStarts.length; i++) {
			titles[i] = "";
		}
		return titles;
	}


	@Override
	public Object[] getSections() {
		return sectionTitles;
	}

	/**
	 * Each section starts at its own position, so an in-range position maps back to itself: 2
	 * gives section 2, which gives position 2.
	 */
	public int getHeaderPositionForPosition(int itemPosition) {
		int section = getSectionForPosition(itemPosition);
		return getPositionForSection(section);
	}
	
	@Override
	public long getHeaderId(int arg0) {
		return 0;
	}

	/**
	 * Returns the last section whose start is not past the position. With starts {0,1,2}, position
	 * 1 stops at i=2 and returns 1. Positions past the end return length - 1.
	 */
	@Override
	public int getSectionForPosition(int position) {
		// A negative position returns -1 at i = 0, and an empty list also yields -1.
		for (int i = 0; i < sectionStarts.length; i++) {
			if (position < sectionStarts[i])
				return i - 1;
		}
		return sectionStarts.length - 1;
	}

	/**
	 * Out-of-range sections are clamped to 0 .. length - 1 before indexing.
	 */
	@Override
	public int getPositionForSection(int section) {
		// With three sections, 7 becomes 2 and returns position 2, and -4 becomes 0 and returns
		// position 0.
		if (section >= sectionStarts.length)
			section = sectionStarts.length - 1;
		else if (section < 0)
			section = 0;
		
		return sectionStarts[section];
	}


	/**
	 * The position indexes sectionTitles directly, so it must be below the item count.
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {		
		// A recycled header view is reused and only its text is reset.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_group_header, parent, false);
		}
        ((TextView) convertView.findViewById(R.id.text1)).setText(sectionTitles[position]);
		return convertView;
	}
}
