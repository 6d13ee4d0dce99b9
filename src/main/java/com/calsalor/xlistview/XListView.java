/*
 * Wraps a ListView with a header whose height follows the finger and a footer that pages in more
 * rows. Touch events resize the header and decide on refresh, scroll state decides on load-more,
 * and the caller ends each with stopRefresh or stopLoadMore; the refreshing and loading flags keep
 * the two from overlapping or repeating.
 */
package com.calsalor.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsalor.wball.R;

/**
 * ListView with a pull-to-refresh header (list position 0, so items start at 1) and a load-more
 * footer. Pulling the header past its full height and letting go calls onRefresh; a tap on the
 * footer, or scrolling to the end, calls onLoadMore while load-more is enabled and not finished.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private View headerContent;
	private ImageView headerArrow;
	private ProgressBar headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	private View footerView;
	private View footerContent;
	private ProgressBar footerProgress;
	private TextView footerHint;
	private int refreshHeight;
	/**
	 * -1 marks that no down event has been seen for the current gesture.
	 */
	private float lastY = -1;
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoad;
	private boolean loadFinish;
	private boolean pulled;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerArrow = (ImageView) header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// 60dp is both the pull needed to refresh and the open height while refreshing; at density
		// 2 that is 120px.
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		setHeaderHeight(0);
		// Added unselectable, so the header takes position 0 without reacting to taps as an item.
		addHeaderView(header, null, false);

		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		// The footer row exists but shows nothing until setPullLoadEnable(true).
		footerContent.setVisibility(GONE);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The list is its own scroll listener; a later setOnScrollListener call would replace it
		// and stop loading at the end of the list.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before the first adapter, so it stays the last row.
		if (getFooterViewsCount() == 0) {
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		// Enabling again clears the finished state, so paging can restart, for example after a
		// refresh.
		loadFinish = false;
		footerContent.setVisibility(enable ? VISIBLE : GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	// No more pages: the footer says so and no longer loads.
	public void setLoadMoreFinish() {
		// loading is not cleared here, so stopLoadMore is still needed after the last page.
		loadFinish = true;
		footerHint.setText(R.string.xlistview_footer_hint_finish);
	}

	public void stopRefresh() {
		// Cleared before setHeaderHeight so the arrow and hint return to their normal state.
		refreshing = false;
		headerArrow.setVisibility(VISIBLE);
		headerProgress.setVisibility(INVISIBLE);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(INVISIBLE);
		footerHint.setVisibility(VISIBLE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	private int getHeaderHeight() {
		// Reads the height last set, not a measured one, so it holds before layout.
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		// Negative heights become 0, so pushing up past the top just closes the header.
		lp.height = Math.max(height, 0);
		headerContent.setLayoutParams(lp);
		if (!refreshing) {
			// Only heights over refreshHeight count as ready: 130px against 120px flips the arrow
			// and hint, 120px does not.
			boolean ready = lp.height > refreshHeight;
			headerArrow.setImageResource(ready ? R.drawable.xlist_arrow_up : R.drawable.xlist_arrow);
			headerHint.setText(ready ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	private void startLoadMore() {
		// Nothing loads during a refresh, while a load is pending, after setLoadMoreFinish, or
		// without a listener.
		if (!pullLoad || loadFinish || loading || refreshing || listener == null) {
			return;
		}
		loading = true;
		footerHint.setVisibility(INVISIBLE);
		footerProgress.setVisibility(VISIBLE);
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move without a seen down event starts measuring here, so it moves the header by 0
			// this time.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// At the top a pull down opens the header, half as fast as the finger.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || dy > 0)) {
				// Half speed: a 40px finger move adds 20px; once open, moving up shrinks it, so
				// 100px with a 30px move up gives 85px.
				setHeaderHeight(getHeaderHeight() + (int) (dy / 2));
				pulled = true;
				// Consuming the move keeps the list from scrolling while the header changes.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
				// If a refresh is already running, a new pull only settles the header back at
				// refreshHeight.
				if (!refreshing && getHeaderHeight() > refreshHeight && listener != null) {
					refreshing = true;
					headerArrow.setVisibility(INVISIBLE);
					headerProgress.setVisibility(VISIBLE);
					headerHint.setText(R.string.xlistview_header_hint_loading);
					listener.onRefresh();
				}
				// While refreshing the header stays open at its full height until stopRefresh.
				setHeaderHeight(refreshing ? refreshHeight : 0);
			}
			// The list saw no move, so it must not take the end of a pull for a tap on a row.
			if (pulled) {
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a scroll by the user ends here, so a short list does not load by itself.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			// getCount includes the header and footer, so the last position is the footer row once
			// an adapter is set.
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
