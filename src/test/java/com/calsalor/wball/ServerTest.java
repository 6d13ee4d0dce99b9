package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calsalor.wball.activity.WatchBallActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.SportsServer;

/**
 * Base of the screen tests: the server replacement runs for each test, reached through the proxy
 * setting, and AppConfig starts empty as on a first run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	private SportsServer server;

	@Before
	public void startServer() {
		AppConfig.categoryId = "";
		AppConfig.categoryName = "";
		AppConfig.currentEvent = null;
		AppConfig.currentUser = null;
		AppConfig.selectedNews = null;
		server = SportsServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** From here on the app's requests meet a closed port, as with no network. */
	public static void offline() {
		System.setProperty("http.proxyPort", "1");
	}

	/** Runs the main looper until the condition holds, while the app's worker threads work. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The host's part: starts the activity of the tab with this tag, as a set-up TabHost would. */
	public static <T extends Activity> T startTab(TabActivity host, String tag) {
		return ServerTest.<T>tab(host, tag).get();
	}

	/** The same, keeping the tab activity's controller, so that a test can end it as the host does. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> tab(TabActivity host, String tag) {
		Intent intent = shadowOf(spec(host, tag)).getContentAsIntent();
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** How many receivers a category change reaches. */
	private static int categoryListeners() {
		return shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.calsalor.wball.CATEGORYS_ID_CHANGE")).size();
	}

	/** The host's part on leaving: ends the tab activity, which then hears no category change. */
	public static void assertEndingStopsCategoryListening(ActivityController<?> tab) {
		int listening = categoryListeners();
		tab.pause().stop().destroy();
		assertEquals(listening - 1, categoryListeners());
	}

	/** The name that the tab with this tag shows, or null where there is no such tab. */
	public static String tabName(TabActivity host, String tag) {
		TabHost.TabSpec spec = spec(host, tag);
		return spec == null ? null : ((TextView) shadowOf(spec).getIndicatorAsView()
				.findViewById(R.id.tab_name)).getText().toString();
	}

	/** Starts the main screen and picks the category at this position of its panel. */
	public static WatchBallActivity pickCategory(int position) {
		WatchBallActivity main = Robolectric.buildActivity(WatchBallActivity.class).setup().get();
		ListView categories = (ListView) main.findViewById(R.id.leftlist);
		waitUntil(() -> categories.getAdapter() != null);
		categories.performItemClick(null, position, position);
		return main;
	}

	/** The texts that a view shows, in order, separated by single spaces. */
	public static String shown(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return ((TextView) v).getText().toString().trim();
		StringBuilder b = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = shown(((ViewGroup) v).getChildAt(i));
			if (!t.isEmpty()) b.append(b.length() > 0 ? " " : "").append(t);
		}
		return b.toString();
	}

	/** What each row of the list's own adapter shows, without a pull-to-refresh header and footer. */
	public static List<String> rows(ListView list) {
		ListAdapter a = list.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		List<String> out = new ArrayList<>();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			out.add(shown(a.getView(i, null, list)));
		}
		return out;
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static TabHost.TabSpec spec(TabActivity host, String tag) {
		return shadowOf(host.getTabHost()).getSpecByTag(tag);
	}
}
