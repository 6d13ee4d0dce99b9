/*
 * Backs a ranking list with sticky headers in one of three modes fixed at construction: assists,
 * team standings or scorers. The constructor copies the matching Catalog list into an Object
 * array, sorts it by the elements' natural order, then derives the section positions and titles
 * from that sorted array, so every later call indexes the same order. getView and getHeaderView
 * share the rank_list_item layout and fill its rank, icon, name and six text columns according to
 * AppConfig.isFootball and the mode. Header grouping comes from getHeaderId, which separates rows
 * only outside football mode.
 */
package com.calsalor.wball.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.model.Catalog;
import com.calsalor.wball.model.Game;
import com.calsalor.wball.model.Item;
import com.calsalor.wball.model.MatchItem;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

public class RankAdapter extends BaseAdapter implements SectionIndexer,StickyListHeadersAdapter {
	private LayoutInflater inflater;
	/**
	 * Sorted row data whose element type depends on mode: Item for TYPE_PLAYER, Game for
	 * TYPE_TEAM, MatchItem for TYPE_SCORER. getView and the header methods cast by mode, so mode
	 * and data must stay in step.
	 */
	private Object[] data;
	private int mode = TYPE_TEAM;
	public static final int TYPE_PLAYER = 1;
	public static final int TYPE_TEAM = 2;
	public static final int TYPE_SCORER = 3;
	private String[] sectionTitles;
	/**
	 * Start row of each section, built as the identity mapping, so section i starts at row i.
	 */
	private int[] sectionPositions;
	
