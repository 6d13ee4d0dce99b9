/*
 * Handler callback for the round detail screen; no message code has any effect, and returning
 * false lets the Handler's own handleMessage run afterwards.
 */
package com.calsalor.wball.activity;

import android.os.Handler;
import android.os.Message;

class RoundDetailCallback implements Handler.Callback {
	final RoundDetailActivity outerActivity;

	RoundDetailCallback(RoundDetailActivity roundDetailActivity) {
		outerActivity = roundDetailActivity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			break;
		}
		return false;
	}
}
