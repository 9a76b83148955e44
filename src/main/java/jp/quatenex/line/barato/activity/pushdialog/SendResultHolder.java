/*
 * Carries the handler that SendCallback posts send results to; UPDATE_COMPLETE is the message code
 * used for them.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.os.Handler;

public final class SendResultHolder {
	static final int UPDATE_COMPLETE = 0;

	Handler handler;



    SendResultHolder(Handler handler) {
		this.handler = handler;
	}


}
