/*
 * Shows a list of TeamStats as three-column rows with alternating background colours, under a
 * single sticky header whose text is empty. In football the content packs both sides into one
 * string split at '|', while other sports read separate fields. The section and header methods
 * mirror the other adapters, but here every row has header id 0 and an empty title.
 */
package com.calsalor.wball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.model.TeamStats;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;

public class StatisticsAdapter extends BaseAdapter implements SectionIndexer,StickyListHeadersAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference: every call reads the caller's list directly.
	 */
	private ArrayList<TeamStats> stats;
	/**
	 * Exposed only through getRowHeight; nothing in this class reads it.
	 */
	private int rowHeight=54;
	private String[] sectionTitles;
	private int[] sectionPositions;
	private Context context;
	
	public StatisticsAdapter(Context context,ArrayList<TeamStats> teamStats){
		 this.context=context;	
		 inflater = LayoutInflater.from(context);	
		 stats=teamStats;	
			sectionPositions = createPositions();	
			sectionTitles = createSectionTitles();	
	}
	
	public int getRowHeight(){
		return rowHeight;
	}
	
	@Override
	public int getCount() {
		return stats.size();
	}

	@Override
	public Object getItem(int position) {
		return stats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView=inflater.inflate(R.layout.statistics_list_item, parent, false);
		}
		TextView homeTv = (TextView) convertView.findViewById(R.id.home);
		TextView scoreTv = (TextView) convertView.findViewById(R.id.score);
		TextView awayTv = (TextView) convertView.findViewById(R.id.away);
		TeamStats team=stats.get(position);
		if(AppConfig.isFootball()){
			String fullname=team.getContent();
			// Football content must contain '|': "A|B" puts A on the home side and B on the away
			// side. Without '|', indexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException.
			homeTv.setText(fullname.substring(0, fullname.indexOf('|')));
			// indexOf finds the first '|', so "A|B|C" gives home "A" and away "B|C".
			awayTv.setText(fullname.substring(fullname.indexOf('|')+1));
			scoreTv.setText(team.getTitle());
		}else{
			homeTv.setText(team.getContent());
			awayTv.setText(team.getAwayContent());
			// Non-football rows put getName in the middle column, while football rows put getTitle
			// there.
			scoreTv.setText(team.getName());
		}
		
		// The colour is set on every call because a recycled view keeps the previous row's colour:
		// even positions get gray_bg and odd ones get white.
		if(position%2==0){
			convertView.setBackgroundColor(context.getResources().
					getColor(R.color.gray_bg));
		}else{
			convertView.setBackgroundColor(context.getResources().
					getColor(R.color.white));
		}
		return convertView;
	}
	
	private int[] createPositions() {
		// Sized from the list as it is at construction; the section arrays are not rebuilt if the
		// list grows later.
		int[] result=new int[stats.size()];
		for(int i=0;i<stats.size();i++){
			result[i]=i;
		}
		return result;
	}

	private String[] createSectionTitles() {
		String[] result=new String[sectionPositions.length];
		for(int i=0;i<sectionPositions.length;i++){
			result[i]="";
		}
		return result;
	}

	@Override
	public Object[] getSections() {
		return sectionTitles;
	}
	
	public int getSectionStart(int section){
		 return getPositionForSection(getSectionForPosition(section));	
	}
	@Override
	public long getHeaderId(int position) {
		// Every row has id 0, so the list shows one header for all rows.
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		for(int i=0;i<sectionPositions.length;i++){
			if(position<sectionPositions[i]){
				return i-1;
			}
		}
		return sectionPositions.length-1;
	}

	@Override
	public int getPositionForSection(int section) {
		if(section>=sectionPositions.length)
			section=sectionPositions.length-1;
		else if(section <0)
			section=0;
		return sectionPositions[section];
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_group_header, parent, false);
		TextView orderText1=(TextView)convertView.findViewById(R.id.text1);
		// Indexes the titles by row position, which works because there is one title per row;
		// every title is an empty string.
		orderText1.setText(sectionTitles[position]);
		
		return convertView;
	}


}
