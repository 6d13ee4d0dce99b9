/*
 * Builds a comment-entry popup from the add_hotline layout and submits the typed text on a
 * background thread. show() inflates the view, wires close, submit and a CommentTextWatcher, then
 * opens the keyboard. The package-private fields are shared with the helper classes: the watcher
 * toggles submitButton, and CommentSubmitTask reads context and commentInput and writes response.
 * After the submit task finishes, it either calls submitListener or posts MSG_SUBMIT_FAILED to
 * handler, which shows a toast. Submitting requires a logged-in user and non-empty text.
 */
package com.calsalor.wball.view;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.activity.LoginActivity;
import com.calsalor.wball.model.UserInfo;

public class CommentPopup implements View.OnClickListener{
	Context context;
	private PopupWindow popupWindow;
	/**
	 * This is the only what value in use. CommentSubmitTask sends it when the reply code is not
	 * "100", and CommentHandler matches it.
	 */
	static final int MSG_SUBMIT_FAILED = 0;
	EditText commentInput;
	ImageView submitButton;
	/**
	 * Invoked from CommentSubmitTask's worker thread, not the UI thread, when the reply code is
	 * "100".
	 */
	SubmitCallback submitListener;
	/**
	 * Reply from the latest submission. The worker thread writes it before posting to handler, and
	 * the handler reads it for the toast text.
	 */
	UserInfo response;

	public CommentPopup(Context context){
		this.context=context;
	}
	public void dismiss(){
		if (popupWindow!=null&&popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void show(View parent, int gravity, int x, int y) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.add_hotline,null);
		commentInput = (EditText) view.findViewById(R.id.comment);
		bindInputWatcher();
		view.findViewById(R.id.close).setOnClickListener(this);
		submitButton = (ImageView) view.findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		popupWindow = new PopupWindow(view);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOnDismissListener(new CommentDismissListener(this));
		popupWindow.showAtLocation(parent, gravity, x,y);
		// Focus goes to the input first, so the keyboard toggled below is aimed at it.
		// toggleSoftInput shows the keyboard if hidden and hides it if shown.
		commentInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	private void bindInputWatcher(){
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
	}
	
	
	private void submitComment() {
		// With no user, or an empty user id, the user is sent to LoginActivity instead of
		// submitting. NEW_TASK is added because context need not be an Activity.
		if (AppConfig.currentUser==null||AppConfig.isEmpty(AppConfig.currentUser.getUserId())) {
			Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
			Intent loginIntent = new Intent(context, LoginActivity.class);
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(loginIntent);
			return;
		}

		if(AppConfig.isEmpty(commentInput.getText().toString())){
			Toast.makeText(context, "请先输入评论。", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The network call runs off the UI thread. Its outcome returns through submitListener or
		// handler.
		new Thread(new CommentSubmitTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			popupWindow.dismiss();
			break;
		case R.id.submit:
			submitComment();
			break;
		default:
			break;
		}
	}
	
	public void setSubmitListener(SubmitCallback listener){
		this.submitListener = listener;
	}
	
	public interface SubmitCallback{
		void onSuccess();
	}

	/**
	 * Created as a field initializer, so it binds to the Looper of the thread that constructs the
	 * popup, and that is where the failure toast runs.
	 */
	public Handler handler = new CommentHandler(this);
	
}
