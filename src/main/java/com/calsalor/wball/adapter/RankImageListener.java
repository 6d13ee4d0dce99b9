/*
 * Image-loading listener holding a RankAdapter; it overrides nothing, so its callbacks keep the
 * empty defaults.
 */
package com.calsalor.wball.adapter;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class RankImageListener extends SimpleImageLoadingListener {

	final RankAdapter adapter;

	RankImageListener(RankAdapter adapter) {
		this.adapter = adapter;
	}
}
