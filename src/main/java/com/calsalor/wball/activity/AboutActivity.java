/*
 * Shows the about screen. It fills the shared title bar, prints the version text and sends clicks
 * from the back controls, the feedback entry and the declaration entry through one onClick switch.
 * onResume and onPause report each visit to the Umeng analytics agent in matching pairs.
 */
package com.calsalor.wball.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.calsalor.wball.view.DeclarePopup;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

public class AboutActivity extends Activity implements View.OnClickListener {
	private Context baseContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or the lookups return null.
		setContentView(R.layout.about);
		baseContext = getBaseContext();

		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.about);
		((TextView) findViewById(R.id.code)).setText(baseContext.getString(
				R.string.info_code, "1.0.0"));
		
		((ImageButton) findViewById(R.id.ivTitleBtnLeft))
		.setImageResource(R.drawable.back);
		
		findViewById(R.id.ivTitleTxtLeft).setVisibility(View.VISIBLE);
		
		findViewById(R.id.ivTitleTxtLeft).setOnClickListener(
				this);
		findViewById(R.id.ivTitleBtnLeft).setOnClickListener(
				this);
		findViewById(R.id.feedback).setOnClickListener(this);
		findViewById(R.id.declare).setOnClickListener(this);
		// The right title button is removed from the layout because this screen has no action for
		// it.
		findViewById(R.id.ivTitleBtnRigh)
			.setVisibility(View.GONE);
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow and the text beside it share one case, so either one closes the screen.
		case R.id.ivTitleBtnLeft:
		case R.id.ivTitleTxtLeft:
			this.finish();
			break;
		case R.id.feedback:
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
			break;
		case R.id.declare:
			// The popup is shown centred over the clicked view, with no x or y offset.
			DeclarePopup popup = new DeclarePopup(baseContext);
			popup.show(v, Gravity.CENTER, 0, 0);
		default:
			break;
		}

	}
}
