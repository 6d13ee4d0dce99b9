/*
 * Drives the news screens end to end against the test server: the news tab reached from the main
 * screen's side panel, the detail screen opened from a tapped item, and the comment list with its
 * popup. Each test starts from openNews, which builds a fresh main screen, picks a side-panel
 * category and starts the news tab, keeping that main screen in the main field for title and panel
 * checks. The list helpers assume one header row before the items and one footer row after them,
 * so item i sits at adapter position i + 1. Logging in sets the shared AppConfig.currentUser
 * directly, and that must happen before a comment is posted.
 */
package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalor.wball.activity.CommentListActivity;
import com.calsalor.wball.activity.LoginActivity;
import com.calsalor.wball.activity.NewsDetailActivity;
import com.calsalor.wball.activity.NewsListActivity;
import com.calsalor.wball.activity.WatchBallActivity;
import com.calsalor.wball.model.Profile;
import com.calsalor.wball.model.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends ServerTest {

	@Test
	public void newsTabPagesRefreshesAndOpensTappedItem() {
		// Category 0 is the first side-panel entry; its first page holds 10 items, counted without
		// the header and footer rows.
		NewsListActivity news = openNews(0);
		ListView list = news.getListView();
		waitUntil(() -> list.getAdapter() != null && items(list) == 10);
		assertEquals("中超新闻", ((TextView) main.findViewById(R.id.ivTitleName)).getText().toString());
		assertEquals("上海队主场3比1击败广州队", title(list, 0));

		// Each footer click asks for the next page: the first adds the last 2 items (10 to 12),
		// the second finds nothing more, so the count stays 12 and only the footer hint changes.
		loadMore(list);
		waitUntil(() -> items(list) == 12);
		assertEquals("武汉队完成冬训", title(list, 11));
		loadMore(list);
		waitUntil(() -> footer(list).equals("已经全部加载完毕"));
		assertEquals(12, items(list));

		// A pull refresh drops the extra page and returns to the first 10 items, and the footer
		// goes from its all-loaded hint back to its load-more text.
		pull(list);
		waitUntil(() -> items(list) == 10);
		assertEquals("查看更多", footer(list));

		// with the side panel open a tap only closes it
		main.findViewById(R.id.ivTitleBtnLeft).performClick();
		// Position 3 counts the header row, so this is the third item; while the panel is open, no
		// news is selected and no screen starts.
		list.performItemClick(null, 3, 3);
		assertNull(AppConfig.selectedNews);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The second tap lands with the panel closed, stores the item in AppConfig.selectedNews
		// and starts the detail screen.
		list.performItemClick(null, 3, 3);
		assertEquals("第2轮前瞻：河南队主场迎战成都队", AppConfig.selectedNews.getTitle());
		assertEquals(NewsDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newsDetailShowsItemAndPostsComment() {
		// openDetail taps the first news item, so the detail shows that item's title, source,
		// time, body and picture.
		NewsDetailActivity detail = openDetail();
		TextView count = (TextView) detail.findViewById(R.id.ivTitleTxtRight);
		WebView body = (WebView) detail.findViewById(R.id.battle_content);
		ImageView pic = (ImageView) detail.findViewById(R.id.news_pic);
		// The comment count, the body loaded into the WebView and the decoded picture all arrive
		// asynchronously, so all three are awaited together before any field is checked.
		waitUntil(() -> "2".equals(count.getText().toString()) && shadowOf(body).getLastLoadDataWithBaseURL() != null
				&& pic.getDrawable() instanceof BitmapDrawable);
		assertEquals("上海队主场3比1击败广州队", text(detail, R.id.news_title));
		assertEquals("体育晨报", text(detail, R.id.news_source));
		assertEquals("2024-03-09 17:30", text(detail, R.id.news_time));
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("李明在第12分钟和第39分钟两度破门"));
		// the server's pictures are 32 x 32
		assertEquals(32, ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth());

		// AppConfig.currentUser must be set before the comment button is tapped; without it the
		// button asks for a login instead, as the last test shows.
		login(detail);
		detail.findViewById(R.id.news_comment).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// An empty submit only shows a toast; the popup stays open so text can still be entered.
		popup.getContentView().findViewById(R.id.submit).performClick();
		assertEquals("请先输入评论。", ShadowToast.getTextOfLatestToast());
		((EditText) popup.getContentView().findViewById(R.id.comment)).setText("杨帆的反击进球太漂亮了");
		popup.getContentView().findViewById(R.id.submit).performClick();
		// A successful post raises the title-bar count from 2 to 3 and closes the popup.
		waitUntil(() -> "3".equals(count.getText().toString()));
		assertFalse(popup.isShowing());
	}

	@Test
	public void commentListShowsCountPagesAndPosts() {
		NewsDetailActivity detail = openDetail();
		// The title bar's right button starts the comment list; that screen is built from the
		// intent recorded on the detail activity.
		detail.findViewById(R.id.ivTitleBtnRigh).performClick();
		CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		ListView list = comments.getListView();
		TextView count = (TextView) comments.findViewById(R.id.ivTitleTxtRight);
		waitUntil(() -> list.getAdapter() != null && items(list) == 2 && "2".equals(count.getText().toString()));
		assertEquals("广州队下半场还是有机会的。", content(list, 0));
		assertEquals("李明状态太好了！", content(list, 1));
		// Both comments fit on the first page, so loading more only switches the footer to its
		// all-loaded hint.
		loadMore(list);
		waitUntil(() -> footer(list).equals("已经全部加载完毕"));
		assertEquals(2, items(list));

		login(comments);
		comments.findViewById(R.id.ivTitleBtnRigh).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.comment)).setText("这场比赛值得回味");
		popup.getContentView().findViewById(R.id.submit).performClick();
		// The new comment goes to the top of the list, so content(list, 0) is the posted text, and
		// adapter position 1 carries the logged-in user's name.
		waitUntil(() -> items(list) == 3 && "3".equals(count.getText().toString()));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("这场比赛值得回味", content(list, 0));
		assertEquals("ballfan", ((Profile) list.getAdapter().getItem(1)).getUserName());
		assertFalse(popup.isShowing());
	}

	@Test
	public void commentingAsksLoggedOutUserToLogIn() {
		NewsDetailActivity detail = openDetail();
		// No user is logged in here, so the comment button shows a toast and starts the login
		// screen without opening a popup.
		detail.findViewById(R.id.news_comment).performClick();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextStarted());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		// the comment list's popup opens for anyone, its submit asks for the login
		detail.findViewById(R.id.ivTitleBtnRigh).performClick();
		CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		comments.findViewById(R.id.ivTitleBtnRigh).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.comment)).setText("没有登录也想说两句");
		// Clearing the toasts makes the next assertion see only the toast raised by this submit,
		// not the identical one from the detail screen.
		ShadowToast.reset();
		popup.getContentView().findViewById(R.id.submit).performClick();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextStarted());
	}

	private NewsDetailActivity openDetail() {
		// Position 1 is the first item after the header row.
		ListView list = openNews(0).getListView();
		waitUntil(() -> list.getAdapter() != null && items(list) == 10);
		list.performItemClick(null, 1, 1);
		return Robolectric.buildActivity(NewsDetailActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
	}

	private static void login(Context context) {
		// Stores the account the service returns as the current user; the password goes through
		// AppConfig.encode before the call.
		AppConfig.currentUser = new SportsDataService(context).login(context, "ballfan", AppConfig.encode("123456"));
	}

	private static String nextStarted() {
		// Takes the oldest recorded activity start off the application's queue and returns its
		// class name, so each call consumes one entry.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}


	private static String content(ListView list, int i) {
		// Adds 1 to skip the header row, so i = 0 is the first comment.
		return ((Profile) list.getAdapter().getItem(i + 1)).getContent();
	}

	/**
	 * Set by each openNews call and read later for the title text and the side-panel button.
	 */
	private WatchBallActivity main;

	// starts the main screen, picks the category at this place of the side panel and opens the news tab
	private NewsListActivity openNews(int category) {
		main = Robolectric.buildActivity(WatchBallActivity.class).setup().get();
		ListView panel = (ListView) main.findViewById(R.id.leftlist);
		// The side panel fills asynchronously; the click below waits until all 3 categories are
		// bound.
		waitUntil(() -> panel.getAdapter() != null && panel.getAdapter().getCount() == 3);
		panel.performItemClick(null, category, category);
		return startTab(main, "1");
	}

	private static int items(ListView list) {
		// Subtracts the header and footer rows: a count of 12 means 10 items.
		return list.getAdapter().getCount() - 2;
	}

	private static String title(ListView list, int i) {
		return ((Session) list.getAdapter().getItem(i + 1)).getTitle();
	}

	private static String footer(ListView list) {
		return ((TextView) list.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
	}

	private static void loadMore(ListView list) {
		// A click on the footer content is the load-more trigger.
		list.findViewById(R.id.xlistview_footer_content).performClick();
	}

	// a finger drags the list down from its top and lets go
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Eleven events at 100-pixel steps: DOWN at y 0, nine MOVEs, then UP at y 1000, each timed
		// y milliseconds after the start, so the finger travels 1000 pixels down, from y 10 to y
		// 1010.
		for (int y = 0; y <= 1000; y += 100) {
			int action = y == 0 ? MotionEvent.ACTION_DOWN : y == 1000 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + y, action, 10, 10 + y, 0);
			list.dispatchTouchEvent(e);
			// Returns the event to the pool once the list has handled it.
			e.recycle();
		}
	}
}
