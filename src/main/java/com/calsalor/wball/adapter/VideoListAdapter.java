/*
 * Fills a list of video rows from PlayerProfile items. getView inflates a row, sets its title and
 * duration, starts an asynchronous thumbnail load through Universal Image Loader and tags the row
 * with its item. The adapter holds the list it was given, so addItems and removeItem change the
 * caller's list too.
 */
package com.calsalor.wball.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.model.PlayerProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
	
	private Context context;
	private List<PlayerProfile> items = new ArrayList<PlayerProfile>();
	private ContentResolver resolver;

	public VideoListAdapter(Context context,List<PlayerProfile> data) {
		super();
		this.context = context;
		// The field refers to the passed list, not a copy, and replaces the empty list created at
		// the declaration.
		this.items = data;
		this.resolver = context.getContentResolver();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row ids are the items' page numbers, so two items with the same page number share an id.
		return items.get(arg0).getPageNo();
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		
		// A new row is inflated on each call, and convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.video_list_item, arg2, false);
		
		PlayerProfile data = items.get(arg0);
		ImageView icon =  (ImageView) view.findViewById(R.id.pic);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView duration = (TextView) view.findViewById(R.id.duration);
		
		title.setText(data.getTitle());
		duration.setText(data.getDuration());
		
		// The thumbnail is loaded asynchronously into the row's image view, using the getPic()
		// value as its source.
		ImageLoader.getInstance().displayImage(data.getPic(), icon, new VideoThumbnailListener(this));
		
		// The item is stored as the row's tag, so code that holds the view can read it back with
		// getTag.
		view.setTag(data);
		
		return view;
	}
	
	
	/**
	 * Removes item by given index
	 * 
	 * @param index item index
	 */
	public void removeItem(int index) {
		// Unlike addItems, this does not call notifyDataSetChanged, so the caller must call it for
		// the list to redraw.
		items.remove(index);
	}
	
	public void addItems(ArrayList<PlayerProfile> data) {
		this.items.addAll(data);
		// Calling notify after appending makes an attached list view redraw with the new rows.
		notifyDataSetChanged();
	}
}
