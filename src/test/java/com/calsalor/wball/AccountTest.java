package com.calsalor.wball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calsalor.wball.activity.LoginActivity;
import com.calsalor.wball.activity.RegisterActivity;
import com.calsalor.wball.activity.UserDetailActivity;
import com.calsalor.wball.activity.WatchBallActivity;
import com.calsalor.wball.model.UserInfo;
import com.calsalor.wball.storage.SessionPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTest {

	/**
	 * Exactly 30 characters, the top of the allowed name length; adding one character gives 31,
	 * and "abc12" gives 5, so both fall just outside the 6 to 30 range.
	 */
	private static final String NAME30 = "abcdefghijabcdefghijabcdefghij";

	@Test
	public void loginShowsServerRefusalThenKeepsSessionAndName() {
		ActivityController<WatchBallActivity> main = Robolectric.buildActivity(WatchBallActivity.class).setup();
		main.get().findViewById(R.id.username).performClick();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup().get();

		// The wrong password passes the local checks and is refused by the server, so the screen
		// must stay open; only the right password finishes it.
		submit(login, R.id.login, "ballfan", "654321");
		waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		submit(login, R.id.login, "ballfan", "123456");
		waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(login.isFinishing());

		// Pausing and resuming makes the main screen refresh its user panel, which now shows the
		// logged-in name.
		main.pause().resume();
		assertEquals("ballfan", text(main.get(), R.id.username));
		// the next start is logged in
		AppConfig.currentUser = null;
		WatchBallActivity next = Robolectric.buildActivity(WatchBallActivity.class).setup().get();
		assertEquals("ballfan", text(next, R.id.username));
		assertEquals("1", AppConfig.currentUser.getUserId());
	}

	@Test
	public void loginChecksNameAndPasswordLengthBeforeSending() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each local refusal adds one toast, so after these three, the single server reply below
		// makes four.
		refused("用户名不存在", login, R.id.login, "abc12", "123456", null);
		refused("用户名不存在", login, R.id.login, NAME30 + "k", "123456", null);
		refused("密码错误", login, R.id.login, "ballfan", "12345", null);
		// 30 characters pass and reach the server, which knows no such member
		submit(login, R.id.login, NAME30, "123456");
		waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// Four toasts means the 30-character name passed every local check and produced exactly
		// one server reply.
		assertEquals(4, ShadowToast.shownToastCount());
		assertFalse(AppConfig.isLoggedIn());
	}

	@Test
	public void registerRefusesTakenNameThenRegistersAndCloses() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register).performClick();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		EditText name = (EditText) register.findViewById(R.id.username);
		// The name field starts in mail mode; the two mode buttons swap its hint and their
		// selected state.
		assertEquals("请输入邮箱", name.getHint().toString());
		register.findViewById(R.id.register_username).performClick();
		assertEquals("请输入用户名（6到30个字符）", name.getHint().toString());
		assertTrue(register.findViewById(R.id.register_username).isSelected());
		assertFalse(register.findViewById(R.id.register_mail).isSelected());
		register.findViewById(R.id.register_mail).performClick();
		assertEquals("请输入邮箱", name.getHint().toString());

		submit(register, R.id.register, "ballfan", "abcdef");
		waitUntil(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());
		submit(register, R.id.register, "newfan01", "abcdef");
		waitUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(register.isFinishing());
		// Logging in directly with the encoded password proves the new account was stored with
		// that password; the member must come back with code "100".
		UserInfo member = new SportsDataService(register).login(register, "newfan01", AppConfig.encode("abcdef"));
		assertEquals("100", member.getCode());
	}

	@Test
	public void registerChecksNameRepeatAndPasswordInOrder() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		refused("名称不符合规范", register, R.id.register, "abc12", "abcdef", "abcdef");
		refused("名称不符合规范", register, R.id.register, NAME30 + "k", "abcdef", "abcdef");
		// The repeat check comes before the password length check: "abc" and "abd" are both too
		// short and unequal, yet the mismatch message is the one shown.
		refused("请再次输入相同的密码", register, R.id.register, "newfan01", "abcdef", "abcdeg");
		refused("请再次输入相同的密码", register, R.id.register, "newfan01", "abc", "abd");
		refused("密码不符合规范", register, R.id.register, "newfan01", "abcde", "abcde");
		// 30 characters and a password of 6 pass; only this one reached the server
		submit(register, R.id.register, NAME30, "abcdef");
		waitUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
		// Five local refusals plus one server reply make six toasts.
		assertEquals(6, ShadowToast.shownToastCount());
	}

	@Test
	public void profileShowsServerFieldsUploadsPictureSavesAndLogsOut() {
		// Logs in directly and stores the encoded password, so the main screen finds a session and
		// its name opens the profile.
		AppConfig.currentUser = new SportsDataService(RuntimeEnvironment.getApplication())
				.login(RuntimeEnvironment.getApplication(), "ballfan", AppConfig.encode("123456"));
		SessionPrefs.getInstance(RuntimeEnvironment.getApplication()).saveUser(AppConfig.encode("123456"));
		UserDetailActivity profile = openProfile();
		EditText nick = (EditText) profile.findViewById(R.id.nickName);
		// The profile fields fill in only after the server answers, so the test waits on the
		// nickname before reading the other fields.
		waitUntil(() -> "老球迷".equals(nick.getText().toString()));
		assertEquals("ballfan", text(profile, R.id.name));
		assertEquals("fan@example.com", text(profile, R.id.email));
		assertEquals("北京", text(profile, R.id.address));
		assertEquals("工程师", text(profile, R.id.profession));

		profile.findViewById(R.id.pic_edit).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// The first chooser item starts an activity for a result; the test feeds back a 40 x 30
		// bitmap under the "data" extra as that result.
		shadowOf(chooser).clickOnItem(0);
		Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, photo);
		// The upload is done when the user's picture name changes and the loading view is hidden
		// again.
		waitUntil(() -> "uploadFilep.jpg".equals(AppConfig.currentUser.getPic())
				&& profile.findViewById(R.id.loading).getVisibility() == View.GONE);
		ImageView avatar = (ImageView) profile.findViewById(R.id.pic);
		// the picked 40 x 30 picture comes back from the server (the seeded one is 32 x 32)
		waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
		assertEquals(30, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight());

		// The school field is edited here while the address is left alone, so the next visit can
		// show that a save keeps fields that were not edited.
		nick.setText("老球迷二号");
		((EditText) profile.findViewById(R.id.school)).setText("体育大学");
		profile.findViewById(R.id.ivTitleBtnRigh).performClick();
		waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(profile.isFinishing());

		// the next visit reads the edits back from the server
		UserDetailActivity again = openProfile();
		waitUntil(() -> "老球迷二号".equals(text(again, R.id.nickName)));
		assertEquals("体育大学", text(again, R.id.school));
		assertEquals("北京", text(again, R.id.address));
		assertEquals("uploadFilep.jpg", AppConfig.currentUser.getPic());
		// Logout must finish the screen and clear both the in-memory user and the stored session.
		again.findViewById(R.id.logout).performClick();
		assertTrue(again.isFinishing());
		assertNull(AppConfig.currentUser);
		assertNull(SessionPrefs.getInstance(again).loadUser());
		// the profile's refresh, replying after the logout, finds no user to show
		again.handler.sendEmptyMessage(1);
		waitUntil(() -> !again.handler.hasMessages(1));
	}

	@Test
	public void withoutNetworkLoginAndSaveSaySoAndTheSessionKeepsItsUser() {
		// The member is fetched while the server is still reachable, because the profile part
		// below needs a logged-in user once the network is gone.
		UserInfo member = new SportsDataService(RuntimeEnvironment.getApplication())
				.login(RuntimeEnvironment.getApplication(), "ballfan", AppConfig.encode("123456"));
		offline();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submit(login, R.id.login, "ballfan", "123456");
		waitUntil(() -> "登录失败，请检查手机网络状态！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		AppConfig.currentUser = member;
		SessionPrefs.getInstance(RuntimeEnvironment.getApplication()).saveUser(AppConfig.encode("123456"));
		UserDetailActivity profile = openProfile();
		profile.findViewById(R.id.ivTitleBtnRigh).performClick();
		waitUntil(() -> "保存失败，请检查手机网络状态！".equals(ShadowToast.getTextOfLatestToast()));
		// A failed save keeps the screen open and leaves the user logged in with the same name.
		assertFalse(profile.isFinishing());
		assertTrue(AppConfig.isLoggedIn());
		assertEquals("ballfan", AppConfig.currentUser.getName());
	}

	// the user panel's name opens the profile of the user the start found
	private UserDetailActivity openProfile() {
		// The main screen's username entry starts the profile only when a user is logged in; the
		// assertion below fails otherwise.
		WatchBallActivity main = Robolectric.buildActivity(WatchBallActivity.class).setup().get();
		main.findViewById(R.id.username).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
	}

	private static void submit(Activity screen, int button, String name, String password) {
		submit(screen, button, name, password, password);
	}

	// fills name and password (and the repeat, where the screen has one) and taps the button
	private static void submit(Activity screen, int button, String name, String password, String repeat) {
		((EditText) screen.findViewById(R.id.username)).setText(name);
		((EditText) screen.findViewById(R.id.password)).setText(password);
		EditText again = (EditText) screen.findViewById(R.id.password_repeat);
		// The login screen has no repeat field, so findViewById returns null there and only the
		// register screen gets the repeat text.
		if (again != null) {
			again.setText(repeat);
		}
		screen.findViewById(button).performClick();
	}

	// a refusal is a toast of its own, shown at once
	private static void refused(String toast, Activity screen, int button, String name, String password, String repeat) {
		// No waiting happens between the count and the check, so the refusal must be raised
		// synchronously, before any network request.
		int shown = ShadowToast.shownToastCount();
		submit(screen, button, name, password, repeat);
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

}
