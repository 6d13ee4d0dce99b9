/*
 * Tests two screens reached from the main screen's right panel: the about screen and the share
 * action. The about test opens the about screen from the settings entry, then checks its title and
 * version text. It then opens and accepts the disclaimer popup and checks that the feedback tap
 * starts the feedback agent. The share test checks what text, picture and open state the share
 * service holds after the share entry is tapped.
 */
package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.calsalor.wball.activity.AboutActivity;
import com.calsalor.wball.activity.WatchBallActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class AboutShareTest extends ServerTest {

	@Test
	public void aboutShowsVersionOpensAndClosesDeclarationAndStartsFeedback() {
		// Resets the agent's static started flag so a start left over from an earlier test cannot
		// make the final isStarted assertion pass.
		ReflectionHelpers.setStaticField(FeedbackAgent.class, "started", false);
		WatchBallActivity main = Robolectric.buildActivity(WatchBallActivity.class).setup().get();
		// The title's right button opens the side panel that holds the settings, share and other
		// entries.
		main.findViewById(R.id.ivTitleBtnRigh).performClick();
		main.findViewById(R.id.setting).performClick();
		// The about screen is built from the intent the main screen actually started, so it
		// receives whatever extras that tap supplied.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();

		assertEquals("关于", shown(about.findViewById(R.id.ivTitleName)));
		assertEquals("版本号：1.0.0", shown(about.findViewById(R.id.code)));

		about.findViewById(R.id.declare).performClick();
		// The disclaimer is a PopupWindow, so it is found through the application shadow's latest
		// popup rather than through the activity's views.
		PopupWindow declaration = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(declaration.isShowing());
		assertTrue(shown(declaration.getContentView()).startsWith("免责声明 本软件中的新闻、视频和比赛数据来自网络"));
		// Tapping accept must dismiss the popup, which the next assertion checks.
		declaration.getContentView().findViewById(R.id.accept).performClick();
		assertFalse(declaration.isShowing());

		about.findViewById(R.id.feedback).performClick();
		assertTrue(FeedbackAgent.isStarted());
	}

	@Test
	public void shareHandsTheTextAndPictureToTheShareService() {
		// Empties the factory's static services map so the service fetched after the tap cannot
		// carry content from an earlier test.
		ReflectionHelpers.<Map<?, ?>>getStaticField(UMServiceFactory.class, "services").clear();
		WatchBallActivity main = Robolectric.buildActivity(WatchBallActivity.class).setup().get();
		main.findViewById(R.id.ivTitleBtnRigh).performClick();
		main.findViewById(R.id.share).performClick();

		UMSocialService share = UMServiceFactory.getUMSocialService("com.calsalor.wball", RequestType.SOCIAL);
		assertEquals("我在用观球看比赛、赛程和排行，一起来吧！", share.getShareContent());
		assertEquals(R.drawable.ic_launcher, share.getShareMedia().getResId());
		assertTrue(share.isShareOpened());
	}
}
