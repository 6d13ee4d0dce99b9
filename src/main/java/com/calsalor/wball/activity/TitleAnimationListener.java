/*
 * Acts only when an animation on BrowserActivity's title bar ends, and ignores start and repeat.
 */
package com.calsalor.wball.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The slide-out has no fill-after, so the bar is hidden once it ends.
 */
class TitleAnimationListener implements Animation.AnimationListener {

	final BrowserActivity activity;

	TitleAnimationListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Uses GONE, not INVISIBLE, so the title bar also stops taking layout space.
		activity.titleBar.setVisibility(View.GONE);
	}
}