	public RankAdapter(Context context,Catalog catalog,int type){
		this.mode=type;
		inflater = LayoutInflater.from(context);
		switch(type){
		case TYPE_PLAYER:
   			ArrayList<Item> items =catalog.getAssists();
   			data = items.toArray(new Item[items.size()]);
   			break;
   			
		case TYPE_TEAM:
			ArrayList<Game> teams =catalog.getTeams();
			data=teams.toArray(new Game[teams.size()]);
   			break;
   			
		case TYPE_SCORER:
   			ArrayList<MatchItem> scorers = catalog.getScorers();
   			data=scorers.toArray(new MatchItem[scorers.size()]);
   			break;
   			
   		default:
   			break;
		}
		// Arrays.sort needs Comparable elements. The sorted order fixes the row positions used by
		// every index-based lookup below, so the section arrays are built only after it.
		Arrays.sort(data);
		// createPositions must run before buildSectionTitles, which sizes its result from
		// sectionPositions.
		sectionPositions = createPositions();	
		sectionTitles = buildSectionTitles();	
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the sorted array, not a key stored in the row object.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are recycled. Because mode is fixed per adapter, every row hides the same columns,
		// so a reused view already has the right visibility.
		if (convertView == null) {
			convertView=inflater.inflate(R.layout.rank_list_item, parent, false);
		}
		
		TextView rankTv = (TextView) convertView.findViewById(R.id.ranktext);
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView labelTv = (TextView) convertView.findViewById(R.id.name);		
		TextView textTv_1 = (TextView) convertView.findViewById(R.id.text1);
		TextView textTv_2 = (TextView) convertView.findViewById(R.id.text2);
		TextView textTv_3 = (TextView) convertView.findViewById(R.id.text3);
		TextView textTv_4 = (TextView) convertView.findViewById(R.id.text4);
		TextView textTv_5 = (TextView) convertView.findViewById(R.id.text5);

			TextView textTv_6 = (TextView) convertView.findViewById(R.id.text6);
		// url stays empty when a branch sets none, as for non-football scorer rows or a
		// non-football TYPE_PLAYER adapter, so no image load starts.
		String url ="";
		if(AppConfig.isFootball()){
		switch(mode){
		case TYPE_PLAYER:
				Item item=(Item) data[position];
				rankTv.setText(""+ item.getRank());
				labelTv.setText(item.getPlayer().getName());
				// LayoutParams takes pixels: the name cell becomes 200 wide and 40 high, replacing
				// the size the layout gave it.
				labelTv.setLayoutParams(new LinearLayout.LayoutParams(200, 40));
				textTv_1.setText(item.getPlayer().getTeam());
				textTv_2.setText(""+ item.getAssist()); 
				textTv_3.setVisibility(View.GONE);
				textTv_4.setVisibility(View.GONE);
				textTv_5.setVisibility(View.GONE);
				textTv_6.setVisibility(View.GONE);
				url=item.getPlayer().getPic();		
				// Each branch tags the view with its row object, so the item can be read back from
				// the view.
				convertView.setTag(item);
				break;
				
		case TYPE_TEAM:
				Game teamItem=(Game) data[position];
				rankTv.setText(""+ teamItem.getRank());
				labelTv.setText(teamItem.getName());
				textTv_1.setText(""+ teamItem.getGames());
				textTv_2.setText(""+ teamItem.getWin());
				textTv_3.setText(""+ teamItem.getDraw());
				textTv_4.setText(""+ teamItem.getLose());
				textTv_5.setText(teamItem.getGoals());
				textTv_6.setText(""+ teamItem.getScores());
				url=teamItem.getPic();
				convertView.setTag(teamItem);
				break;
				
		case TYPE_SCORER:
				MatchItem scorerItem=(MatchItem) data[position];
				rankTv.setText(""+ scorerItem.getRank());
				labelTv.setText(scorerItem.getPlayer().getName());
				labelTv.setLayoutParams(new LinearLayout.LayoutParams(200, 40));
				textTv_1.setText(scorerItem.getPlayer().getTeam());
				textTv_2.setText(""+ scorerItem.getGoals());
				textTv_3.setVisibility(View.GONE);
				textTv_4.setVisibility(View.GONE);
				textTv_5.setVisibility(View.GONE);
				textTv_6.setVisibility(View.GONE); 
				url=scorerItem.getPlayer().getPic();
				convertView.setTag(scorerItem);
				break;
   			}	
		}else{
			
			switch(mode){
			case TYPE_TEAM:
					Game teamItem=(Game) data[position];
					rankTv.setText(""+ teamItem.getLeagueRank());
					labelTv.setText(teamItem.getName());
					textTv_1.setText(""+ teamItem.getWin());
					textTv_2.setText(""+ teamItem.getLose());
					// Percentage from getWin over the sum of getWin and getLose. 20
					// and 10 give 66.666..., shown as "66.6%". Both zero give 0/0 = NaN, shown as
					// "NaN%".
					double shenglv=(teamItem.getWin()*100.0)/(teamItem.getWin()+teamItem.getLose());
					String rateText=""+shenglv;
					// Math.min keeps substring in range for short strings. 0 wins and 5 losses
					// give "0.0", and all three characters are kept as "0.0%".
					textTv_3.setText(rateText.substring(0, Math.min(4, rateText.length()))+"%");
					textTv_4.setText(""+ teamItem.getBackward());
					textTv_5.setVisibility(View.GONE);
					textTv_6.setText(""+ teamItem.getRecent());
					url=teamItem.getPic();
					convertView.setTag(teamItem);
					break;

			case TYPE_SCORER:
					MatchItem scorerItem=(MatchItem) data[position];
					rankTv.setText(""+ scorerItem.getRank());
					// Non-football scorer rows take the name and team from the MatchItem itself
					// rather than from a player object.
					labelTv.setText(scorerItem.getName());
					labelTv.setLayoutParams(new LinearLayout.LayoutParams(200, 40));
					textTv_1.setText(scorerItem.getTeamName());
					textTv_2.setText(""+ scorerItem.getAverage());
					textTv_3.setVisibility(View.GONE);
					textTv_4.setVisibility(View.GONE);
					textTv_5.setVisibility(View.GONE);
					textTv_6.setVisibility(View.GONE); 
					convertView.setTag(scorerItem);
					break;
	   			}	
		}
		// An image load starts only when AppConfig.isEmpty reports url as non-empty.
		if(!AppConfig.isEmpty(url))
			ImageLoader.getInstance().displayImage(url,icon,new RankImageListener(this));
		return convertView;
	}

	/**
	 * Builds 0, 1, ..., n-1 for n rows, making every row the start of its own section; an empty
	 * data array gives an empty result.
	 */
	private int[] createPositions() {
		int[] result=new int[data.length];
		for(int i=0;i<data.length;i++){
			result[i]=i;
		}
		return result;
	}

