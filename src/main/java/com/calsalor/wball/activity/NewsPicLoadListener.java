/*
 * Image-loading listener bound to a NewsDetailActivity; it overrides nothing, so every callback
 * keeps the empty default.
 */
package com.calsalor.wball.activity;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class NewsPicLoadListener extends SimpleImageLoadingListener {

	final NewsDetailActivity activity;

	NewsPicLoadListener(NewsDetailActivity activity) {
		this.activity = activity;
	}
}
