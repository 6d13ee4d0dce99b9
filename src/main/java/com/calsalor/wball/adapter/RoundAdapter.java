/*
 * Lists matches from an Event list under sticky day headers. The constructor copies the list into
 * an array and sorts it, and from then on every method indexes that sorted array, with one section
 * per row. Each row shows the teams, score and logos plus either a kickoff time or a finished
 * label. A match counts as not started when its score is "VS" in football and "0-0" otherwise.
 */
package com.calsalor.wball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.model.Event;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Match list sorted by Event's natural order and grouped under sticky headers by getDay.
 */
public class RoundAdapter extends BaseAdapter implements SectionIndexer,StickyListHeadersAdapter {
	private LayoutInflater inflater;
	private Event[] matches;
	private String[] sectionTitles;
	private int[] sectionPositions;
	private Context context;

	public RoundAdapter(Context context,ArrayList<Event> objects){
		this.context=context;
		inflater = LayoutInflater.from(context);
		// Additions to or removals from the caller's list after construction do not reach the
		// adapter.
		matches=objects.toArray(new Event[objects.size()]);
		// The sort must bring events with the same day together; the header ids come from that
		// day.
		Arrays.sort(matches);
		// Positions and titles are built from the sorted array, so they must come after the sort.
		sectionPositions = createPositions();
		sectionTitles = buildSectionTitles();		
	}

	@Override
	public int getCount() {
		return matches.length;
	}

	@Override
	public Object getItem(int position) {		
		return getMatch(position);
	}
	
	public Event getMatch(int position){
		return matches[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.round_list_item, parent, false);
		
		Event match=matches[position];
		TextView homeTV = (TextView) convertView.findViewById(R.id.home);
		TextView awayTV = (TextView) convertView.findViewById(R.id.away);
		TextView scoreTV = (TextView) convertView.findViewById(R.id.score);
		TextView teetimeTV = (TextView) convertView.findViewById(R.id.teetime);
		ImageView homePic = (ImageView) convertView.findViewById(R.id.homepic);
		ImageView awayPic = (ImageView) convertView.findViewById(R.id.awaypic);
		ImageView livePic = (ImageView) convertView.findViewById(R.id.livepic);
		
		// live icon only for matches that have not started yet and have entries
		if(("VS".equalsIgnoreCase(match.getScore())&& AppConfig.isFootball())||("0-0".equalsIgnoreCase(match.getScore())&& !AppConfig.isFootball())){
			if(match.getEntries().size()>0){
				livePic.setVisibility(View.VISIBLE);
			}else{
				livePic.setVisibility(View.GONE);
			}
		}else{
			livePic.setVisibility(View.GONE);
		}
		
		homeTV.setText(match.getHome());
		awayTV.setText(match.getAway());
		scoreTV.setText(match.getScore());		
		
		// Strips the day followed by a space from the tee time: day "R1" and tee time "R1 20:00"
		// give "20:00开赛".
		if("VS".equalsIgnoreCase(match.getScore())&& AppConfig.isFootball())
			teetimeTV.setText(match.getTeeTime().replace(match.getDay()+" ","") +"开赛");
		else if("0-0".equalsIgnoreCase(match.getScore())&& !AppConfig.isFootball())
			teetimeTV.setText(match.getTeeTime().replace(match.getDay()+" ","") +"开赛");
		else
			teetimeTV.setText("已结束");
		// NBA logos come from bundled drawables named "nbaicon" plus the pic value, looked up
		// through AppConfig.getResourceId. Other categories pass the pic values to ImageLoader as
		// image URIs.
		if("NBA".equalsIgnoreCase(AppConfig.categoryName)){
			homePic.setImageResource(AppConfig.getResourceId(context, "nbaicon" + match.getHomePic()));
			awayPic.setImageResource(AppConfig.getResourceId(context, "nbaicon" + match.getAwayPic()));
		}else{
			ImageLoader.getInstance().displayImage(match.getHomePic(),homePic,new HomeLogoListener(this));
			ImageLoader.getInstance().displayImage(match.getAwayPic(),awayPic,new AwayLogoListener(this));
		}
		convertView.setTag(match);
		return convertView;
	}
	
	/**
	 * Identity mapping: row i starts section i, so sections are one per row, and the grouping by
	 * day comes from getHeaderId instead.
	 */
	private int[] createPositions() {
		int[] result=new int[matches.length];
		for(int i=0;i<matches.length;i++){
			result[i]=i;
		}
		return result;
	}
	
	private String[] buildSectionTitles() {
		String[] result=new String[sectionPositions.length];
		for(int i=0;i<sectionPositions.length;i++){
			// Section titles are each row's day, taken in sorted order.
			result[i]=matches[sectionPositions[i]].getDay();
		}
		return result;
	}

	@Override
	public Object[] getSections() {
		return sectionTitles;
	}
	
	/**
	 * Clamps a row index into 0..n-1 by passing it through both lookups.
	 */
	public int getSectionStart(int section){
		 return getPositionForSection(getSectionForPosition(section));	
	}
	@Override
	public long getHeaderId(int position) {
		// Turns the day into a number by removing '-', ' ' and ':', so "1-2 3:4" becomes 1234. An
		// empty day, or a day with any other character, makes parseLong throw
		// NumberFormatException. Equal days give equal ids, so adjacent matches on the same day
		// share one header.
		String headercode = matches[position].getDay();
		headercode=headercode.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
		return  Long.parseLong(headercode);
	}
	
	@Override
	public int getSectionForPosition(int position) {
		// With one section per row, position p returns p for 0..n-1, returns n-1 past the end, and
		// returns -1 below zero.
		for(int i=0;i<sectionPositions.length;i++){
			if(position<sectionPositions[i])
				return i-1;
		}
		return sectionPositions.length-1;
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections clamp to the first or last row. With no matches the index becomes
		// -1, and the access throws.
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
		// Shows the day of the row at position; rows under one header have equal header ids, and
		// those ids come from their day.
		orderText1.setText(matches[position].getDay());
		
		return convertView;
	}
	
}
