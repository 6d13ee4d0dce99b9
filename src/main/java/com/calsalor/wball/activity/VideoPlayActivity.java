/*
 * Plays the URL passed in EXTRA_PLAY_URL in a Vitamio VideoView with a MediaController. If the
 * library check fails, onCreate stops before setting a layout, and an empty URL ends the activity
 * with a toast. During playback, onInfo pauses at buffering start and resumes at buffering end,
 * showing the progress bar and rate texts only in between, while onBufferingUpdate shows the
 * buffered percent.
 */
package com.calsalor.wball.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalor.wball.R;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoPlayActivity extends Activity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {
	public static final String EXTRA_PLAY_URL = "play_url";
	ProgressBar progressBar;
	TextView downloadRateView, loadRateView;
	private VideoView videoView;
	/**
	 * When the library check passes, onCreate replaces this initial value with the intent extra,
	 * which may be null.
	 */
	private String videoUrl = "http://v.youku.com/player/getRealM3U8/vid/XNjY5NDMzNDUy/type/mp4/v.m3u8";
	private Uri videoUri;
	private boolean buffering;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		setContentView(R.layout.video_play);

		videoView = (VideoView) findViewById(R.id.buffer);

		progressBar = (ProgressBar) findViewById(R.id.probar);

		videoUrl = getIntent().getStringExtra(EXTRA_PLAY_URL);

		downloadRateView = (TextView) findViewById(R.id.download_rate);
		loadRateView = (TextView) findViewById(R.id.load_rate);

		// TextUtils.isEmpty is true for both null and an empty string, so either one ends the
		// activity.
		if (TextUtils.isEmpty(videoUrl)) {
			Toast.makeText(VideoPlayActivity.this, "no play url", Toast.LENGTH_LONG).show();
			finish();
		} else {
			videoUri = Uri.parse(videoUrl);
			videoView.setVideoURI(videoUri);
			videoView.setMediaController(new MediaController(this));
			videoView.requestFocus();

			videoView.setOnInfoListener(this);
			videoView.setOnBufferingUpdateListener(this);

			videoView.setOnPreparedListener(new VideoPlayPreparedListener(this));
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// Only pauses when playing; buffering marks that this pause was made here, so
			// BUFFERING_END resumes only in that case.
			if (videoView.isPlaying()) {
				videoView.pause();
				buffering = true;
				progressBar.setVisibility(View.VISIBLE);
				downloadRateView.setVisibility(View.VISIBLE);
				loadRateView.setVisibility(View.VISIBLE);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (buffering) {
				buffering = false;
				videoView.start();
				progressBar.setVisibility(View.GONE);
				downloadRateView.setVisibility(View.GONE);
				loadRateView.setVisibility(View.GONE);
			}
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			// Shows extra as the download rate in kb/s.
			downloadRateView.setText("" + extra + "kb/s" + "  ");
			break;
		}
		// Every info code is reported as handled, including the ones this switch ignores.
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		loadRateView.setText(percent + "%");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
