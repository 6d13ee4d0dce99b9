/*
 * Image-loading listener holding a NewsAdapter; it overrides nothing, so its callbacks keep the
 * empty defaults.
 */
package com.calsalor.wball.adapter;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class NewsImageListener extends SimpleImageLoadingListener {

	final NewsAdapter adapter;

	NewsImageListener(NewsAdapter adapter) {
		this.adapter = adapter;
	}
}
