package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.wball.activity.VideoListActivity;
import com.calsalor.wball.activity.VideoPlayActivity;
import com.calsalor.wball.activity.WatchBallActivity;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class VideoTest extends ServerTest {

	private static final String PLAY = "http://203.0.113.10:8080/sports/video/";

	@Test
	public void videoTabListsTheCategorysVideosAndPlaysTheTappedOne() {
		WatchBallActivity main = pickCategory(0);
		ActivityController<VideoListActivity> tab = tab(main, "3");
		VideoListActivity videos = tab.get();
		ListView list = videos.getListView();
		waitUntil(() -> list.getAdapter() != null);

		assertEquals("中超视频", shown(main.findViewById(R.id.ivTitleName)));
		// the pull header and the load-more footer around the first page of ten
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("上海队3比1广州队全场集锦 04:12", shown(list.getAdapter().getView(1, null, list)));

		list.performItemClick(null, 2, 0);
		Intent intent = shadowOf(videos).getNextStartedActivity();
		assertEquals(PLAY + "2.m3u8", intent.getStringExtra(VideoPlayActivity.EXTRA_PLAY_URL));
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
		VideoView view = (VideoView) player.findViewById(R.id.buffer);
		assertEquals(PLAY + "2.m3u8", String.valueOf(view.getVideoURI()));
		assertFalse(player.isFinishing());

		// buffering holds the playing video and goes on after it, but leaves a video the user paused
		view.start();
		player.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
		assertFalse(view.isPlaying());
		player.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		assertTrue(view.isPlaying());
		view.pause();
		player.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
		player.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		assertFalse(view.isPlaying());

		assertEndingStopsCategoryListening(tab);
	}

	@Test
	public void moreLoadsNextPagesUntilAnEmptyOneAndRefreshStartsAgain() {
		WatchBallActivity main = pickCategory(0);
		VideoListActivity videos = startTab(main, "3");
		ListView list = videos.getListView();
		waitUntil(() -> list.getAdapter() != null);
		View more = list.findViewById(R.id.xlistview_footer_content);
		TextView hint = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);

		more.performClick();
		waitUntil(() -> list.getAdapter().getCount() == 13);
		assertEquals("查看更多", hint.getText().toString());
		// an appended row plays its own video
		list.performItemClick(null, 11, 0);
		assertEquals(PLAY + "11.m3u8", shadowOf(videos).getNextStartedActivity()
				.getStringExtra(VideoPlayActivity.EXTRA_PLAY_URL));

		more.performClick();
		waitUntil(() -> "已经全部加载完毕".equals(hint.getText().toString()));
		assertEquals(13, list.getAdapter().getCount());
		more.performClick();
		assertEquals(View.INVISIBLE, list.findViewById(R.id.xlistview_footer_progressbar).getVisibility());

		videos.onRefresh();
		waitUntil(() -> list.getAdapter().getCount() == 12);
		assertEquals("查看更多", hint.getText().toString());
	}

	@Test
	public void playerWithoutUrlToastsAndCloses() {
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
		assertEquals("no play url", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
		assertNull(((VideoView) player.findViewById(R.id.buffer)).getVideoURI());
	}
}
