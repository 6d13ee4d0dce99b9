/*
 * Runs an in-app browser for the URL passed in the "url" intent extra. Navigation history is kept
 * in two lists of its own. Every link the page follows is added to backStack through
 * BrowserWebViewClient, while the bottom back and forward buttons move entries between backStack
 * and forwardStack. updateNavButtons recomputes each button's state after every change. In
 * landscape the title and control bars slide away and reappear when the user drags the page, and
 * load errors show a generated HTML page with a retry link.
 */
package com.calsalor.wball.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsalor.wball.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BrowserActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	private WebView webView;
	private TextView titleView;

	private String url;
	private String title;
	private Context context;
	private String pageContent;

	private ImageView backButton;
	private ImageView forwardButton;

	View titleBar;
	View controlBar;
	
	private String logTag = "JZADBrowserActivity";

	/**
	 * The last entry of backStack is the current page, and the last entry of forwardStack is the
	 * next page to go forward to. Both lists are used as stacks through their end index.
	 */
	private ArrayList<String> backStack = new ArrayList<String>();
	private ArrayList<String> forwardStack = new ArrayList<String>();
	/**
	 * Set before programmatic navigation, which the history lists record themselves. Such a load
	 * never reaches shouldOverrideUrlLoading, so the flag is cleared when its page starts, and
	 * the next link is recorded again.
	 */
	private boolean ignoreHistory = false;

	ProgressBar progressBar;
	
	private boolean landscape = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getBaseContext();

		Intent i = getIntent();
		url = i.getStringExtra("url");
		title = i.getStringExtra("title");
		
		// The layout must be set before bindViews looks up its views, and bindViews must run
		// before initWebView, which uses webView and the navigation buttons.
		setContentView(R.layout.browser_layout);
		bindViews();
		initWebView();
		updateNavButtons();
	}

	final static int MSG_INIT_WEB_VIEW = 1;	
	final static int MSG_HIDE_BARS = 2;

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// The orientation is read from the current resources. Any value other than landscape or
		// portrait leaves both the bars and the landscape flag unchanged.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			landscape = true;
			setBarsHidden(true);
		}
		else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			landscape = false;
			setBarsHidden(false);
		}
	}

	// true slides the title and control bars out of view, false shows them again
	final void setBarsHidden(boolean hide)
	{
		if(hide)
		{
			// getHeight returns 0 before layout, and in that case the animations move nothing.
			int toY = titleBar.getHeight(); //This is the y-offset of the navButtons AND the titleBar
			Animation a = new TranslateAnimation(0, 0, 0, -1 * toY);
			a.setDuration(1000); //One second
			// With fill-after off, the bar returns to its laid-out position when the animation
			// ends; the attached listener receives the animation's events.
			a.setFillAfter(false);
			a.setAnimationListener(new TitleAnimationListener(this));
			titleBar.startAnimation(a);
			int toHeight = titleBar.getHeight(); //This is the y-offset of the navButtons AND the titleBar
			// The control bar moves down by the title bar's height, not by its own height.
			a = new TranslateAnimation(0, 0, 0, toHeight);
			a.setDuration(1000); //One second
			a.setFillAfter(false);
			a.setAnimationListener(new ControlAnimationListener(this));
			controlBar.startAnimation(a);
			progressBar.setVisibility(View.GONE);
		}
		else
		{
			//just make em visible again
			titleBar.setVisibility(View.VISIBLE);
			controlBar.setVisibility(View.VISIBLE);
			// Showing the bars also restores the progress bar, which the hide branch removes.
			progressBar.setVisibility(View.VISIBLE);
		}		
	}

	private void bindViews() {
		webView = (WebView) findViewById(R.id.webshow);
		webView.setOnTouchListener(this);
		titleView = (TextView) findViewById(R.id.ivTitleName);
		
		((ImageButton) findViewById(R.id.ivTitleBtnLeft))
		.setImageResource(R.drawable.back);
		
		findViewById(R.id.ivTitleBtnLeft).setOnClickListener(this);
		findViewById(R.id.ivTitleTxtLeft).setOnClickListener(this);
		
		findViewById(R.id.ivTitleTxtLeft).setVisibility(View.VISIBLE);
		findViewById(R.id.ivTitleBtnRigh).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.ivTitleTxtLeft)).setText(R.string.app_name);
		titleView.setText("");

		titleBar = findViewById(R.id.browser_title);
		controlBar = findViewById(R.id.control);

		backButton = (ImageView) findViewById(R.id.bottomReturnButton);
		forwardButton = (ImageView) findViewById(R.id.bottomForwardButton);
		findViewById(R.id.bottomRefreshButton).setOnClickListener(this);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		webView.setWebChromeClient(new BrowserChromeClient(this));
		
		webView.setWebViewClient(new BrowserWebViewClient());
	}

	
	private void updateNavButtons() {
		// Back needs at least two entries, the current page plus one before it; forward needs only
		// one entry.
		if (backStack.size() > 1) {
			backButton.setClickable(true);
			backButton.setImageResource(R.drawable.back_browser_active);
		} else {
			backButton.setClickable(false);
			backButton.setImageResource(R.drawable.back_browser);
		}
		if (forwardStack.size() > 0) {
			forwardButton.setClickable(true);
			forwardButton.setImageResource(R.drawable.forward_browser_active);
		} else {
			forwardButton.setClickable(false);
			forwardButton.setImageResource(R.drawable.forward_browser);
		}
	}

	final void initWebView() {
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);

		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		webView.requestFocus();

		webView.loadDataWithBaseURL(null, pageContent, "text/html",
				"utf-8", null);
		webView.loadUrl(url);
		// The start URL becomes the bottom entry of backStack, and back navigation never removes
		// it because going back requires more than one entry.
		backStack.add(url);
		updateNavButtons();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottomReturnButton:
			// Trace: with backStack [A, B] and forwardStack [], back loads A and leaves backStack
			// [A] and forwardStack [B]. Forward then loads B and restores [A, B] and [].
			if (backStack.size() > 1) {
				ignoreHistory = true;
				String backUrl = backStack.get(backStack.size() - 2);
				webView.loadUrl(backUrl);
				String currentUrl = backStack.get(backStack.size() - 1);
				forwardStack.add(currentUrl);
				backStack.remove(backStack.size() - 1);
			}
			break;
		case R.id.bottomForwardButton:
			if (forwardStack.size() > 0) {
				ignoreHistory = true;
				String forwardUrl = forwardStack.get(forwardStack.size() - 1);
				webView.loadUrl(forwardUrl);
				forwardStack.remove(forwardStack.size() - 1);
				backStack.add(forwardUrl);
			}
			break;
		case R.id.bottomRefreshButton:
			ignoreHistory = true;
			webView.reload();
			break;
		case R.id.ivTitleBtnLeft:
		case R.id.ivTitleTxtLeft:
			finish();
			break;
		}
		// This runs after every click, including refresh and close, so the buttons always match
		// the two lists.
		updateNavButtons();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Held-down back repeats leave result true, so they are consumed with no action.
		boolean result = true;
		// The back key closes the browser instead of stepping through web history, and only on the
		// first press. Every other key gets the default handling.
		if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = super.onKeyDown(keyCode, event);
		} else if (keyCode != KeyEvent.KEYCODE_BACK) {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
	class BrowserWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The client loads the URL itself and returns true, so every followed link passes
			// through here. A newly followed link clears forwardStack, as a usual browser history
			// does.
			view.loadUrl(url);

			if (ignoreHistory) {
				ignoreHistory = false;
			} else {
				backStack.add(url);

				forwardStack.clear();
			}

			updateNavButtons();
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			ignoreHistory = false;
			super.onPageStarted(view, url, favicon);
		}
		
		
		@SuppressLint("NewApi")
		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			
			// On an SSL certificate error the load is cancelled and the page is not shown.
			handler.cancel();
		}
		
		@Override
		public void onReceivedError(WebView view, int code,
				String description, String failingUrl) {
			
			// The failure description and URL are HTML-escaped before insertion, and
			// String.valueOf turns a null into the text "null". The retry link points at the
			// failing URL, so tapping it goes through shouldOverrideUrlLoading and is recorded as
			// a new history entry.
			String errorStr = new String(
					"<?xml version='1.0' encoding='utf-8'?><!DOCTYPE html PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN' 'http://www.w3.org/TR/html4/loose.dtd'><html xmlns='http://www.w3.org/1999/xhtml'>"
							+ "<head>    <meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>"
							+ "    <meta id='viewport' name='viewport'          content='width=device-width; initial-scale=1.0; maximum-scale=1;user-scalable=no;'/>"
							+ "    <meta http-equiv='Content-Language' content='zh-CN'>"
							+ "    <meta name='robots' content='index, follow'>    <title>找不到网页</title>    "
							+ "<style type'text/css'>    </style></head><body>"
							+ "<table class='msg'>    <tbody>    <tr>"
							+ "        <br /><br /><br /><span style='padding-left:10px;width:100%;display: inline-block;font-size:22px;'>"
							+ TextUtils.htmlEncode(String.valueOf(description))
							+ "</span> "
							+ "<br /><br />        <a href='"
							+ TextUtils.htmlEncode(String.valueOf(failingUrl))
							+ "'  title='点此重试' style='padding-left:20px;font-size:22;'>点此重试</a>" + "<br /><br /><br />"
									+ "\t\t<span style='font-size:18;padding-left:10px;display: block;'>"
									+ "\t\t此网页可能暂时出现故障，或者网络出现问题。<br/><br />"
									+ "\t\t\t以下是几点处理建议：<br/><br/>"
									+ "\t\t\t\t1.检查手机网络连接，确保具有信号和数据网络连接。<br/>"
									+ "\t\t2.稍后点击以上重试按钮载入该网页。<br/>        </span>" + "    </tr>    </tbody></table></body></html>" );

			// 加载错误页面
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			// The error page replaces the current content and leaves backStack unchanged.
			webView.loadData(errorStr, "text/html; charset=UTF-8", null);
			
		}
		
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy, while the activity still exists.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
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
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			// Drags in portrait change nothing. Returning false lets the WebView still receive the
			// touch and scroll.
			if(landscape)
			{
				setBarsHidden(false);
				// Each move event queues another delayed MSG_HIDE_BARS, so several of these
				// messages may be pending at once.
				handler.sendEmptyMessageDelayed(MSG_HIDE_BARS, 3000);
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Field initializers run before onCreate, so handler exists before any touch event can use it.
	 */
	public Handler handler = new BrowserHandler(this);
}
