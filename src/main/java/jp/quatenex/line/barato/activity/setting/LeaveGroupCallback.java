/*
 * Result callback for the request started by LeaveGroupConfirmListener. On both paths it hides the
 * progress shown at the start. On success it closes the group home activity; on error it shows an
 * error dialog built from the exception. Both paths are skipped once the activity is finishing.
 */
package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

final class LeaveGroupCallback extends WeakHandlerCallback {

	final LeaveGroupConfirmListener parent;

	LeaveGroupCallback(LeaveGroupConfirmListener parent, Handler handler) {
		super(handler);
		this.parent = parent;
	}

	@Override
	public final void onSuccess(ReceiveOperation result) {
		if (!this.parent.activity.isFinishing()) {
			this.parent.activity.helper.hideProgress();
			this.parent.activity.finish();
		}
	}

	@Override
	public final void onError(Throwable e) {
		if (!this.parent.activity.isFinishing()) {
			this.parent.activity.helper.hideProgress();
			ErrorDialogs.showErrorDialog(this.parent.activity.context, e, null);
		}
	}
}
