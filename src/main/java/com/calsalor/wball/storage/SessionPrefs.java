/*
 * Saves and restores the selected category and the signed-in user through one private
 * SharedPreferences file, moving values between it and AppConfig's static fields. Each getInstance
 * call builds a new wrapper, but all of them use the same file, and every save calls commit, so
 * the data is written when the call returns.
 */
package com.calsalor.wball.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.model.UserInfo;

/*
 * 保存选中的分类和登录的用户
 */
public class SessionPrefs {
	private SharedPreferences prefs;

	private SessionPrefs(Context context) {
		prefs = context.getSharedPreferences("wball", Context.MODE_PRIVATE);
	}

	public static SessionPrefs getInstance(Context context) {
		return new SessionPrefs(context);
	}

	public void loadCategory() {
		// A missing key gives an empty id and name rather than null.
		AppConfig.categoryId = prefs.getString("categoryId", "");
		AppConfig.categoryName = prefs.getString("categoryName", "");
	}

	public void saveCategory() {
		prefs.edit().putString("categoryId", AppConfig.categoryId)
				.putString("categoryName", AppConfig.categoryName).commit();
	}

	// keeps the current user with the encoded password; an empty password forgets the user
	public void saveUser(String password) {
		if (AppConfig.isEmpty(password)) {
			prefs.edit().remove("userId").remove("userName").remove("userPic").remove("password").commit();
			return;
		}
		// currentUser must be set whenever a non-empty password is passed.
		UserInfo u = AppConfig.currentUser;
		prefs.edit().putString("userId", u.getUserId()).putString("userName", u.getName())
				.putString("userPic", u.getPic()).putString("password", password).commit();
	}

	public UserInfo loadUser() {
		String id = prefs.getString("userId", "");
		// No stored id means no saved user, and the caller gets null.
		if (AppConfig.isEmpty(id)) return null;
		UserInfo u = new UserInfo();
		u.setUserId(id);
		u.setName(prefs.getString("userName", ""));
		u.setPic(prefs.getString("userPic", ""));
		u.setPassword(prefs.getString("password", ""));
		return u;
	}

	public void saveUserExtra() {
		// Only the picture is rewritten; id, name and password keep their stored values.
		prefs.edit().putString("userPic", AppConfig.currentUser.getPic()).commit();
	}
}
