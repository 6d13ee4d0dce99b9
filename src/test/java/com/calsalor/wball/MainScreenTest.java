/*
 * Tests the main screen, which slides between a centre page (0), a left category panel (page 1)
 * and a right panel (page 2). The title buttons and sideways drags move between pages. Picking a
 * category retitles the screen, reloads every tab for that category and is saved so a restart
 * restores it. A saved login makes the user panel show the stored name. The helpers read the
 * category rows with a star on the marked one, tap a category and run the main looper, and send
 * touch sequences to the sliding layout.
 */
package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.wball.activity.LoginActivity;
import com.calsalor.wball.activity.UserDetailActivity;
import com.calsalor.wball.activity.WatchBallActivity;
import com.calsalor.wball.storage.SessionPrefs;
import com.calsalor.wball.view.HomeCenterLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends ServerTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void titleButtonsOpenTheCategoryAndUserPanelsAndASavedLoginShowsItsName() {
		// Saves category 2 and a logged-in user, then clears the in-memory user, so the screen
		// must restore both from SessionPrefs when it starts.
		AppConfig.categoryId = "2";
		AppConfig.categoryName = "NBA";
		SessionPrefs.getInstance(app).saveCategory();
		AppConfig.currentUser = new SportsDataService(app).login(app, "ballfan", AppConfig.encode("123456"));
		SessionPrefs.getInstance(app).saveUser(AppConfig.encode("123456"));
		AppConfig.currentUser = null;

		WatchBallActivity main = startMain();
		HomeCenterLayout home = (HomeCenterLayout) main.findViewById(R.id.homeCenter);
		main.findViewById(R.id.ivTitleBtnLeft).performClick();
		assertEquals(1, home.getPage());
		assertEquals(View.VISIBLE, main.findViewById(R.id.homeLeft).getVisibility());
		assertEquals(Arrays.asList("中超", "NBA*", "CBA"), categories(main));
		assertEquals("ballfan", text(main, R.id.username));
		main.findViewById(R.id.ivTitleBtnLeft).performClick();
		assertEquals(0, home.getPage());
		assertEquals(View.GONE, main.findViewById(R.id.homeLeft).getVisibility());

		main.findViewById(R.id.ivTitleBtnRigh).performClick();
		assertEquals(2, home.getPage());
		assertEquals(View.VISIBLE, main.findViewById(R.id.rightBrother).getVisibility());
		// Back closes an open panel and returns to page 0 instead of finishing the screen.
		main.onBackPressed();
		assertEquals(0, home.getPage());
		assertEquals(View.GONE, main.findViewById(R.id.rightBrother).getVisibility());
		assertFalse(main.isFinishing());

		main.findViewById(R.id.username).performClick();
		assertEquals(UserDetailActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutALoginTheUserPanelOffersTheLoginScreen() {
		WatchBallActivity main = startMain();
		assertEquals("立即登录", text(main, R.id.username));
		main.findViewById(R.id.userhead).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickingACategoryRetitlesReloadsTheRoundsAndSurvivesARestart() {
		WatchBallActivity main = startMain();
		ListActivity rounds = startTab(main, "0");
		// nothing saved yet: no category, so no games
		firstLoadDone(rounds);
		assertEquals(Arrays.asList("中超", "NBA", "CBA"), categories(main));
		main.findViewById(R.id.ivTitleBtnLeft).performClick();

		pick(main, 0);
		assertEquals(0, ((HomeCenterLayout) main.findViewById(R.id.homeCenter)).getPage());
		assertEquals("中超赛程", text(main, R.id.ivTitleName));
		waitFor(rounds, r -> r.contains("2024-03-09 上海队 3-1 已结束 广州队"));

		// Clearing the in-memory category proves the restart reads "1" and "中超" back from storage,
		// which the star on the panel also shows.
		AppConfig.categoryId = "";
		AppConfig.categoryName = "";
		WatchBallActivity restarted = startMain();
		assertEquals("1", AppConfig.categoryId);
		assertEquals("中超", AppConfig.categoryName);
		assertEquals(Arrays.asList("中超*", "NBA", "CBA"), categories(restarted));
		waitFor(startTab(restarted, "0"), r -> r.contains("2024-03-09 上海队 3-1 已结束 广州队"));
	}

	@Test
	public void everyLiveTabReloadsForThePickedCategory() {
		WatchBallActivity main = startMain();
		ListActivity[] tabs = new ListActivity[4];
		for (int i = 0; i < 4; i++) {
			tabs[i] = startTab(main, String.valueOf(i));
		}
		// The test waits for every tab's first load, so a later reload cannot be mistaken for it.
		firstLoadDone(tabs[0]);
		for (int i = 1; i < 4; i++) {
			ListView list = tabs[i].getListView();
			waitUntil(() -> list.getAdapter() != null);
		}
		categories(main);
		// Picking the third category (CBA) must reload all four tabs, each showing its own content
		// for that category.
		pick(main, 2);
		waitFor(tabs[0], r -> r.contains("深圳队 0-0 20:00开赛 青岛队"));
		waitFor(tabs[1], r -> r.toString().contains("辽宁98比90击败广东"));
		waitFor(tabs[2], r -> r.toString().contains("辽宁队"));
		waitFor(tabs[3], r -> r.toString().contains("辽宁98比90广东集锦"));
	}

	@Test
	public void aCategoryPickedAfterLoadingMoreListsItsFirstPageOfNewsAndVideos() {
		WatchBallActivity main = pickCategory(0);
		ListActivity news = startTab(main, "1");
		ListActivity videos = startTab(main, "3");
		for (ListActivity tab : new ListActivity[] { news, videos }) {
			ListView list = tab.getListView();
			// Each list shows 10 rows from its first page; a footer tap loads more, so the row
			// count goes past 10.
			waitUntil(() -> rows(list).size() == 10);
			list.findViewById(R.id.xlistview_footer_content).performClick();
			waitUntil(() -> rows(list).size() > 10);
		}
		pick(main, 1);
		// After a new pick both lists hold only the new category's first page (8 news rows and 5
		// video rows), not rows appended to the old ones.
		waitUntil(() -> rows(news.getListView()).size() == 8 && rows(videos.getListView()).size() == 5);
		assertTrue(rows(news.getListView()).get(0).contains("掘金115比109击败太阳"));
		assertTrue(rows(videos.getListView()).get(0).contains("掘金115比109太阳全场集锦"));
	}

	@Test
	public void sidewaysDragsBelowTheSlideTopTurnThePages() {
		WatchBallActivity main = startMain();
		HomeCenterLayout home = (HomeCenterLayout) main.findViewById(R.id.homeCenter);
		// Touches must start below y 100 to slide; the drag at y 50 is ignored and page 0 stays.
		HomeCenterLayout.setSlideTopY(100);
		drag(home, 50, 200, 0);
		assertEquals(0, home.getPage());
		// A 200 pixel rightward drag at y 300 opens the left panel; leftward drags go to page 0,
		// then to the right panel.
		drag(home, 300, 200, 10);
		assertEquals(1, home.getPage());
		assertEquals(View.VISIBLE, main.findViewById(R.id.homeLeft).getVisibility());
		drag(home, 300, -200, 10);
		assertEquals(0, home.getPage());
		drag(home, 300, -200, 10);
		assertEquals(2, home.getPage());
		assertEquals(View.VISIBLE, main.findViewById(R.id.rightBrother).getVisibility());
		// A drag of 30 across and 200 down is mainly vertical, so the page stays at 2.
		drag(home, 300, 30, 200);
		assertEquals(2, home.getPage());
		drag(home, 300, 200, 0);
		assertEquals(0, home.getPage());
		assertEquals(View.GONE, main.findViewById(R.id.rightBrother).getVisibility());
	}

	private WatchBallActivity startMain() {
		return Robolectric.buildActivity(WatchBallActivity.class).setup().get();
	}

	// the category panel's rows once the server answered, the marked one with a star
	private static List<String> categories(WatchBallActivity main) {
		ListView panel = (ListView) main.findViewById(R.id.leftlist);
		waitUntil(() -> panel.getAdapter() != null);
		// A marked row is the one whose background colour equals list_item_press; categories adds
		// a "*" to its name.
		int marked = main.getResources().getColor(R.color.list_item_press);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < panel.getAdapter().getCount(); i++) {
			// Builds each row fresh from the adapter, so the rows are read even when they are not
			// laid out on screen.
			View row = panel.getAdapter().getView(i, null, panel);
			out.add(((TextView) row.findViewById(R.id.category_name)).getText()
					+ (((ColorDrawable) row.getBackground()).getColor() == marked ? "*" : ""));
		}
		return out;
	}

	private static void firstLoadDone(ListActivity rounds) {
		waitUntil(() -> shown(rounds.findViewById(R.id.loading)).contains("暂无数据"));
	}

	private static void pick(WatchBallActivity main, int position) {
		ListView panel = (ListView) main.findViewById(R.id.leftlist);
		// Passes a real row view because the click handler may read it; idling the main looper
		// then runs the work the pick posted.
		panel.performItemClick(panel.getAdapter().getView(position, null, panel), position, position);
		shadowOf(main.getMainLooper()).idle();
	}

	private static void waitFor(ListActivity tab, Predicate<List<String>> shown) {
		waitUntil(() -> shown.test(rows(tab.getListView())));
	}


	private static void drag(View v, float y, float dx, float dy) {
		// Press at x 200 and height y, move by (dx, dy) and release there, 10 ms apart, so the
		// layout sees one complete drag.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200 + dx, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200 + dx, y + dy, 0));
	}
}