	/**
	 * Football mode gives every section the same fixed column caption. Otherwise each title comes
	 * from that row's group name or statistic name. Any mode not listed leaves the entry null.
	 */
	private String[] buildSectionTitles() {
		String[] result=new String[sectionPositions.length];
		for(int i=0;i<sectionPositions.length;i++){
			if(AppConfig.isFootball()){
				switch(mode){
				case TYPE_PLAYER:
					result[i]="名次  球员       球队\t助攻";
					break;
				case TYPE_TEAM:
					result[i]="名次  球队" + "\t场次     胜   平    负    进/失球     积分";
					break;
				case TYPE_SCORER:
					result[i]="名次  球员       球队\t进球（点球）";
					break;
				}
			}else{
				switch(mode){
				case TYPE_TEAM:
					result[i]=((Game)data[i]).getGroupName();
					break;
				case TYPE_SCORER:
					result[i]=((MatchItem)data[i]).getStatName();
					break;
				}
			}
		}
		return result;
	}
	
	@Override
	public Object[] getSections() {
		// Returns the array itself, one title per row, so a caller that changes it changes the
		// adapter's titles.
		return sectionTitles;
	}
	
	/**
	 * Passes a value through getSectionForPosition and then getPositionForSection. With 10 rows, 3
	 * gives section 3 and then row 3, 15 gives 9, and -2 gives section -1, which clamps to row 0.
	 */
	public int getSectionStart(int section){
		 return getPositionForSection(getSectionForPosition(section));	
	}
	@Override
	public long getHeaderId(int position) {
		// Football mode, and TYPE_PLAYER in either setting, leave the id at 0, giving every row
		// the same header.
		long idLong=0;
		if(!AppConfig.isFootball()){
			switch(mode){
			case TYPE_TEAM:
				// getGroupId must be a decimal number string; anything else makes parseLong throw
				// NumberFormatException.
				idLong=Long.parseLong(((Game)data[position]).getGroupId());
				break;
			case TYPE_SCORER:
				MatchItem scorerItem=(MatchItem) data[position];
				idLong= scorerItem.getType();
				break;
			}
		}
		return idLong;
	}
 
	@Override
	public int getSectionForPosition(int position) {
		// Returns the last section whose start is at or below position. With starts 0..9, position
		// 3 first meets 3 < 4 at i = 4 and returns 3. Positions past the end give 9, and negatives
		// give -1.
		for(int i=0;i<sectionPositions.length;i++){
			if(position<sectionPositions[i]){
				return i-1;
			}
		}
		return sectionPositions.length-1;
	}

