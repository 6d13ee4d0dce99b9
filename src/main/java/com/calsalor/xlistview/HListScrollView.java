/*
 * Passes every scroll position change of a horizontal scroll view on to all registered listeners,
 * in the order they were added.
 */
package com.calsalor.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

/**
 * HorizontalScrollView that tells its listeners of every scroll, so other rows can follow it.
 */
public class HListScrollView extends HorizontalScrollView {

	public interface OnScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	/**
	 * Listeners stay registered for the view's lifetime; nothing here removes them.
	 */
	private ArrayList<OnScrollChangedListener> listeners = new ArrayList<OnScrollChangedListener>();

	public HListScrollView(Context context) {
		super(context);
	}

	public HListScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// A listener equal to one already held is not added again.
	public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The super call comes first, so the view's own scroll handling is done before any
		// listener hears of it.
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollChangedListener listener : listeners) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
