// Stand-in for the Vitamio player SDK: the listener types and info codes, plays nothing.
package io.vov.vitamio;

import android.util.Log;

public class MediaPlayer {
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public void setPlaybackSpeed(float speed) {
		Log.d("MediaPlayer", "setPlaybackSpeed " + speed);
	}
}
