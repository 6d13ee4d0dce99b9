/*
 * Tests the 吐槽 tab of a game's detail screen, which lists posts about the game and lets a
 * logged-in user add one. openHotline walks from the main screen's category panel to the first
 * game's detail and stores the detail activity and the tab's controller in fields for the tests to
 * use. The post list has a header row, so the content helper shifts every index by one. The detail
 * title shows the post count, and the title's right button opens the posting popup or, without a
 * login, the login screen.
 */
package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalor.wball.activity.HotlineListActivity;
import com.calsalor.wball.activity.LoginActivity;
import com.calsalor.wball.activity.RoundDetailActivity;
import com.calsalor.wball.activity.RoundListActivity;
import com.calsalor.wball.activity.WatchBallActivity;
import com.calsalor.wball.model.Profile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HotlineTest extends ServerTest {

	/**
	 * Set by openHotline; the tests read the title and post count from it and tap its right
	 * button.
	 */
	private RoundDetailActivity detail;
	/**
	 * Kept so the test can later end this tab through its controller.
	 */
	private ActivityController<HotlineListActivity> hotlineTab;

	@Test
	public void hotlineTabListsGamePostsAndPostsForLoggedInUser() {
		HotlineListActivity hotline = openHotline();
		AppConfig.currentUser = new SportsDataService(hotline)
				.login(hotline, "ballfan", AppConfig.encode("123456"));
		ListView list = hotline.getListView();
		TextView count = (TextView) detail.findViewById(R.id.ivTitleTxtRight);
		// Four rows are the header, the two posts and the footer, which matches the count "2" in
		// the title.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && "2".equals(count.getText().toString()));
		assertEquals("吐槽", ((TextView) detail.findViewById(R.id.ivTitleName)).getText().toString());
		assertEquals("刘洋这球远射真准。", content(list, 0));
		assertEquals("上海队这场踢得漂亮！", content(list, 1));
		TextView hint = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		// A footer tap with no further page sets the all-loaded hint and adds no rows.
		waitUntil(() -> "已经全部加载完毕".equals(hint.getText().toString()));
		assertEquals(4, list.getAdapter().getCount());
		// a category change loads the posts again from the first page
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.calsalor.wball.CATEGORYS_ID_CHANGE"));
		// The category broadcast reloads the first page, so the hint returns to "查看更多" and the
		// rows are replaced rather than appended.
		waitUntil(() -> "查看更多".equals(hint.getText().toString()));
		assertEquals(4, list.getAdapter().getCount());

		detail.findViewById(R.id.ivTitleBtnRigh).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.submit).performClick();
		// An empty comment is refused locally with a toast and nothing is sent.
		assertEquals("请先输入评论。", ShadowToast.getTextOfLatestToast());
		((EditText) popup.getContentView().findViewById(R.id.comment)).setText("下半场换人很关键");
		popup.getContentView().findViewById(R.id.submit).performClick();
		// After the post, the list and the count each grow by one; the new post is listed first
		// and carries the poster's name.
		waitUntil(() -> list.getAdapter().getCount() == 5 && "3".equals(count.getText().toString()));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("下半场换人很关键", content(list, 0));
		assertEquals("ballfan", ((Profile) list.getAdapter().getItem(1)).getUserName());
		assertFalse(popup.isShowing());
		assertEndingStopsCategoryListening(hotlineTab);
	}

	@Test
	public void loggedOutUserIsSentToLogin() {
		openHotline();
		detail.findViewById(R.id.ivTitleBtnRigh).performClick();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Without a login no popup is created at all; the tap only toasts and starts the login
		// screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	// main screen, the first category's round list, a tap on its first game (1005), then its 吐槽 tab
	private HotlineListActivity openHotline() {
		WatchBallActivity main = Robolectric.buildActivity(WatchBallActivity.class).setup().get();
		ListView panel = (ListView) main.findViewById(R.id.leftlist);
		// The category panel fills from the server; its three rows are awaited before the first is
		// picked.
		waitUntil(() -> panel.getAdapter() != null && panel.getAdapter().getCount() == 3);
		panel.performItemClick(null, 0, 0);
		RoundListActivity rounds = startTab(main, "0");
		ListView games = rounds.getListView();
		waitUntil(() -> games.getAdapter() != null && games.getAdapter().getCount() > 0);
		games.performItemClick(null, 0, 0);
		Intent intent = shadowOf(rounds).getNextStartedActivity();
		detail = Robolectric.buildActivity(RoundDetailActivity.class, intent).setup().get();
		assertEquals("1005", AppConfig.currentEvent.getId());
		String tag = "0";
		// Steps through the tab tags "0", "1" and so on until it finds the one titled 吐槽, so the
		// test does not depend on tab order.
		while (!"吐槽".equals(tabName(detail, tag))) {
			tag = String.valueOf(Integer.parseInt(tag) + 1);
		}
		hotlineTab = tab(detail, tag);
		return hotlineTab.get();
	}

	private static String content(ListView list, int i) {
		// Position 0 is the list's header, so post i is adapter item i + 1.
		return ((Profile) list.getAdapter().getItem(i + 1)).getContent();
	}
}
