/*
 * Keeps HotlineCommentPopup's submit button clickable, showing the active image, only while the
 * input has more than five characters once newlines and double spaces are removed.
 */
package com.calsalor.wball.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.calsalor.wball.R;

class HotlineTextWatcher implements TextWatcher {
	final HotlineCommentPopup owner;

	HotlineTextWatcher(HotlineCommentPopup owner) {
	    this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is read from the field rather than from s. For example, "hi\n  there" becomes
		// "hithere", length 7, so the button is enabled.
		String content = owner.commentInput.getText().toString().replaceAll("\n", "").replaceAll("  ", "");
		if(content.length()>5){
			owner.submitButton.setClickable(true);
			owner.submitButton.setImageResource(R.drawable.comment_submit_active);
		}else{
			owner.submitButton.setClickable(false);
			owner.submitButton.setImageResource(R.drawable.comment_submit);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
