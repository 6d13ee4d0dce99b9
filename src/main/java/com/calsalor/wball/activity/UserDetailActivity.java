/*
 * Binds the profile views, fills them from AppConfig.currentUser, then starts a background refresh
 * of the user data. The save button starts UserSaveTask, and a picked photo is stored with
 * FileStorage and then sent by AvatarUploadTask, both on new threads. Those tasks,
 * UserDetailSaveHandler and ProfileImageLoadListener are each built with this activity, and they
 * use the same package, so they can reach its package-private fields such as avatarUrl and
 * loadingView. Logout clears the stored user and AppConfig.currentUser before closing the screen.
 */
package com.calsalor.wball.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalor.wball.AppConfig;
import com.calsalor.wball.R;
import com.calsalor.wball.storage.SessionPrefs;
import com.calsalor.wball.model.UserInfo;
import com.calsalor.wball.util.FileStorage;
import com.calsalor.wball.util.PicChooser;
import com.calsalor.wball.view.LoadingStatusView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows and edits the current user's profile from AppConfig.currentUser, with avatar upload, save and
 * logout.
 */
public class UserDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * Distinct codes 0 to 3, named for the saved, refreshed, uploaded and failed-upload outcomes,
	 * so a switch on a message's code can tell them apart.
	 */
	static final int MSG_SAVED = 0;
	static final int MSG_REFRESHED = 1;
	static final int MSG_UPLOADED = 2;
	static final int MSG_UPLOAD_FAILED = 3;

	/**
	 * Set from getBaseContext rather than the activity itself, and used for strings, SessionPrefs
	 * and FileStorage.
	 */
	Context context;
	LoadingStatusView loadingView;
	private PicChooser photoPicker;
	
	EditText addressEdit;
	EditText birthdayEdit;
	EditText companyEdit;
	EditText emailEdit;
	EditText messageEdit;
	EditText nickNameEdit;
	EditText professionEdit;
	EditText sexEdit;
	EditText schoolEdit;
	TextView nameText;
	ImageView avatarView;
	
	/**
	 * Holds the value FileStorage.saveBitmap returned for the last picked photo; it stays empty
	 * until a photo is chosen.
	 */
	String avatarUrl = "";

	public Handler handler = new UserDetailSaveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_detail);

		context = getBaseContext();
		loadingView = (LoadingStatusView) findViewById(R.id.loading);
		// Hidden at start; onActivityResult shows it with the uploading message once a photo is
		// picked.
		loadingView.hide();
		
		// The picker needs this activity: showChooser opens it, and handleResult in
		// onActivityResult turns the result into a Bitmap.
		this.photoPicker = new PicChooser(this);
		
		addressEdit = (EditText) findViewById(R.id.address);
		birthdayEdit = (EditText) findViewById(R.id.birthday);
		companyEdit = (EditText) findViewById(R.id.company);
		emailEdit = (EditText) findViewById(R.id.email);
		messageEdit = (EditText) findViewById(R.id.message);
		nameText = (TextView) findViewById(R.id.name);
		nickNameEdit = (EditText) findViewById(R.id.nickName);
		professionEdit = (EditText) findViewById(R.id.profession);
		sexEdit = (EditText) findViewById(R.id.sex);
		schoolEdit = (EditText) findViewById(R.id.school);
		
		avatarView = (ImageView) findViewById(R.id.pic);
		
		findViewById(R.id.logout).setOnClickListener(this);
		findViewById(R.id.pic).setOnClickListener(this);
		findViewById(R.id.pic_edit).setOnClickListener(this);
		
		// Must run after every view above is bound, because it writes into each one; it also reads
		// AppConfig.currentUser directly, so that must not be null here.
		loadProfile();

		// ************************************ 标题栏 ***********************************
		TextView tvTitle = (TextView) findViewById(R.id.ivTitleName);
		tvTitle.setText(R.string.usercenter);

		ImageButton ibLeft = (ImageButton) findViewById(R.id.ivTitleBtnLeft);
		ibLeft.setImageResource(R.drawable.back);
		View tvLeft = findViewById(R.id.ivTitleTxtLeft);
		tvLeft.setVisibility(View.VISIBLE);
		ImageButton ibRight = (ImageButton) findViewById(R.id.ivTitleBtnRigh);
		ibRight.setImageResource(R.drawable.btn_save_selector);

		findViewById(R.id.ivTitleBtnLeft).setOnClickListener(this);
		findViewById(R.id.ivTitleTxtLeft).setOnClickListener(this);
		findViewById(R.id.ivTitleBtnRigh).setOnClickListener(this);
		// ************************************ 标题栏 end ***********************************

		refreshProfile();
	}

	/**
	 * Copies one user field into each view, name into the read-only text and the rest into edits.
	 */
	final void loadProfile() {
		nameText.setText(AppConfig.currentUser.getName());
		addressEdit.setText(AppConfig.currentUser.getAddress());
		birthdayEdit.setText(AppConfig.currentUser.getBirthday());
		companyEdit.setText(AppConfig.currentUser.getCompany());
		emailEdit.setText(AppConfig.currentUser.getEmail());
		messageEdit.setText(AppConfig.currentUser.getMessage());
		nickNameEdit.setText(AppConfig.currentUser.getNickName());
		professionEdit.setText(AppConfig.currentUser.getProfession());
		sexEdit.setText(AppConfig.currentUser.getSex());
		schoolEdit.setText(AppConfig.currentUser.getSchool());
		
        // The avatar is only requested when getPic is not empty by AppConfig.isEmpty; otherwise
        // the image view keeps whatever the layout gave it.
        if (!(AppConfig.isEmpty(AppConfig.currentUser.getPic()))) {
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/sports/upload/" + AppConfig.currentUser.getPic(), this.avatarView, new ProfileImageLoadListener(this));
        }
	}

	private boolean isValid() {
		return true;
	}

	/**
	 * Each call starts a new thread with its own UserRefreshTask.
	 */
	private void refreshProfile() {
		new Thread(new UserRefreshTask(this)).start();
	}
	
	/**
	 * Runs once per tap on the title bar's right button.
	 */
	private void saveProfile() {
		new Thread(new UserSaveTask(this)).start();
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
		// The back icon and the back text share one action, closing the screen.
		case R.id.ivTitleBtnLeft:
		case R.id.ivTitleTxtLeft:
			this.finish();
			break;
		case R.id.logout:
			// After logout, the stored user is the empty string and AppConfig.currentUser is null.
			// Any code that reads currentUser afterwards must allow for null.
			AppConfig.currentUser = new UserInfo();
			
            SessionPrefs.getInstance(this.context).saveUser("");
            AppConfig.currentUser = null;
            
            this.finish();
			break;
		case R.id.ivTitleBtnRigh:
			saveProfile();
			break;
        case R.id.pic:
        // The avatar and its edit icon both open the same picture chooser.
        case R.id.pic_edit:
            this.photoPicker.showChooser();
			break;
		default:
			break;
		}
	}
	
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Bitmap photoTemp = null;
        // A null Bitmap means no photo came back, and then nothing is saved, shown or uploaded.
        if ((photoTemp = this.photoPicker.handleResult(requestCode, resultCode, data)) != null) {
            FileStorage fs = FileStorage.getInstance(this.context);
            this.avatarUrl = fs.saveBitmap("uploadFilep", photoTemp);
            // The uploading message stays on screen while AvatarUploadTask runs on a background
            // thread.
            this.loadingView.showMessage(this.context.getString(R.string.uploading));
            new Thread(new AvatarUploadTask(this)).start();
        }
    }
}
