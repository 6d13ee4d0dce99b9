// Stand-in for the Umeng feedback SDK: logs the calls and remembers that a conversation was started.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private static final String TAG = "FeedbackAgent";
	private static boolean started;

	public FeedbackAgent(Context context) {
	}

	public void sync() {
		Log.d(TAG, "sync");
	}

	public void startFeedbackActivity() {
		Log.d(TAG, "startFeedbackActivity");
		started = true;
	}

	public static boolean isStarted() {
		return started;
	}
}
