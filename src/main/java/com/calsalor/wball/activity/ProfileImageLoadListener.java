/*
 * Image-loading listener bound to a UserDetailActivity; it overrides nothing, so every callback
 * keeps the empty default.
 */
package com.calsalor.wball.activity;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProfileImageLoadListener extends SimpleImageLoadingListener {

	final UserDetailActivity activity;

	ProfileImageLoadListener(UserDetailActivity activity) {
		this.activity = activity;
	}
}
