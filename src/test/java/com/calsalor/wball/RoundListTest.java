/*
 * Checks the rounds tab: the strip of round labels, the list of one round's games, and how a tap,
 * the arrows or a sideways drag load another round, for one football league and two basketball
 * leagues. open saves a category, builds a fresh main screen and keeps both it and the tab's
 * controller in fields, which the panel test and the final ending check read. Rows are read
 * through the adapter's getView, where each day's first game carries the day before its teams and
 * score. RoundAdapter is also built directly from hand-made events to check its sort, its day
 * headers and whether a score reads as finished or to come, which follows AppConfig.categoryName
 * even after the adapter is built.
 */
package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.calsalor.wball.activity.RoundDetailActivity;
import com.calsalor.wball.activity.RoundListActivity;
import com.calsalor.wball.activity.WatchBallActivity;
import com.calsalor.wball.adapter.RoundAdapter;
import com.calsalor.wball.model.Event;
import com.calsalor.wball.model.PlayerProfile;
import com.calsalor.wball.storage.SessionPrefs;
import com.calsalor.wball.view.HomeCenterLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RoundListTest extends ServerTest {

	/**
	 * The four games of the first football round: two days of two games each, with the day shown
	 * only on each day's first game.
	 */
	private static final List<String> FIRST_ROUND = Arrays.asList("2024-03-02 北京队 2-1 已结束 上海队",
			"广州队 0-0 已结束 山东队", "2024-03-03 天津队 1-3 已结束 河南队", "成都队 2-2 已结束 武汉队");
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Set by open and read by the panel test.
	 */
	private WatchBallActivity main;
	/**
	 * Controller of the rounds tab opened last, kept for the ending check.
	 */
	private ActivityController<RoundListActivity> roundsTab;

	@Test
	public void footballRoundStripShowsTheRoundsAndATapAnArrowOrADragLoadsThatRound() {
		RoundListActivity rounds = open("1", "中超");
		// The strip holds an empty child at each end around the three round labels, and the tab
		// opens on the second round.
		assertEquals(Arrays.asList("", "第1轮", "第2轮", "第3轮", ""), strip(rounds));
		assertEquals(Arrays.asList("2024-03-09 上海队 3-1 已结束 广州队", "山东队 1-1 已结束 天津队",
				"2024-03-10 河南队 VS 15:30开赛 成都队", "武汉队 VS 19:35开赛 北京队"), rows(rounds));

		// Child 1 is the first round's label.
		roundStrip(rounds).getChildAt(1).performClick();
		waitFor(rounds, FIRST_ROUND);
		// Each arrow steps one round: from the first round forward to the second, then the third,
		// then back.
		rounds.findViewById(R.id.next_round).performClick();
		waitUntil(() -> rows(rounds).get(0).equals("2024-03-09 上海队 3-1 已结束 广州队"));
		rounds.findViewById(R.id.next_round).performClick();
		waitFor(rounds, Arrays.asList("2024-03-16 北京队 VS 15:30开赛 广州队", "上海队 VS 19:35开赛 山东队",
				"2024-03-17 天津队 VS 15:30开赛 成都队", "河南队 VS 19:35开赛 武汉队"));
		rounds.findViewById(R.id.pre_round).performClick();
		waitUntil(() -> rows(rounds).get(0).equals("2024-03-09 上海队 3-1 已结束 广州队"));
		// back onto the first round, by the arrow and by a drag to the right
		rounds.findViewById(R.id.pre_round).performClick();
		waitFor(rounds, FIRST_ROUND);
		rounds.findViewById(R.id.next_round).performClick();
		waitUntil(() -> rows(rounds).get(0).equals("2024-03-09 上海队 3-1 已结束 广州队"));
		View strip = rounds.findViewById(R.id.horizontal_scroll);
		// A drag to the right from x 100 to 300 in 50-pixel steps moves back one round, from the
		// second to the first.
		for (int x = 100; x <= 300; x += 50) {
			strip.dispatchTouchEvent(MotionEvent.obtain(0, x, x == 100 ? MotionEvent.ACTION_DOWN
					: x == 300 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, 10, 0));
		}
		waitFor(rounds, FIRST_ROUND);
		// Passes the tab's controller to the check shared with the other tab tests.
		assertEndingStopsCategoryListening(roundsTab);
	}

	@Test
	public void basketballLeaguesReadTheirOwnRoundListsAndLoadRoundsFromBGamelist() {
		RoundListActivity nba = open("2", "NBA");
		// NBA rounds are weeks, with three games in the week shown first.
		assertEquals(Arrays.asList("", "第1周", "第2周", "第3周", ""), strip(nba));
		assertEquals(Arrays.asList("2024-04-08 掘金 115-109 已结束 太阳", "雄鹿 0-0 11:00开赛 热火",
				"2024-04-09 湖人 0-0 08:30开赛 凯尔特人"), rows(nba));
		// NBA logos are the app's own pictures, named by the number the server gives
		ImageView logo = (ImageView) row(nba.getListView(), 0).findViewById(R.id.homepic);
		// The logo resource id is looked up by name, and the name is built from the number the
		// server gives for the team.
		assertEquals(AppConfig.getResourceId(app, "nbaicon8"), shadowOf(logo.getDrawable()).getCreatedFromResId());
		nba.findViewById(R.id.next_round).performClick();
		waitFor(nba, Arrays.asList("2024-04-15 勇士 0-0 08:00开赛 尼克斯", "掘金 0-0 10:00开赛 雄鹿"));

		RoundListActivity cba = open("3", "CBA");
		assertEquals(Arrays.asList("", "第1轮", "第2轮", "第3轮", ""), strip(cba));
		assertEquals(Arrays.asList("2024-03-12 上海队 101-96 已结束 山西队", "深圳队 0-0 20:00开赛 青岛队",
				"2024-03-13 辽宁队 0-0 19:35开赛 浙江队"), rows(cba));
		// Child 1 loads the first round, which comes before the round shown at start.
		roundStrip(cba).getChildAt(1).performClick();
		waitFor(cba, Arrays.asList("2024-03-05 辽宁队 98-90 已结束 广东队", "浙江队 88-95 已结束 新疆队"));
	}

	@Test
	public void roundAdapterSortsGamesUnderDateHeadersAndTellsFinishedFromComing() {
		AppConfig.init(app);
		AppConfig.categoryName = "中超";
		Event late = game("2024-03-10", "2024-03-10 19:35", "VS", true);
		Event drawn = game("2024-03-09", "2024-03-09 19:35", "0-0", false);
		Event early = game("2024-03-10", "2024-03-10 15:30", "VS", false);
		// The events are given out of order; the adapter sorts them by start time, so drawn comes
		// first (earlier day), then early, then late.
		RoundAdapter adapter = new RoundAdapter(app, new ArrayList<>(Arrays.asList(late, drawn, early)));
		assertSame(drawn, adapter.getMatch(0));
		assertSame(early, adapter.getMatch(1));
		assertSame(late, adapter.getMatch(2));
		// A header id is the day's digits read as one number, so games on the same day share an id
		// and fall under one header.
		assertEquals(20240309L, adapter.getHeaderId(0));
		assertEquals(20240310L, adapter.getHeaderId(1));
		assertEquals(20240310L, adapter.getHeaderId(2));
		assertEquals("2024-03-10", shown(adapter.getHeaderView(1, null, null)));
		// football: "VS" is a game to come, a goalless draw is over; the live mark needs entries
		assertEquals("h 0-0 已结束 a", shown(adapter.getView(0, null, null)));
		assertEquals("h VS 15:30开赛 a", shown(adapter.getView(1, null, null)));
		// The live mark shows only for a game with at least one entry.
		assertEquals(View.GONE, adapter.getView(1, null, null).findViewById(R.id.livepic).getVisibility());
		assertEquals(View.VISIBLE, adapter.getView(2, null, null).findViewById(R.id.livepic).getVisibility());
		// basketball: 0-0 is a game to come
		AppConfig.categoryName = "CBA";
		// The same adapter now reads 0-0 as a game to come, so the category is read each time a
		// row is bound.
		assertEquals("h 0-0 19:35开赛 a", shown(adapter.getView(0, null, null)));
	}

	@Test
	public void aTapOnAGameWhileAPanelIsOpenOnlyClosesThePanel() {
		RoundListActivity rounds = open("1", "中超");
		HomeCenterLayout home = (HomeCenterLayout) main.findViewById(R.id.homeCenter);
		ListView list = rounds.getListView();
		// The title bar's right button opens a side panel.
		main.findViewById(R.id.ivTitleBtnRigh).performClick();
		list.performItemClick(row(list, 2), 2, 2);
		// The tap only closed the panel, returning to page 0, and started nothing.
		assertEquals(0, home.getPage());
		assertNull(shadowOf(rounds).getNextStartedActivity());

		// With no panel open, a tap on row 2, the third game, starts the detail screen and makes
		// that game the current event.
		list.performItemClick(row(list, 2), 2, 2);
		Intent started = shadowOf(rounds).getNextStartedActivity();
		assertEquals(RoundDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1007", AppConfig.currentEvent.getId());
	}

	// the rounds tab of a fresh main screen with this category saved, once its games are shown
	private RoundListActivity open(String id, String name) {
		AppConfig.categoryId = id;
		AppConfig.categoryName = name;
		SessionPrefs.getInstance(app).saveCategory();
		main = Robolectric.buildActivity(WatchBallActivity.class).setup().get();
		// tab returns the controller; the activity is taken from it below.
		roundsTab = tab(main, "0");
		RoundListActivity rounds = roundsTab.get();
		// The tab is ready once its list has an adapter.
		waitUntil(() -> rounds.getListView().getAdapter() != null);
		return rounds;
	}

	private static ViewGroup roundStrip(RoundListActivity rounds) {
		return (ViewGroup) rounds.findViewById(R.id.linear);
	}

	private static List<String> strip(RoundListActivity rounds) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < roundStrip(rounds).getChildCount(); i++) {
			out.add(shown(roundStrip(rounds).getChildAt(i)));
		}
		return out;
	}

	private static Event game(String day, String teeTime, String score, boolean withEntry) {
		// Holds only the fields the adapter reads in this test; home and away are always h and a.
		Event e = new Event();
		e.setDay(day);
		e.setTeeTime(teeTime);
		e.setScore(score);
		e.setHome("h");
		e.setAway("a");
		if (withEntry) {
			// One entry is enough to make the live mark show.
			e.addEntry(new PlayerProfile());
		}
		return e;
	}

	private static void waitFor(RoundListActivity rounds, List<String> games) {
		// Waits for exactly these rows, in this order.
		waitUntil(() -> rows(rounds).equals(games));
	}

	private static View row(ListView list, int i) {
		// Binds a fresh row view with no recycled view passed in.
		return list.getAdapter().getView(i, null, list);
	}

	private static List<String> rows(RoundListActivity rounds) {
		return rows(rounds.getListView());
	}

}