	@Override
	public int getPositionForSection(int section) {
		// Clamps section into 0..length-1 before indexing, so with 10 rows 12 becomes 9 and -1
		// becomes 0. With no rows length-1 is -1, and the array access throws
		// ArrayIndexOutOfBoundsException.
		if(section>=sectionPositions.length)
			section=sectionPositions.length-1;
		else if(section <0)
			section=0;
		return sectionPositions[section];
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rank_list_item, parent, false);
		}
		// Headers reuse the row layout, so their captions sit in the same columns as the row
		// values; this background colour sets them apart.
		convertView.setBackgroundResource(R.color.xlist_head_bg);
		TextView rankTv = (TextView) convertView.findViewById(R.id.ranktext);
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView labelTv = (TextView) convertView.findViewById(R.id.name);		
		TextView textTv_1 = (TextView) convertView.findViewById(R.id.text1);
		TextView textTv_2 = (TextView) convertView.findViewById(R.id.text2);
		TextView textTv_3 = (TextView) convertView.findViewById(R.id.text3);
		TextView textTv_4 = (TextView) convertView.findViewById(R.id.text4);
		TextView textTv_5 = (TextView) convertView.findViewById(R.id.text5);
		TextView textTv_6 = (TextView) convertView.findViewById(R.id.text6);
		
		// INVISIBLE rather than GONE keeps the icon's space, so the captions stay above the
		// matching row columns.
		icon.setVisibility(View.INVISIBLE);
		// Football headers use fixed captions and ignore position.
		if(AppConfig.isFootball()){
		switch(mode){
			case TYPE_PLAYER:
			rankTv.setText("名次");
			rankTv.setLayoutParams(new LinearLayout.LayoutParams(50, 40));
			labelTv.setText("球员");
			labelTv.setLayoutParams(new LinearLayout.LayoutParams(200, 40));
			textTv_1.setText("球队");
			textTv_2.setText("助攻");
			textTv_3.setVisibility(View.GONE);
			textTv_4.setVisibility(View.GONE);
			textTv_5.setVisibility(View.GONE);
			textTv_6.setVisibility(View.GONE);
			rankTv.setGravity(Gravity.CENTER_VERTICAL);
			textTv_1.setGravity(Gravity.CENTER_VERTICAL);
			textTv_2.setGravity(Gravity.CENTER_VERTICAL);
			break;
			
			case TYPE_TEAM:
			rankTv.setText("名次");
			rankTv.setLayoutParams(new LinearLayout.LayoutParams(50, 40));
			labelTv.setText("球队");
			textTv_1.setText("场次");
			textTv_2.setText("胜");
			textTv_3.setText("平");
			textTv_4.setText("负");
			textTv_5.setText("进/失球");
			textTv_6.setText("积分");
			rankTv.setGravity(Gravity.CENTER_VERTICAL);
			textTv_1.setGravity(Gravity.CENTER_VERTICAL);
			textTv_2.setGravity(Gravity.CENTER_VERTICAL);
			textTv_3.setGravity(Gravity.CENTER_VERTICAL);
			textTv_4.setGravity(Gravity.CENTER_VERTICAL);
			textTv_5.setGravity(Gravity.CENTER_VERTICAL);
			textTv_6.setGravity(Gravity.CENTER_VERTICAL);
			break;
			
			case TYPE_SCORER:
			rankTv.setText("名次");
			rankTv.setLayoutParams(new LinearLayout.LayoutParams(50, 40));
			labelTv.setText("球员");
			labelTv.setLayoutParams(new LinearLayout.LayoutParams(200, 40));
			textTv_1.setText("球队");
			textTv_2.setText("进球(点球)");
			textTv_3.setVisibility(View.GONE);
			textTv_4.setVisibility(View.GONE);
			textTv_5.setVisibility(View.GONE);
			textTv_6.setVisibility(View.GONE);
			rankTv.setGravity(Gravity.CENTER_VERTICAL);
			textTv_1.setGravity(Gravity.CENTER_VERTICAL);
			textTv_2.setGravity(Gravity.CENTER_VERTICAL);
			break;
				
			default:
				break;
				
		 }
		}else
		{
			// Outside football the caption depends on the row at position: team headers show that
			// row's group name and scorer headers show its statistic name. TYPE_PLAYER has no
			// branch here, so its header gets only the background and the hidden icon.
			switch(mode){
			case TYPE_TEAM:
				Game teamItem=(Game) data[position];
				rankTv.setText("");
				labelTv.setText(teamItem.getGroupName()+ "联盟");
				textTv_1.setText("胜");
				textTv_2.setText("负");
				textTv_3.setText("胜率");
				textTv_4.setText("胜差");
				textTv_5.setVisibility(View.GONE);
				textTv_6.setText("近况");
				textTv_1.setGravity(Gravity.CENTER_VERTICAL);
				textTv_2.setGravity(Gravity.CENTER_VERTICAL);
				textTv_3.setGravity(Gravity.CENTER_VERTICAL);
				textTv_4.setGravity(Gravity.CENTER_VERTICAL);
				textTv_5.setGravity(Gravity.CENTER_VERTICAL);
				textTv_6.setGravity(Gravity.CENTER_VERTICAL);
				// Header views are tagged with the row that produced them, the same way row views
				// are.
				convertView.setTag(teamItem);
				break;
	
			case TYPE_SCORER:
				MatchItem scorerItem=(MatchItem) data[position];
				rankTv.setText("");
				labelTv.setText(scorerItem.getStatName()+ "榜");
				labelTv.setLayoutParams(new LinearLayout.LayoutParams(200, 40));
				textTv_1.setText("球队");
				textTv_2.setText("场均"+scorerItem.getStatName());
				textTv_3.setVisibility(View.GONE);
				textTv_4.setVisibility(View.GONE);
				textTv_5.setVisibility(View.GONE);
				textTv_6.setVisibility(View.GONE);
				textTv_1.setGravity(Gravity.CENTER_VERTICAL);
				textTv_2.setGravity(Gravity.CENTER_VERTICAL);
				convertView.setTag(scorerItem);
				break;
		}
		}

		return convertView;
	}

}
