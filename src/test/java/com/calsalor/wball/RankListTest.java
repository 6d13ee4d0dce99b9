/*
 * Checks the ranking tab and the adapter behind it. The tab tests open the main screen at a
 * side-panel category, start tab "2", and read each row through the adapter's own getView, where
 * the first row of a section carries that section's captions before its cells. The football tab
 * switches between standings, scorers and assists with its three buttons; basketball hides one
 * button and shows conference standings and per-statistic leader sections. The last test builds
 * RankAdapter directly from a hand-made Catalog to show how rows are sorted and grouped into
 * sections, which depends on AppConfig.categoryName.
 */
package com.calsalor.wball;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calsalor.wball.activity.RankListActivity;
import com.calsalor.wball.activity.WatchBallActivity;
import com.calsalor.wball.adapter.RankAdapter;
import com.calsalor.wball.model.Catalog;
import com.calsalor.wball.model.Game;
import com.calsalor.wball.model.MatchItem;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RankListTest extends ServerTest {

	@Test
	public void footballRanksShowStandingsAssistsAndScorersByTheirButtons() {
		WatchBallActivity main = pickCategory(0);
		RankListActivity rank = startTab(main, "2");
		ListView list = rank.getListView();
		// The list has no adapter until the first table has been loaded.
		waitUntil(() -> list.getAdapter() != null);

		assertEquals("中超排行", shown(main.findViewById(R.id.ivTitleName)));
		assertEquals("积分榜 射手榜 助攻榜", shown(rank.findViewById(R.id.ranktitle)) + " "
				+ shown(rank.findViewById(R.id.scoretitle)) + " " + shown(rank.findViewById(R.id.assisttitle)));
		// Once the table is shown, the loading view is gone.
		assertEquals(View.GONE, rank.findViewById(R.id.loading).getVisibility());
		// Eight teams: row 0 shows the column captions before the leader, and row 7 holds the
		// eighth team.
		assertRows(list, 8, "名次 球队 场次 胜 平 负 进/失球 积分 1 河南队 1 1 0 0 3/1 3", "8 广州队 2 0 1 1 1/3 1");

		// Each button swaps a new table into the same list: 4 assist rows, then 7 scorer rows,
		// then the 8 standings rows again.
		rank.findViewById(R.id.assisttitle).performClick();
		assertRows(list, 4, "名次 球员 球队 助攻 1 杨帆 上海队 2", "4 周晨 成都队 1");
		rank.findViewById(R.id.scoretitle).performClick();
		assertRows(list, 7, "名次 球员 球队 进球(点球) 1 李明 上海队 3(1)", "7 刘洋 广州队 1(0)");
		rank.findViewById(R.id.ranktitle).performClick();
		assertRows(list, 8, "名次 球队 场次 胜 平 负 进/失球 积分 1 河南队 1 1 0 0 3/1 3", "8 广州队 2 0 1 1 1/3 1");
	}

	@Test
	public void basketballCategoryRefetchesConferencesWithWinRateAndPlayerLeaders() {
		WatchBallActivity main = pickCategory(0);
		RankListActivity rank = startTab(main, "2");
		ListView list = rank.getListView();
		waitUntil(() -> list.getAdapter() != null);

		// NBA picked in the side panel while the tab is open: the receiver refetches and relabels
		((ListView) main.findViewById(R.id.leftlist)).performItemClick(null, 1, 1);
		waitUntil(() -> shown(list.getAdapter().getView(0, null, list)).startsWith("东部联盟"));
		assertEquals("NBA排行", shown(main.findViewById(R.id.ivTitleName)));
		// Basketball has no scorer table, so that button is hidden and the other two are
		// relabelled.
		assertEquals(View.GONE, rank.findViewById(R.id.scoretitle).getVisibility());
		assertEquals("排行榜", shown(rank.findViewById(R.id.ranktitle)));
		Button players = (Button) rank.findViewById(R.id.assisttitle);
		assertEquals("球员榜", shown(players));
		// Two conferences of 4 teams fill rows 0 to 3 and 4 to 7; only each conference's first row
		// carries its captions, so row 1 has none.
		assertRows(list, 8, "东部联盟 胜 负 胜率 胜差 近况 1 凯尔特人 58 18 76.3% 0.0 8-2", "4 勇士 42 34 55.2% 11.0 4-6");
		assertEquals("西部联盟 胜 负 胜率 胜差 近况 1 掘金 53 23 69.7% 0.0 7-3", rowText(list, 4));
		assertEquals("2 雄鹿 50 26 65.7% 8.0 6-4", rowText(list, 1));

		players.performClick();
		// Three leader sections in 10 rows: points at rows 0 to 3, rebounds from row 4, assists
		// from row 7, so the last row is the third assist leader.
		assertRows(list, 10, "得分榜 球队 场均得分 1 约翰逊 掘金 28.4", "3 加西亚 太阳 7.4");
		assertEquals("篮板榜 球队 场均篮板 1 哈里斯 雄鹿 12.5", rowText(list, 4));
		assertEquals("助攻榜 球队 场均助攻 1 约翰逊 掘金 9.8", rowText(list, 7));
		assertEquals("2 约翰逊 掘金 11.8", rowText(list, 5));
	}

	@Test
	public void rankAdapterGroupsRowsIntoSectionsByCategory() {
		// rows arrive out of order: the sort puts each group together, ranked, under one header
		Catalog catalog = new Catalog();
		// Each row is group id, group name and rank within the group, listed out of order.
		String[][] rows = { { "3", "西部", "2" }, { "2", "东部", "2" }, { "3", "西部", "1" }, { "2", "东部", "1" } };
		for (String[] r : rows) {
			Game g = new Game();
			g.setGroupId(r[0]);
			g.setGroupName(r[1]);
			g.setLeagueRank(Integer.parseInt(r[2]));
			g.setName(r[1] + r[2]);
			catalog.getTeams().add(g);
		}
		// Each leader row is type, rank, statistic name and player name.
		String[][] leaders = { { "2", "2", "篮板", "b2" }, { "1", "2", "得分", "a2" }, { "2", "1", "篮板", "b1" },
				{ "1", "1", "得分", "a1" } };
		for (String[] r : leaders) {
			MatchItem m = new MatchItem();
			m.setType(Integer.parseInt(r[0]));
			m.setRank(Integer.parseInt(r[1]));
			m.setStatName(r[2]);
			m.setName(r[3]);
			catalog.getScorers().add(m);
		}
		Context context = RuntimeEnvironment.getApplication();
		ListView parent = new ListView(context);

		AppConfig.categoryName = "NBA";
		RankAdapter teams = new RankAdapter(context, catalog, RankAdapter.TYPE_TEAM);
		// Rows are sorted by group id and then by rank, so both group 2 rows come before group 3;
		// each row's section is its group name and its header id is its group id.
		assertEquals("[东部, 东部, 西部, 西部]", Arrays.toString(teams.getSections()));
		assertEquals("2 2 3 3", teams.getHeaderId(0) + " " + teams.getHeaderId(1) + " " + teams.getHeaderId(2)
				+ " " + teams.getHeaderId(3));
		// Row 0 is the top-ranked team of group 2, and row 2 the top-ranked team of group 3.
		assertEquals("东部1 西部1", ((Game) teams.getItem(0)).getName() + " " + ((Game) teams.getItem(2)).getName());
		assertEquals("西部联盟 胜 负 胜率 胜差 近况", shown(teams.getHeaderView(2, null, parent)));
		// Players are sorted by type and then by rank, and the header id is the type.
		RankAdapter players = new RankAdapter(context, catalog, RankAdapter.TYPE_SCORER);
		assertEquals("[得分, 得分, 篮板, 篮板]", Arrays.toString(players.getSections()));
		assertEquals("1 1 2", players.getHeaderId(0) + " " + players.getHeaderId(1) + " " + players.getHeaderId(2));
		// The row shows rank, name and a statistic value; no value was set, so it reads 0.0.
		assertEquals("1 a1 0.0", shown(players.getView(0, null, parent)));
		assertEquals("a2 b1", ((MatchItem) players.getItem(1)).getName() + " "
				+ ((MatchItem) players.getItem(2)).getName());
		assertEquals("篮板榜 球队 场均篮板", shown(players.getHeaderView(2, null, parent)));
		// out of range positions and sections are clamped to the rows
		assertEquals("-1 3 0 3", teams.getSectionForPosition(-1) + " " + teams.getSectionForPosition(9) + " "
				+ teams.getPositionForSection(-2) + " " + teams.getPositionForSection(9));

		// football: one section for the whole table, under the column captions
		AppConfig.categoryName = "中超";
		RankAdapter table = new RankAdapter(context, catalog, RankAdapter.TYPE_TEAM);
		// Every football row has header id 0, and each row's section string is the column caption
		// line, exact spaces and tab included.
		assertEquals("0 0", table.getHeaderId(0) + " " + table.getHeaderId(3));
		assertEquals("名次  球队\t场次     胜   平    负    进/失球     积分", table.getSections()[3]);
	}

	private static void assertRows(ListView list, int count, String first, String last) {
		// Only the row count and the text of the first and last rows are checked.
		assertEquals(count, list.getAdapter().getCount());
		assertEquals(first, rowText(list, 0));
		assertEquals(last, rowText(list, count - 1));
	}

	private static String rowText(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		// Binds a fresh row view with no recycled view passed in.
		return shown(adapter.getView(position, null, list));
	}

}
