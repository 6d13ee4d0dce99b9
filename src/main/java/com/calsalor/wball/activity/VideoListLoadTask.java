/*
 * Fetches page activity.page of videos for AppConfig.categoryId on a worker thread into
 * activity.newVideos, then posts MSG_LOADED so the handler calls showVideos.
 */
package com.calsalor.wball.activity;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.SportsDataService;

class VideoListLoadTask implements Runnable{

	final VideoListActivity activity;
	
	VideoListLoadTask(VideoListActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		SportsDataService service = new SportsDataService(activity.context);
		activity.newVideos = service.getVideos(activity.context,
				AppConfig.categoryId, activity.page);
		
		activity.handler.sendEmptyMessage(VideoListActivity.MSG_LOADED);
	}
	
}
