// Stand-in for the Umeng social share SDK: keeps the share content and media and whether the share panel was opened.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	private static final String TAG = "UMSocialService";
	private String shareContent;
	private UMImage shareMedia;
	private boolean shareOpened;

	public void setShareContent(String content) {
		Log.d(TAG, "setShareContent " + content);
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		Log.d(TAG, "setShareMedia " + media.getResId());
		shareMedia = media;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		Log.d(TAG, "openShare");
		shareOpened = true;
	}

	public String getShareContent() {
		return shareContent;
	}

	public UMImage getShareMedia() {
		return shareMedia;
	}

	public boolean isShareOpened() {
		return shareOpened;
	}
}
