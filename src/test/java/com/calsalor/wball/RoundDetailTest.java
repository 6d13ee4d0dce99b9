/*
 * Checks which tabs the game detail screen shows and what each tab holds, for football and
 * basketball games that are finished or still to come. Each test saves a category so that a fresh
 * main screen opens on its rounds tab, taps a game there by id, and builds the detail screen from
 * the intent that tap starts. Tabs are then started by their tags "0", "1" and so on, in the order
 * tabs lists them. ShadowXml stands in for Xml.parse throughout the class so the XML live tab can
 * be read. Several tabs load asynchronously, so the checks wait for row counts before reading
 * rows.
 */
package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.wball.activity.BrowserActivity;
import com.calsalor.wball.activity.HotlineListActivity;
import com.calsalor.wball.activity.RoundDetailActivity;
import com.calsalor.wball.activity.RoundListActivity;
import com.calsalor.wball.activity.VideoPlayActivity;
import com.calsalor.wball.activity.WatchBallActivity;
import com.calsalor.wball.adapter.PlayerStatsAdapter;
import com.calsalor.wball.model.Event;
import com.calsalor.wball.model.TeamStats;
import com.calsalor.wball.storage.SessionPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xmlpull.v1.XmlPullParser;

/**
 * Registering the shadow on the class applies it to every test method below.
 */
@Config(shadows = RoundDetailTest.ShadowXml.class)
public class RoundDetailTest extends ServerTest {

