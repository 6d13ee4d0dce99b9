/*
 * Dismiss callback for a HotlineCommentPopup window; it keeps the popup reference, and its
 * onDismiss is empty.
 */
package com.calsalor.wball.view;

import android.widget.PopupWindow;

class HotlineDismissListener implements PopupWindow.OnDismissListener {
	final HotlineCommentPopup owner;

	HotlineDismissListener(HotlineCommentPopup owner) {
	    this.owner = owner;
	}

	@Override
	public void onDismiss() {
	}
}
