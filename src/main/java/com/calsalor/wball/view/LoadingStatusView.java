/*
 * Covers a screen with either a progress bar and message or a fixed no-data or network message,
 * and removes itself with hide.
 */
package com.calsalor.wball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsalor.wball.R;

/**
 * Covers a screen while it loads. setStatus(0) shows no_data, setStatus(1) net_down, and hide()
 * takes it away.
 */
public class LoadingStatusView extends FrameLayout {
	private ProgressBar progressBar;
	private TextView infoText;

	public LoadingStatusView(Context context) {
		super(context);
		initView(context);
	}

	public LoadingStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The layout is inflated into this view, so the lookups below find its progress bar and
		// text.
		LayoutInflater.from(context).inflate(R.layout.loading_status_view, this, true);
		progressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		infoText = (TextView) findViewById(R.id.loading_info);
	}

	public void hide() {
		setVisibility(GONE);
	}

	/**
	 * Any status other than 0, not just 1, shows net_down; the progress bar is hidden in both
	 * cases.
	 */
	public void setStatus(int status) {
		setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		infoText.setText(status == 0 ? R.string.no_data : R.string.net_down);
	}

	// Shown with the progress bar, while something runs.
	public void showMessage(String text) {
		setVisibility(VISIBLE);
		progressBar.setVisibility(VISIBLE);
		infoText.setText(text);
	}
}
