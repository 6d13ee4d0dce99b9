/*
 * Image-loading listener holding a VideoListAdapter; it overrides nothing, so its callbacks keep
 * the empty defaults.
 */
package com.calsalor.wball.adapter;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class VideoThumbnailListener extends SimpleImageLoadingListener {

	final VideoListAdapter adapter;

	VideoThumbnailListener(VideoListAdapter adapter) {
		this.adapter = adapter;
	}
}
