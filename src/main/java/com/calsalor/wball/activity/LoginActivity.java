/*
 * Implements a login form. It validates the username and password locally, then hands the login
 * off to LoginTask on a background thread. The task is given this activity, and replies go through
 * LoginHandler with MSG_LOGIN_REPLY. There is also a button that opens the registration screen. On
 * every resume the screen closes itself if AppConfig already reports a logged-in user.
 */
package com.calsalor.wball.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements View.OnClickListener {

	/**
	 * The only message code declared in this activity.
	 */
	static final int MSG_LOGIN_REPLY = 0;
	
	Context context;
	EditText usernameEdit;
	EditText passwordEdit;
	
	public Handler handler = new LoginHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);
		
		context = getBaseContext();
		
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);
		
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		
		findViewById(R.id.sinawb).setOnClickListener(this);
		findViewById(R.id.txwb).setOnClickListener(this);
		findViewById(R.id.qq).setOnClickListener(this);
		
		findViewById(R.id.ivTitleBtnLeft).setOnClickListener(this);
		findViewById(R.id.ivTitleTxtLeft).setOnClickListener(this);
		
		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.login);
		((ImageButton) findViewById(R.id.ivTitleBtnLeft)).setImageResource(R.drawable.back);
		findViewById(R.id.ivTitleTxtLeft).setVisibility(View.VISIBLE);
		findViewById(R.id.ivTitleBtnRigh).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The username must be 6 to 30 characters long, inclusive, and the password must be at least
	 * 6. Only the first failing check shows a toast. Example: username "abc" has length 3, so the
	 * first toast appears, false is returned, and the password is never checked.
	 */
	private boolean validateInput() {
		boolean isValid = false;
		
		String password = passwordEdit.getText().toString();
		String username = usernameEdit.getText().toString();
		
		if(username == null || username.length() < 6 || username.length() > 30) {
			Toast.makeText(context, "用户名不存在", Toast.LENGTH_SHORT).show();
		}
		else if(password == null || password.length() < 6) {
			Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
		}
		else {
			isValid = true;
		}
		
		return isValid;
	}
	
	private void login() {
		// The thread starts only after validation passes, so invalid input never reaches
		// LoginTask.
		if(validateInput()) {
			Thread thread = new Thread(new LoginTask(this));
			thread.start();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The login state is checked on every resume, so returning to this screen after a login
		// elsewhere, such as registration, closes it. finish() runs before super.onResume, but the
		// resume still completes.
		if(AppConfig.isLoggedIn()) {
			finish();
		}
		
		super.onResume();
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.ivTitleBtnLeft:
		case R.id.ivTitleTxtLeft:
			finish();
			break;
		case R.id.login:
			login();
			break;
		case R.id.register:
			Intent intent = new Intent(this, RegisterActivity.class);
			// NEW_TASK together with CLEAR_TOP reuses an existing registration screen in the task
			// rather than stacking another one on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}
}
