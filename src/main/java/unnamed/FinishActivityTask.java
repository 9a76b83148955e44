/*
 * Runnable that finishes the controller's activity: it sets VoipInfo status 12, notifies
 * PassLockManager, calls finish, and then clears the controller's reference so later code sees no
 * activity.
 */
package unnamed;

import android.app.Activity;

import jp.quatenex.line.barato.common.passlock.PassLockManager;

final class FinishActivityTask implements Runnable {
    final VoipSessionController controller;

    FinishActivityTask(VoipSessionController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        VoipInfo.setStatus(12);
        if (controller.activity != null && (controller.activity instanceof Activity)) {
            PassLockManager.getInstance().onFinishActivity(controller.activity);
            controller.activity.finish();
        }
        controller.activity = null;
    }
}
