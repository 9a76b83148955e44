/*
 * Dialog button handler that releases a MediaUploadTask waiting on its shared lock array, setting
 * the flag at index 0 to false before waking all waiters on that lock.
 */
package jp.quatenex.myhome.android.activity.write;

import android.content.DialogInterface;

final class UploadErrorClickListener implements DialogInterface.OnClickListener {

	final WriteBaseActivity activity;

	MediaUploadTask waiter;

	UploadErrorClickListener(WriteBaseActivity activity, MediaUploadTask waiter) {
		this.activity = activity;
		this.waiter = waiter;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 대기 중인 작업을 깨워 진행하지 않도록 알림
		synchronized (waiter.lock) {
			waiter.lock[0] = false;
			waiter.lock.notifyAll();
		}
		waiter = null;
	}
}
