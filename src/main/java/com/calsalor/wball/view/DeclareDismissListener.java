/*
 * Dismiss callback for a DeclarePopup window; it holds the popup but does nothing on dismiss.
 */
package com.calsalor.wball.view;

import android.widget.PopupWindow;

class DeclareDismissListener implements PopupWindow.OnDismissListener {
	final DeclarePopup owner;

	DeclareDismissListener(DeclarePopup owner) {
	    this.owner = owner;
	}

	@Override
	public void onDismiss() {
	}
}
