/*
 * Shows the declare layout in a popup at a caller-given gravity and offset, and closes it when its
 * accept button is tapped. dismiss() closes it from outside, and does nothing if the popup was
 * never shown or is already hidden.
 */
package com.calsalor.wball.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calsalor.wball.R;

public class DeclarePopup implements View.OnClickListener{
	private Context context;
	private PopupWindow popupWindow;

	public DeclarePopup(Context context){
		this.context=context;
	}
	public void dismiss(){
		if (popupWindow!=null&&popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void show(View parent, int gravity, int x, int y) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.declare,null);
		view.findViewById(R.id.accept).setOnClickListener(this);
		popupWindow = new PopupWindow(view);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The width is 400 raw pixels, so its physical size varies with screen density.
		popupWindow.setWidth(400);
		// Focusable so the popup receives key events, including back.
		popupWindow.setFocusable(true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOnDismissListener(new DeclareDismissListener(this));
		popupWindow.showAtLocation(parent, gravity, x,y);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.accept:
			// Accept is the only handled button; it closes the popup.
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}
}
