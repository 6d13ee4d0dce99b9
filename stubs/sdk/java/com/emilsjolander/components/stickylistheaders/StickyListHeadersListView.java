// Stand-in for the StickyListHeaders library: a ListView that shows a group's header view above the first
// row of each group, inside that row's list position (positions, counts and ids stay the adapter's).
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter instanceof StickyListHeadersAdapter
				? new HeaderAdapter((StickyListHeadersAdapter) adapter) : adapter);
	}

	// Each row is a vertical box: the header (first row of a group only) and the adapter's row.
	private class HeaderAdapter implements ListAdapter {
		final StickyListHeadersAdapter adapter;

		HeaderAdapter(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout box = (LinearLayout) convertView;
			View header = null, row = null;
			if (box == null) {
				box = new LinearLayout(getContext());
				box.setOrientation(LinearLayout.VERTICAL);
			} else {
				header = (View) box.getTag();
				row = box.getChildAt(box.getChildCount() - 1);
				box.removeAllViews();
			}
			if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
				header = adapter.getHeaderView(position, header, parent);
				box.setTag(header);
				box.addView(header);
			}
			box.addView(adapter.getView(position, row, parent));
			return box;
		}

		public int getCount() { return adapter.getCount(); }
		public Object getItem(int position) { return adapter.getItem(position); }
		public long getItemId(int position) { return adapter.getItemId(position); }
		public boolean hasStableIds() { return adapter.hasStableIds(); }
		public int getItemViewType(int position) { return adapter.getItemViewType(position); }
		public int getViewTypeCount() { return adapter.getViewTypeCount(); }
		public boolean isEmpty() { return adapter.isEmpty(); }
		public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
		public boolean isEnabled(int position) { return adapter.isEnabled(position); }
		public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
		public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
	}
}
