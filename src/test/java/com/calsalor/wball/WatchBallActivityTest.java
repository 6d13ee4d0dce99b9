package com.calsalor.wball;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.calsalor.wball.activity.WatchBallActivity;
import com.calsalor.wball.view.HomeCenterLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WatchBallActivityTest extends ServerTest {

	@Test
	public void launcherStartsMainScreenWithFourTabsAndSidePanelsHidden() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.calsalor.wball");
		assertEquals(WatchBallActivity.class.getName(), launcher.getComponent().getClassName());

		WatchBallActivity activity = Robolectric.buildActivity(WatchBallActivity.class, launcher)
				.setup().get();

		String[] names = { "比赛", "新闻", "排行", "视频" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], tabName(activity, String.valueOf(i)));
		}
		assertEquals(0, activity.getTabHost().getCurrentTab());
		assertEquals(0, ((HomeCenterLayout) activity.findViewById(R.id.homeCenter)).getPage());
		assertEquals(View.GONE, activity.findViewById(R.id.homeLeft).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.rightBrother).getVisibility());
	}
}
