/*
 * Builds one row per Score for the category list, showing its name and picture and tagging the row
 * with its Score. The highlight compares each row's id with AppConfig.categoryId at bind time, so
 * after that field changes the list must be refreshed for the mark to move.
 */
package com.calsalor.wball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.model.Score;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Category panel rows, each with the category's name and picture.
 * The row of AppConfig.categoryId is marked by its background.
 */
public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private List<Score> items;

	public CategoryAdapter(Context context, List<Score> items) {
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
		// A new row is inflated on every call and convertView is ignored, so no background or
		// image from an earlier row carries over.
		View view = LayoutInflater.from(context).inflate(R.layout.category_list_item, parent, false);
		Score data = items.get(position);
		ImageView pic = (ImageView) view.findViewById(R.id.category_pic);
		TextView name = (TextView) view.findViewById(R.id.category_name);

		name.setText(data.getName());
		ImageLoader.getInstance().displayImage(data.getPic(), pic);
		// getId must not be null; with an empty categoryId, no row with a non-empty id is marked.
		view.setBackgroundResource(data.getId().equals(AppConfig.categoryId)
				? R.color.list_item_press : R.color.transparent);
		// The tag lets a click handler read back the Score behind the row.
		view.setTag(data);
		return view;
	}
}
