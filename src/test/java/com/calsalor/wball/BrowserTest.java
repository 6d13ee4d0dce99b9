/*
 * Tests the in-app browser and the screens that open it. Links from the side panel and from a
 * game's live tab must start the browser with the expected URL. The browser keeps its own back and
 * forward history, fed by links the web client takes over. Its bottom buttons move through that
 * history and are clickable only when there is somewhere to go. A load error replaces the page
 * with a generated error page. The web view is reached through Robolectric's ShadowWebView, whose
 * last loaded URL shows where each step went.
 */
package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.calsalor.wball.activity.BrowserActivity;
import com.calsalor.wball.activity.RoundDetailActivity;
import com.calsalor.wball.activity.RoundListActivity;
import com.calsalor.wball.activity.WatchBallActivity;
import com.calsalor.wball.model.Event;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class BrowserTest extends ServerTest {

	private static final String NEWS = "http://203.0.113.10:8080/sports/news/";

	@Test
	public void qiubaNewsAndLiveLinksOpenTheirUrl() {
		WatchBallActivity main = pickCategory(0);
		main.findViewById(R.id.ivTitleBtnRigh).performClick();
		main.findViewById(R.id.qiuba_news).performClick();
		// The news entry in the right panel opens the browser on the news address.
		assertEquals("http://news.example/AppNews/", web(open(main)).getLastLoadedUrl());

		// the live link of a game to come, in its 直播 tab, once the panel is closed
		main.findViewById(R.id.ivTitleBtnRigh).performClick();
		RoundListActivity rounds = startTab(main, "0");
		ListView games = rounds.getListView();
		waitUntil(() -> games.getAdapter() != null);
		// Scans the round list for game 1007 rather than relying on its position, then taps that
		// row.
		for (int i = 0; i < games.getAdapter().getCount(); i++) {
			if ("1007".equals(((Event) games.getAdapter().getItem(i)).getId())) {
				games.performItemClick(null, i, i);
			}
		}
		RoundDetailActivity detail = Robolectric.buildActivity(RoundDetailActivity.class,
				shadowOf(rounds).getNextStartedActivity()).setup().get();
		assertEquals("直播", tabName(detail, "2"));
		ListView links = ((ListActivity) startTab(detail, "2")).getListView();
		links.performItemClick(null, 0, 0);
		// The browser is started from the link list's context, so open looks it up through that
		// context's application.
		assertEquals("http://203.0.113.10:8080/sports/live/1007.html", web(open(links.getContext())).getLastLoadedUrl());
	}

	@Test
	public void backForwardAndRefreshFollowTheHistory() {
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
				new Intent().putExtra("url", NEWS + "1.html")).setup().get();
		ShadowWebView web = web(browser);
		// Both history buttons start unclickable because the first page has nothing behind or
		// ahead of it.
		assertFalse(browser.findViewById(R.id.bottomReturnButton).isClickable());
		assertFalse(browser.findViewById(R.id.bottomForwardButton).isClickable());

		// the engine hands each tapped link to the app's client
		WebView view = (WebView) browser.findViewById(R.id.webshow);
		// Returning true shows the client takes the link over; the browser loads it itself and
		// records it, making the history pages 1, 2 and 3.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, NEWS + "2.html"));
		web.getWebViewClient().shouldOverrideUrlLoading(view, NEWS + "3.html");
		assertEquals(NEWS + "3.html", web.getLastLoadedUrl());
		assertTrue(browser.findViewById(R.id.bottomReturnButton).isClickable());

		browser.findViewById(R.id.bottomReturnButton).performClick();
		assertEquals(NEWS + "2.html", web.getLastLoadedUrl());
		browser.findViewById(R.id.bottomReturnButton).performClick();
		assertEquals(NEWS + "1.html", web.getLastLoadedUrl());
		// After two steps back the first page is current, so back is disabled and forward becomes
		// enabled.
		assertFalse(browser.findViewById(R.id.bottomReturnButton).isClickable());
		assertTrue(browser.findViewById(R.id.bottomForwardButton).isClickable());
		// back at the first page there is nothing further back
		browser.findViewById(R.id.bottomReturnButton).performClick();
		assertEquals(NEWS + "1.html", web.getLastLoadedUrl());

		browser.findViewById(R.id.bottomForwardButton).performClick();
		assertEquals(NEWS + "2.html", web.getLastLoadedUrl());
		browser.findViewById(R.id.bottomForwardButton).performClick();
		assertEquals(NEWS + "3.html", web.getLastLoadedUrl());
		assertFalse(browser.findViewById(R.id.bottomForwardButton).isClickable());

		browser.findViewById(R.id.bottomRefreshButton).performClick();
		// Refresh reloads the current page once and does not change the URL or the history.
		assertEquals(1, web.getReloadInvocations());
		assertEquals(NEWS + "3.html", web.getLastLoadedUrl());

		// once the reloaded page starts, a link is history again, even to a page seen before
		web.getWebViewClient().onPageStarted(view, NEWS + "3.html", null);
		web.getWebViewClient().shouldOverrideUrlLoading(view, NEWS + "2.html");
		browser.findViewById(R.id.bottomReturnButton).performClick();
		assertEquals(NEWS + "3.html", web.getLastLoadedUrl());
		browser.findViewById(R.id.bottomReturnButton).performClick();
		assertEquals(NEWS + "2.html", web.getLastLoadedUrl());

		// keys other than back keep their default handling
		assertFalse(browser.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(browser.isFinishing());
	}

	@Test
	public void pageThatFailsToLoadShowsTheErrorPage() {
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
				new Intent().putExtra("url", "http://gone.example/")).setup().get();
		ShadowWebView web = web(browser);
		// -2 is WebViewClient's host lookup error; the generated page must show the description
		// and a retry link to the failing URL.
		web.getWebViewClient().onReceivedError((WebView) browser.findViewById(R.id.webshow), -2,
				"net::ERR_NAME_NOT_RESOLVED", "http://gone.example/?a=1&b=2");
		String page = web.getLastLoadData().data;
		assertTrue(page.contains("<title>找不到网页</title>"));
		assertTrue(page.contains(">net::ERR_NAME_NOT_RESOLVED</span>"));
		// The ampersand in the failing URL has to appear as &amp; inside the retry link's href.
		assertTrue(page.contains("<a href='http://gone.example/?a=1&amp;b=2'  title='点此重试'"));
	}

	// the browser the activity started
	private static BrowserActivity open(Context from) {
		// Reads the started activity from the application shadow, so it finds browsers started
		// through any context of the app.
		Intent intent = shadowOf((Application) from.getApplicationContext()).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
	}

	private static ShadowWebView web(Activity browser) {
		return shadowOf((WebView) browser.findViewById(R.id.webshow));
	}
}
