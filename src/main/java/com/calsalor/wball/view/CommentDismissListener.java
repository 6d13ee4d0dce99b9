/*
 * Dismiss callback for a CommentPopup window; it holds the popup but does nothing on dismiss.
 */
package com.calsalor.wball.view;

import android.widget.PopupWindow;

class CommentDismissListener implements PopupWindow.OnDismissListener {
	final CommentPopup owner;

	CommentDismissListener(CommentPopup owner) {
	    this.owner = owner;
	}

	@Override
	public void onDismiss() {
	}
}
