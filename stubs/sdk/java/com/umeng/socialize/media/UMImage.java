// Stand-in for the Umeng social share SDK: an image to share, given as a resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}
}
