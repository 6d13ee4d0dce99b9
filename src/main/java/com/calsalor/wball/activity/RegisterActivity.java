/*
 * Registration screen: it collects a name, a password and a repeated password, checks them
 * locally, and starts RegisterTask on a background thread only if they pass. Two toggle buttons
 * switch the name field's hint between mail and user name and mark which one is selected. They
 * store no other state, so validation is the same in both modes. The back image and the back text
 * in the title bar both close the screen.
 */
package com.calsalor.wball.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalor.wball.R;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends Activity implements View.OnClickListener {

	static final int MSG_REGISTER_REPLY = 0;

	Context context;
	EditText usernameInput;
	EditText passwordInput;
	private EditText passwordRepeatInput;

	public Handler handler = new RegisterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		context = getBaseContext();

		usernameInput = (EditText) this.findViewById(R.id.username);
		passwordInput = (EditText) this.findViewById(R.id.password);
		passwordRepeatInput = (EditText) this.findViewById(R.id.password_repeat);

		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.register_mail).setOnClickListener(this);
		// Mail mode starts selected; the hint changes only through later toggle clicks.
		findViewById(R.id.register_mail).setSelected(true);
		findViewById(R.id.register_username).setSelected(false);
		findViewById(R.id.register_username).setOnClickListener(this);

		findViewById(R.id.ivTitleBtnLeft).setOnClickListener(this);
		findViewById(R.id.ivTitleTxtLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.ivTitleName)).setText(R.string.register);
		((ImageButton) findViewById(R.id.ivTitleBtnLeft))
		.setImageResource(R.drawable.back);

		findViewById(R.id.ivTitleTxtLeft).setVisibility(View.VISIBLE);
		findViewById(R.id.ivTitleBtnRigh).setVisibility(View.INVISIBLE);
		
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: name length 6 to 30
	 * inclusive, then both passwords equal, then password at least 6 characters. For example, a
	 * 5-character name reports the name error even if the passwords also differ. Matching
	 * passwords "12345" pass the equality check but fail the length check.
	 */
	private boolean validateInput() {
		boolean result = false;
		
		String password = passwordInput.getText().toString();
		String password_repeat = passwordRepeatInput.getText().toString();
		
		String username = usernameInput.getText().toString();

		if(username == null || username.length() <6 || username.length() > 30){
			Toast.makeText(context, "名称不符合规范", Toast.LENGTH_SHORT).show();
			return result;
		}
		
		if (password == null || password_repeat == null
				|| !password.equals(password_repeat)) {
			Toast.makeText(context,
					R.string.hint_password_repeat, Toast.LENGTH_SHORT).show();
			return result;
		}
		
		if(password.length()< 6){
			Toast.makeText(context,
					"密码不符合规范", Toast.LENGTH_SHORT).show();
			return result;
		}
		
		result = true;

		return result;
	}

	private void submitRegister() {
		// Nothing is sent when validation fails; the toast from validateInput is the only
		// feedback.
		if (validateInput()) {
			Thread t = new Thread(new RegisterTask(this));
			t.start();
		}
	}

	@Override
	protected void onDestroy() {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			submitRegister();
			break;
		case R.id.register_mail:
			// Only the selection state and the hint change; the entered text and the validation
			// rules stay the same.
			findViewById(R.id.register_mail).setSelected(true);
			findViewById(R.id.register_username).setSelected(false);
			usernameInput.setHint(R.string.hint_register_mail);
			break;
		case R.id.register_username:
			findViewById(R.id.register_username).setSelected(true);
			findViewById(R.id.register_mail).setSelected(false);
			usernameInput.setHint(R.string.hint_register_name);
			break;
		// Both title-bar back controls share one case and just finish the activity.
		case R.id.ivTitleBtnLeft:
		case R.id.ivTitleTxtLeft:
			this.finish();
			break;
		default:
			break;
		}
	}

}
