/*
 * Wraps one push as a Runnable so PushHandler.dispatch runs on the common pool, always with
 * isNotification true, delay 0 and the stored filter flag.
 */
package jp.quatenex.line.barato.service.push;

import android.content.Context;

final class PushDispatchTask implements Runnable {
	final PushHandler owner;
	final Context context;
	final SaveTaskListener message;
	final boolean filterEnabled;

	PushDispatchTask(PushHandler owner, Context context, 
			SaveTaskListener message,
			boolean filterEnabled) {
		this.owner = owner;
		this.context = context;
		this.message = message;
		this.filterEnabled = filterEnabled;
	}

	@Override
	public final void run() {
		owner.dispatch(context, message, true, 0, filterEnabled);
	}
}
