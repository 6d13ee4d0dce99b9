/*
 * Moves the centre by scrolling its own content: setPage keeps the page number, the side views'
 * visibility and the scroll offset in step, and the touch methods pick the page from sideways
 * drags.
 */
package com.calsalor.wball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The main screen's centre. Page 0 shows it whole; page 1 moves it right to show the left panel
 * beneath, page 2 moves it left to show the right panel, leaving a strip of the centre visible.
 * A sideways drag that starts below slideTopY turns the page.
 */
public class HomeCenterLayout extends FrameLayout {
	/**
	 * Static, so one limit holds for every instance; at 0 any drag starting below y 0 qualifies.
	 */
	private static int slideTopY = 0;
	private View leftView;
	private View rightView;
	private int page = 0;
	private float downX;
	private float downY;
	private boolean turned;
	private int touchSlop;

	public HomeCenterLayout(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public HomeCenterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public static void setSlideTopY(int y) {
		slideTopY = y;
	}

	public void setSideViews(View left, View right) {
		leftView = left;
		rightView = right;
	}

	public int getPage() {
		return page;
	}

	/**
	 * setSideViews must run first, since both side views are used here.
	 */
	public void setPage(int page) {
		this.page = page;
		leftView.setVisibility(page == 1 ? VISIBLE : GONE);
		rightView.setVisibility(page == 2 ? VISIBLE : GONE);
		// The centre moves by its width less 60dp: 1080px wide at density 3 gives 1080 - 180 =
		// 900, so page 1 scrolls to -900 and page 2 to 900, leaving a 180px strip.
		int offset = getWidth() - (int) (60 * getResources().getDisplayMetrics().density);
		scrollTo(page == 1 ? -offset : (page == 2 ? offset : 0), 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a drag turns the page this returns true, and the children lose the rest of that
		// gesture.
		return drag(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		drag(ev);
		// On a side page the uncovered part lets touches through to the panel beneath.
		return page == 0;
	}

	// True once the gesture has turned the page.
	private boolean drag(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			turned = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getRawX() - downX;
			// The drag must start below slideTopY, pass the touch slop and be more sideways than
			// vertical; turned lets one gesture change the page only once.
			if (!turned && downY > slideTopY && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getRawY() - downY)) {
				// From page 0 a right drag opens page 1; on page 1 another right drag keeps page
				// 1, while a left drag returns to 0.
				turned = true;
				// Dragging right moves towards the left panel, dragging left towards the right one.
				if (dx > 0)
					setPage(page == 2 ? 0 : 1);
				else
					setPage(page == 1 ? 0 : 2);
			}
			break;
		}
		return turned;
	}
}