	/**
	 * Start of the play and browser URLs the screens build; the tests compare whole URLs against
	 * it.
	 */
	private static final String SITE = "http://203.0.113.10:8080/sports";
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Xml.parse runs the platform's native Expat parser, which Robolectric lacks; this hands the
	 * same SAX start-element events to the handler from the platform's pull parser.
	 */
	@Implements(Xml.class)
	public static class ShadowXml {
		@Implementation
		protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler)
				throws IOException, SAXException {
			try {
				// A new pull parser reads the stream; the encoding argument is ignored, and the
				// null passed to setInput lets the parser detect the encoding itself.
				XmlPullParser p = Xml.newPullParser();
				p.setInput(in, null);
				for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
					// Only start tags reach the handler: no end elements, text or document events
					// are sent, so a handler that needs them receives nothing.
					if (t == XmlPullParser.START_TAG) {
						AttributesImpl a = new AttributesImpl();
						for (int i = 0; i < p.getAttributeCount(); i++) {
							// No namespaces: the local and qualified names are both the attribute
							// name, the URI is empty and the type is CDATA.
							a.addAttribute("", p.getAttributeName(i), p.getAttributeName(i), "CDATA", p.getAttributeValue(i));
						}
						handler.startElement("", p.getName(), p.getName(), a);
					}
				}
			} catch (Exception e) {
				// Any failure, a read error included, reaches the caller as a SAXException
				// wrapping the cause.
				throw new SAXException(e);
			}
		}
	}

	@Test
	public void aFinishedFootballGameShowsReportStatisticsHighlightsLiveEventsAndChat() {
		// Game 1005 is a finished football game in category 1, so all five tabs are present.
		RoundDetailActivity detail = open(rounds("1", "中超"), "1005");
		assertEquals(Arrays.asList("战报", "统计", "集锦", "直播", "吐槽"), tabs(detail));

		WebView report = (WebView) startTab(detail, "0").findViewById(R.id.battle_content);
		waitUntil(() -> shadowOf(report).getLastLoadDataWithBaseURL() != null);
		// The report HTML reaches the WebView through loadDataWithBaseURL, which the shadow
		// records.
		assertTrue(shadowOf(report).getLastLoadDataWithBaseURL().data
				.contains("<p>李明第12分钟和第39分钟两度破门，刘洋第58分钟扳回一球。</p>"));
		assertEquals("战报", title(detail));

		ListActivity stats = startTab(detail, "1");
		// Football shows team statistics only: 8 rows, with both player columns hidden.
		waitUntil(() -> rows(stats).size() == 8);
		assertEquals("14 射门 9", rows(stats).get(0));
		assertEquals("55% 控球率 45%", rows(stats).get(2));
		assertEquals(View.GONE, stats.findViewById(R.id.list1).getVisibility());
		assertEquals(View.GONE, stats.findViewById(R.id.list2).getVisibility());
		assertEquals("技术统计", title(detail));

		ListActivity highlights = startTab(detail, "2");
		waitUntil(() -> rows(highlights).equals(Arrays.asList("上海队3比1广州队全场集锦 04:12", "李明梅开二度 01:35")));
		// Position 1 is the second highlight; its play URL is the site address followed by the
		// clip's path.
		click(highlights, 1);
		Intent play = shadowOf(highlights).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(SITE + "/video/2.m3u8", play.getStringExtra("play_url"));

		ListActivity live = startTab(detail, "3");
		// Ten live events: row 1 is the first goal and row 8 a sending-off.
		waitUntil(() -> rows(live).size() == 10);
		assertEquals("12' 李明 李明禁区内推射破门，上海队1比0领先", rows(live).get(1));
		assertEquals("88' 王磊 王磊两黄变一红被罚下", rows(live).get(8));
		assertEquals("直播", title(detail));

		assertChatStarts(detail, "4");
	}

	@Test
	public void aFootballGameToComeShowsXmlLiveLiveTextEntriesAndChat() {
		RoundDetailActivity detail = open(rounds("1", "中超"), "1007");
		assertEquals(Arrays.asList("图文", "文字", "直播", "吐槽"), tabs(detail));

		ListActivity xml = startTab(detail, "0");
		// The XML live tab is parsed through ShadowXml, and its 6 rows come from start-element
		// attributes.
		waitUntil(() -> rows(xml).size() == 6);
		assertEquals("40' 张伟 张伟接吴刚传中头球破门，河南队1比0领先", rows(xml).get(3));

		// newest 20 lines first, then older ones by number until the first, and a pull starts over
		ListActivity text = startTab(detail, "1");
		ListView list = text.getListView();
		waitUntil(() -> rows(text).size() == 20);
		// The head line shows the home team, the score, the minute and the away team of the game
		// in progress.
		assertEquals("河南队 1-0 63' 成都队", shown(text.findViewById(R.id.rank_head)));
		assertEquals("主持人 成都队角球开出，河南队解围。(1-0)", rows(text).get(0));
		assertEquals("文字", title(detail));
		// The footer is the list's last adapter row; clicking its content loads the 5 older lines.
		footer(list).findViewById(R.id.xlistview_footer_content).performClick();
		waitUntil(() -> rows(text).size() == 25);
		assertEquals("主持人 欢迎收看河南队主场迎战成都队的比赛。(0-0)", rows(text).get(24));
		// A second request finds nothing more, so the footer hint becomes visible with its
		// all-loaded text and the rows stay at 25.
		footer(list).findViewById(R.id.xlistview_footer_content).performClick();
		TextView hint = (TextView) footer(list).findViewById(R.id.xlistview_footer_hint_textview);
		waitUntil(() -> hint.getVisibility() == View.VISIBLE);
		assertEquals("已经全部加载完毕", hint.getText().toString());
		assertEquals(25, rows(text).size());
		// A pull reloads only the newest 20 lines.
		pull(list);
		waitUntil(() -> rows(text).size() == 20);
		// a pull that gets nothing, with no network, still ends
		offline();
		pull(list);
		View spinner = list.findViewById(R.id.xlistview_header_progressbar);
		// The header spinner shows at once and must be hidden again even though the request fails.
		assertEquals(View.VISIBLE, spinner.getVisibility());
		waitUntil(() -> spinner.getVisibility() == View.INVISIBLE);

		ListActivity streams = startTab(detail, "2");
		// The stream list is filled without waiting.
		assertEquals(Arrays.asList("CCTV5", "网络直播"), rows(streams));
		click(streams, 1);
		Intent browser = shadowOf(streams).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		// The second stream opens the browser screen on a page named after the game id.
		assertEquals(SITE + "/live/1007.html", browser.getStringExtra("url"));

		assertChatStarts(detail, "3");
	}

	@Test
	public void basketballGamesShowBoxScoresAndLiveTextWithTheScore() {
		RoundListActivity nba = rounds("2", "NBA");
		RoundDetailActivity finished = open(nba, "2003");
		assertEquals(Arrays.asList("战报", "统计", "集锦", "吐槽"), tabs(finished));
		ListActivity stats = startTab(finished, "1");
		// Basketball team statistics: 9 rows, the first comparing total points.
		waitUntil(() -> rows(stats).size() == 9);
		assertEquals(Arrays.asList("115 对比数据 109", "38 篮板 36", "24 助攻 22", "7 抢断 5", "4 盖帽 4",
				"10 失误 11", "12-16 罚球 17-21", "13-28 三分 12-30", "15 犯规 15"), rows(stats));
		// Each player column lists one team's box score: a caption row plus 6 players.
		List<String> home = rows((ListView) stats.findViewById(R.id.list1));
		List<String> away = rows((ListView) stats.findViewById(R.id.list2));
		assertEquals(7, home.size());
		assertTrue(home.get(0).startsWith("掘金 首发 时间 得分"));
		assertEquals("约翰逊 是 36.5 30 12 3 9 10 12-20 2-5 4-4 2 1 3 2", home.get(1));
		assertEquals(7, away.size());
		assertTrue(away.get(0).startsWith("太阳 首发"));
		assertEquals("摩尔 否 18.1 12 2 0 2 3 4-9 4-7 0-0 0 0 1 1", away.get(6));
		// a column restored at a later row binds that row first
		ListView column = (ListView) stats.findViewById(R.id.list1);
		assertEquals("约翰逊 是 36.5 30 12 3 9 10 12-20 2-5 4-4 2 1 3 2",
				shown(new PlayerStatsAdapter(app, teams(column)).getView(1, null, column)));
		// a category change shows the box scores again, once
		ListAdapter first = column.getAdapter();
		// The category-change broadcast makes the statistics tab reload and put a new adapter into
		// the player column.
		app.sendBroadcast(new Intent("com.calsalor.wball.CATEGORYS_ID_CHANGE"));
		waitUntil(() -> column.getAdapter() != first);
		// Still 9 rows, not 18, and the same home box score, so the reload replaces the rows
		// rather than appending to them.
		assertEquals(9, rows(stats).size());
		assertEquals(home, rows(column));

		RoundDetailActivity coming = open(nba, "2004");
		assertEquals(Arrays.asList("文字", "直播", "吐槽"), tabs(coming));
		ListActivity text = startTab(coming, "0");
		waitUntil(() -> rows(text).size() == 20);
		// For a basketball game still to come, the text head shows the score and the quarter.
		assertEquals("雄鹿 56-61 第3节 热火", shown(text.findViewById(R.id.rank_head)));
		assertEquals("主持人 雄鹿连得4分。(56-61)", rows(text).get(0));
	}

	@Test
	public void theTabsFollowTheResultTheSportAndWhatTheGameCarries() {
		// Category 1 is football; category 3 below is basketball.
		RoundListActivity football = rounds("1", "中超");
		// finished without a live text program: no highlights
		assertEquals(Arrays.asList("战报", "统计", "直播", "吐槽"), tabs(open(football, "1006")));
		// to come with no live URL, program or entries
		assertEquals(Arrays.asList("吐槽"), tabs(open(football, "1008")));
		RoundListActivity cba = rounds("3", "CBA");
		// basketball gets highlights without a program, and no live events
		assertEquals(Arrays.asList("战报", "统计", "集锦", "吐槽"), tabs(open(cba, "3003")));
		assertEquals(Arrays.asList("直播", "吐槽"), tabs(open(cba, "3004")));
	}

	private RoundListActivity rounds(String id, String name) {
		// The category goes into the shared config and is saved, so the main screen built next
		// starts on it.
		AppConfig.categoryId = id;
		AppConfig.categoryName = name;
		SessionPrefs.getInstance(app).saveCategory();
		WatchBallActivity main = Robolectric.buildActivity(WatchBallActivity.class).setup().get();
		// Tag "0" is the rounds tab.
		RoundListActivity rounds = startTab(main, "0");
		waitUntil(() -> rounds.getListView().getAdapter() != null);
		return rounds;
	}

	// taps the game's row in the rounds list and starts the detail screen it asks for
	private static RoundDetailActivity open(RoundListActivity rounds, String game) {
		ListView list = rounds.getListView();
		// Every row is checked and every match is clicked, each click passing a freshly bound row
		// view.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Event) list.getAdapter().getItem(i)).getId().equals(game)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
		// The detail screen is built from the intent the tap recorded.
		Intent intent = shadowOf(rounds).getNextStartedActivity();
		return Robolectric.buildActivity(RoundDetailActivity.class, intent).setup().get();
	}

	private static void assertChatStarts(RoundDetailActivity detail, String tag) {
		Activity chat = startTab(detail, tag);
		assertTrue(chat instanceof HotlineListActivity);
		assertEquals("吐槽", title(detail));
	}

	private static List<String> tabs(RoundDetailActivity detail) {
		List<String> out = new ArrayList<>();
		// Stops at the first tag with no tab name, so the tags must run from 0 without gaps; each
		// name is read twice.
		for (int i = 0; tabName(detail, String.valueOf(i)) != null; i++) {
			out.add(tabName(detail, String.valueOf(i)));
		}
		return out;
	}

	private static String title(RoundDetailActivity detail) {
		return ((TextView) detail.findViewById(R.id.ivTitleName)).getText().toString();
	}

	private static void click(ListActivity a, int position) {
		ListView list = a.getListView();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static View footer(ListView list) {
		// The footer is the list's last adapter row, bound fresh.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	private static void pull(ListView list) {
		// DOWN at y 100, MOVEs at 300, 500 and 700, then UP at 700 with event time 800: a
		// 600-pixel downward drag.
		for (int y = 100; y <= 700; y += 200) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, y, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_UP, 100, 700, 0));
	}

	private static ArrayList<TeamStats> teams(ListView column) {
		// Copies the column's items so that a new adapter can be built on the same data.
		ArrayList<TeamStats> out = new ArrayList<>();
		for (int i = 0; i < column.getAdapter().getCount(); i++) {
			out.add((TeamStats) column.getAdapter().getItem(i));
		}
		return out;
	}

	private static List<String> rows(ListActivity a) {
		return rows(a.getListView());
	}

}
