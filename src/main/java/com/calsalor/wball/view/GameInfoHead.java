/*
 * Fills a game-row layout once from AppConfig.currentEvent, then changes only the score and time
 * when told to.
 */
package com.calsalor.wball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.model.Event;

/**
 * The teams of AppConfig.currentEvent above the live screens, in a game row's layout. The screens
 * update its score and time.
 */
public class GameInfoHead extends LinearLayout {
	private TextView scoreText;
	private TextView teetimeText;

	public GameInfoHead(Context context) {
		super(context);
		initView(context);
	}

	public GameInfoHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as root and attach set to true puts the row's views inside this
		// layout, so the findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.round_list_item, this, true);
		scoreText = (TextView) findViewById(R.id.score);
		teetimeText = (TextView) findViewById(R.id.teetime);
		findViewById(R.id.livepic).setVisibility(GONE);

		// currentEvent must be set before the view is built; it is read once here, so later
		// changes reach the screen only through setScore and setTeetime.
		Event event = AppConfig.currentEvent;
		((TextView) findViewById(R.id.home)).setText(event.getHome());
		((TextView) findViewById(R.id.away)).setText(event.getAway());
		scoreText.setText(event.getScore());
		teetimeText.setText(event.getTeeTime());
	}

	public void setScore(String score) {
		scoreText.setText(score);
	}

	public void setTeetime(String teetime) {
		teetimeText.setText(teetime);
	}
}
