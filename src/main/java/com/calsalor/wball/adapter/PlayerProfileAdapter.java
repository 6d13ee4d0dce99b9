/*
 * Shows each PlayerProfile as a single text row and tags the row with its entry so a click handler
 * can read it back.
 */
package com.calsalor.wball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.model.PlayerProfile;

import java.util.List;

/**
 * The live video entries of an event, one row each with the entry's name.
 */
public class PlayerProfileAdapter extends BaseAdapter {
	private Context context;
	private List<PlayerProfile> items;

	public PlayerProfileAdapter(Context context, List<PlayerProfile> items) {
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
		// Inflates a fresh row on every call and ignores convertView.
		View view = LayoutInflater.from(context).inflate(R.layout.live_video_list_item, parent, false);
		PlayerProfile data = items.get(position);
		// getTitle holds the entry's "name"
		((TextView) view.findViewById(R.id.title)).setText(data.getTitle());
		// The tag is how a click handler recovers the PlayerProfile behind the row.
		view.setTag(data);
		return view;
	}
}
