/*
 * Moves the call to the paid-call screen for the same target. It sets status 12, and if the
 * current activity is a FreeCallActivity it marks it with the pass lock manager and finishes it.
 * It then starts the paid-call intent if one was built. With no activity, only the status changes.
 */
package unnamed;

import android.content.Intent;

import jp.quatenex.line.barato.freecall.FreeCallActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

final class PaidCallStarter implements Runnable {
	final FreeCallController owner;
	final String callTarget;

	PaidCallStarter(FreeCallController controller, String target) {
		owner = controller;
		callTarget = target;
	}

	@Override
	public final void run() {
		VoipInfo.setStatus(12);
		if (owner.activity != null) {
			if (owner.activity instanceof FreeCallActivity) {
				jp.quatenex.line.barato.common.passlock.PassLockManager.getInstance().markFinishing(owner.activity);
				owner.activity.finish();
			}
			Intent intent = PaidCallActivity.createCallIntent(owner.activity, "", callTarget,
					VoipInfo.getTargetDisplayName(), "");
			if (intent != null) {
				CallManager.getInstance().prepare();
				owner.activity.startActivity(intent);
			}
		}
	}
}
