// The start (README "## Start"): runs the app's launcher activity under Robolectric against the server
// replacement, does the tab host's part for the selected tab and prints what the screen shows.
// Not a test of the suite: its name is outside surefire's default includes.
package stubs;

import static com.calsalor.wball.ServerTest.rows;
import static com.calsalor.wball.ServerTest.shown;
import static com.calsalor.wball.ServerTest.startTab;
import static com.calsalor.wball.ServerTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calsalor.wball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		SportsServer server = SportsServer.start();
		try {
			Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			TabActivity main = (TabActivity) build(launcher);
			ListView categories = (ListView) main.findViewById(R.id.leftlist);
			waitUntil(() -> categories.getAdapter() != null);

			// the host's part: start the selected tab's activity
			TabHost.TabSpec selected = shadowOf(main.getTabHost()).getCurrentTabSpec();
			Activity tab = startTab(main, main.getTabHost().getCurrentTabTag());
			View loading = tab.findViewById(R.id.loading);
			TextView status = (TextView) tab.findViewById(R.id.loading_info);
			waitUntil(() -> loading.getVisibility() == View.GONE || status.length() > 0);

			System.out.println("Title: " + shown(main.findViewById(R.id.ivTitleName)));
			System.out.println("Categories: " + String.join(", ", rows(categories)));
			StringBuilder tabs = new StringBuilder();
			TabHost.TabSpec spec;
			for (int i = 0; (spec = shadowOf(main.getTabHost()).getSpecByTag(String.valueOf(i))) != null; i++) {
				String name = shown(shadowOf(spec).getIndicatorAsView());
				tabs.append(i > 0 ? " | " : "").append(spec == selected ? "[" + name + "]" : name);
			}
			System.out.println("Tabs: " + tabs);
			if (loading.getVisibility() != View.GONE) {
				System.out.println("First tab: " + status.getText());
			} else {
				System.out.println("Rounds: " + shown(tab.findViewById(R.id.linear)));
				ListView games = (ListView) tab.findViewById(android.R.id.list);
				System.out.println("Games:\n  " + String.join("\n  ", rows(games)));
			}
		} finally {
			server.stop();
		}
	}

	private static Activity build(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
