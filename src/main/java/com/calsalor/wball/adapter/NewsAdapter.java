/*
 * Feeds a list view with Session rows, each inflated from news_list_item and showing a title, a
 * brief and a picture that the shared ImageLoader loads asynchronously. The adapter keeps the
 * caller's list by reference, so addItems and removeItem change that same list.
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
import com.calsalor.wball.model.Session;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {
	private List<Session> items = new ArrayList<Session>();
	private ContentResolver resolver;
	private Context context;
	
	public NewsAdapter(Context context,List<Session> items) {
		this.context = context;
		this.items = items;
		this.resolver = context.getContentResolver();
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
		// Row ids are the session's page number rather than its position, so two sessions with the
		// same page number share an id.
		return items.get(position).getPageNo();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.news_list_item,parent, false);
		
		Session news = items.get(position);
		ImageView pic = (ImageView) itemView.findViewById(R.id.pic);
		TextView title = (TextView) itemView.findViewById(R.id.title);
		TextView brief = (TextView) itemView.findViewById(R.id.brief);
		
		title.setText(news.getTitle());
		brief.setText(news.getBrief());
		
		ImageLoader.getInstance().displayImage(news.getPic(), pic,new NewsImageListener(this));
		// Tagging the row with its Session lets code that holds only the view, such as a click
		// listener, get the item back.
		itemView.setTag(news);	
		return itemView;
	}
	
	public void removeItem(int position) {
		// An index outside 0 to size-1 throws IndexOutOfBoundsException.
		items.remove(position);
	}

	public void addItems(ArrayList<Session> newItems) {
		items.addAll(newItems);
		// notifyDataSetChanged makes the attached list read getCount again and redraw, so the
		// appended rows appear.
		notifyDataSetChanged();
	}
}
