/*
 * Shows battle-field content in a WebView with a loading view. onCreate starts BattleFieldLoadTask
 * on a new thread, and refreshBattleField starts BattleFieldFetchTask the same way; both tasks are
 * given this activity. Each resume sets the title through the static setters of
 * RoundDetailActivity and reports the visit to Umeng.
 */
package com.calsalor.wball.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.calsalor.wball.R;
import com.calsalor.wball.model.Info;
import com.calsalor.wball.view.LoadingStatusView;
import com.umeng.analytics.MobclickAgent;

public class BattleFieldActivity extends Activity {

	WebView webView;

	String content;

	Context context;

	Info battleField;

	/**
	 * The loading status view
	 */
	LoadingStatusView loadingView;

	/**
	 * Message codes for the handler. MSG_REFRESH is defined relative to MSG_LOAD, so the two are 0
	 * and 1 and stay distinct.
	 */
	static final int MSG_LOAD = 0;
	static final int MSG_REFRESH = MSG_LOAD + 1;

	public Handler handler = new BattleFieldActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battle_field);
		context = getBaseContext();

		webView = (WebView) findViewById(R.id.battle_content);
		loadingView = (LoadingStatusView) findViewById(R.id.loading);

		loadBattleField();
	}

	private void loadBattleField() {
		new Thread(new BattleFieldLoadTask(this)).start();
	}

	/**
	 * Fire off a thread to update the current battle field
	 */
	final void refreshBattleField() {
		new Thread(new BattleFieldFetchTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// This runs on every resume, so the shared title is reset whenever this screen comes back
		// to the front.
		RoundDetailActivity.setTitleText(context.getString(R.string.title_battle_field));
		RoundDetailActivity.setRightButton(
				0, null, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
