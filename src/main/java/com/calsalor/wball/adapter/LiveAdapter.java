/*
 * Binds each Rank of a live timeline to a row that draws one segment of a central line, plus one
 * event on the left (home) or right (away) side. Both sides share the same layout shape, so LEFT
 * and RIGHT list their view ids in the same order, and getView picks one array and indexes it by
 * slot. Each call inflates a fresh row, so views hidden for one event never stay hidden for the
 * next.
 */
package com.calsalor.wball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.model.Rank;

import java.util.List;

/**
 * Live events along a time line. A Rank row's team is 1 home, 0 away, 2 the header row or 3 the
 * footer row, and its timestamp is the minute.
 */
public class LiveAdapter extends BaseAdapter {
	/**
	 * The slots in order are the first icon, first text, second-line container, second icon and
	 * second text; getView reads them by these indexes.
	 */
	private static final int[] LEFT = { R.id.left_icon1, R.id.left_text1, R.id.left_item2,
			R.id.left_icon2, R.id.left_text2 };
	private static final int[] RIGHT = { R.id.right_icon1, R.id.right_text1, R.id.right_item2,
			R.id.right_icon2, R.id.right_text2 };
	// genre 1 goal, 2 yellow card, 3 red card, 4 substitution (player on, content the player off)
	private static final int[] ICONS = { 0, R.drawable.jinqiu, R.drawable.huangpai,
			R.drawable.hongpai, R.drawable.shangchang };

	private Context context;
	private List<Rank> items;

	public LiveAdapter(Context context, List<Rank> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.live_list_item, parent, false);
		Rank data = items.get(position);
		ImageView line = (ImageView) view.findViewById(R.id.background);
		View home = view.findViewById(R.id.left_home);
		View away = view.findViewById(R.id.right_away);
		view.setTag(data);

		// The header and footer rows are the two ends of the line, with no event.
		if (data.getTeam() == 2 || data.getTeam() == 3) {
			// Team 2 takes cellzero and team 3 takes cellend; both event sides are hidden and no
			// text is bound.
			line.setImageResource(data.getTeam() == 2 ? R.drawable.cellzero : R.drawable.cellend);
			home.setVisibility(View.INVISIBLE);
			away.setVisibility(View.INVISIBLE);
			return view;
		}
		line.setImageResource(R.drawable.cellbackground);
		((TextView) view.findViewById(R.id.timestamp)).setText(data.getTimestamp() + "'");

		// Any team value other than 1 is treated as away, so 0 and unexpected values both bind the
		// right side. The unused side is only made invisible, so it keeps its space.
		boolean isHome = data.getTeam() == 1;
		(isHome ? away : home).setVisibility(View.INVISIBLE);
		int[] ids = isHome ? LEFT : RIGHT;
		int genre = data.getGenre();
		ImageView icon1 = (ImageView) view.findViewById(ids[0]);
		// ICONS[0] is a placeholder, so the genre indexes the array directly: genre 2 shows
		// ICONS[2], while genres outside 1..4, such as 0 or 5, hide the first icon.
		if (genre > 0 && genre < ICONS.length)
			icon1.setImageResource(ICONS[genre]);
		else
			icon1.setVisibility(View.GONE);
		((TextView) view.findViewById(ids[1])).setText(data.getPlayer());

		// The second line holds the content, if any; a substitution marks it as the player off.
		if (data.getContent() == null || data.getContent().length() == 0) {
			// With null or empty content, the whole second line is removed.
			view.findViewById(ids[2]).setVisibility(View.GONE);
		} else {
			ImageView icon2 = (ImageView) view.findViewById(ids[3]);
			// Only a substitution shows a second icon; other genres hide it and show the content
			// text alone.
			if (genre == 4)
				icon2.setImageResource(R.drawable.xiachang);
			else
				icon2.setVisibility(View.GONE);
			((TextView) view.findViewById(ids[4])).setText(data.getContent());
		}
		return view;
	}
}
