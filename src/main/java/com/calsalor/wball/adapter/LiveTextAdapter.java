package com.calsalor.wball.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.model.TimedEvent;

import java.util.ArrayList;
import java.util.List;

public class LiveTextAdapter extends BaseAdapter {
	
	private Context context;
	private List<TimedEvent> items = new ArrayList<TimedEvent>();
	private ContentResolver resolver;

	/**
	 * The given list is stored, not copied, so removeItem and addItems change the caller's list
	 * too.
	 */
	public LiveTextAdapter(Context context,List<TimedEvent> data) {
		super();
		this.context = context;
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
		// The number must be a decimal number that fits in a long; anything else throws
		// NumberFormatException.
		return Long.parseLong(items.get(arg0).getNumber());
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.zhibo_text_list_item, arg2, false);
		
		TimedEvent data = items.get(arg0);
		
		TextView publisher = (TextView) view.findViewById(R.id.publisher);
		TextView content = (TextView) view.findViewById(R.id.content);
		
		// A publisher equal to the liver_name string is shown as liver_name_default instead.
		if(context.getString(R.string.liver_name).equals(data.getPublisher()))
			publisher.setText(context.getString(R.string.liver_name_default));
		else
			publisher.setText(data.getPublisher());
		// The score is appended in parentheses unless it is null, empty or already contained in
		// the text. For example, "Goal" with "1-0" shows "Goal(1-0)".
		if(data.getScore()==null||data.getScore().equals("")||data.getContent().contains(data.getScore()))
			content.setText(data.getContent());
		else
			content.setText(data.getContent()+"("+data.getScore()+")");
		
		
		view.setTag(data);
		
		return view;
	}
	
	
	/**
	 * Removes item by given index
	 * 
	 * @param index item index
	 */
	public void removeItem(int index) {
		// This does not call notifyDataSetChanged, so the caller must.
		items.remove(index);
	}
	
	public void addItems(ArrayList<TimedEvent> data) {
		this.items.addAll(data);
		notifyDataSetChanged();
	}
}
