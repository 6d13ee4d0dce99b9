/*
 * Image-loading listener holding a RoundAdapter; it overrides nothing, so its callbacks keep the
 * empty defaults.
 */
package com.calsalor.wball.adapter;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class HomeLogoListener extends SimpleImageLoadingListener {

	final RoundAdapter adapter;

	HomeLogoListener(RoundAdapter adapter) {
		this.adapter = adapter;
	}
}
