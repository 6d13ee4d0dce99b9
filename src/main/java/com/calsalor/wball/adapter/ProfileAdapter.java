/*
 * Shows Profile records as rows of user name, content, publish date and a difference text, tagging
 * each row with its Profile. Later pages arrive through addItems, which grows the list the adapter
 * holds and asks the list view to redraw.
 */
package com.calsalor.wball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.model.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Hotline posts and news comments. Keeps the caller's list, so addItems changes it too.
 */
public class ProfileAdapter extends BaseAdapter {
	private Context context;
	private List<Profile> items;

	public ProfileAdapter(Context context, List<Profile> items) {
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
		View view = LayoutInflater.from(context).inflate(R.layout.hotline_list_item, parent, false);
		Profile data = items.get(position);

		// userName, content, publishDate and difference as SportsDataService fills them
		((TextView) view.findViewById(R.id.username)).setText(data.getUserName());
		((TextView) view.findViewById(R.id.content)).setText(data.getContent());
		((TextView) view.findViewById(R.id.text1)).setText(data.getPublishDate());
		((TextView) view.findViewById(R.id.different)).setText(data.getDifference());
		// The tag lets a click handler recover the row's Profile.
		view.setTag(data);
		return view;
	}

	public void addItems(ArrayList<Profile> newItems) {
		items.addAll(newItems);
		// Without this call the list view would keep showing the old count and rows.
		notifyDataSetChanged();
	}
}
