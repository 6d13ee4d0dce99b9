/*
 * Image-loading listener bound to a WatchBallActivity; it overrides nothing, so its callbacks keep
 * the empty defaults.
 */
package com.calsalor.wball.activity;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class UserHeadLoadListener extends SimpleImageLoadingListener {

	final WatchBallActivity activity;

	UserHeadLoadListener(WatchBallActivity activity) {
		this.activity = activity;
	}
}
