/*
 * Once the Vitamio player is prepared, sets its playback speed to 1.0, which is normal speed.
 */
package com.calsalor.wball.activity;

import io.vov.vitamio.MediaPlayer;

class VideoPlayPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoPlayActivity activity;
	
	VideoPlayPreparedListener(VideoPlayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setPlaybackSpeed(1.0f);
	}

}
