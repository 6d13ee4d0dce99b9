// Stand-in for the Vitamio player SDK: keeps the URI and listeners and reports prepared once a URI is set.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends View {
	private static final String TAG = "VideoView";
	private Uri uri;
	private MediaController mediaController;
	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnInfoListener onInfoListener;
	private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
	private boolean playing;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Like the player, preparing ends later on the main thread, so a listener set after the URI still hears it.
	public void setVideoURI(Uri uri) {
		Log.d(TAG, "setVideoURI " + uri);
		this.uri = uri;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (onPreparedListener != null)
					onPreparedListener.onPrepared(new MediaPlayer());
			}
		});
	}

	public Uri getVideoURI() {
		return uri;
	}

	public void setMediaController(MediaController controller) {
		mediaController = controller;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPreparedListener = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		onInfoListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		onBufferingUpdateListener = l;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void start() {
		Log.d(TAG, "start");
		playing = true;
	}

	public void pause() {
		Log.d(TAG, "pause");
		playing = false;
	}
}
