/*
 * Deferred step posted by onKeyPressed after the fourth digit; when the handler runs it, it calls
 * advanceMode on the activity that posted it.
 */
package jp.quatenex.line.barato.common.passlock;

final class ModeAdvanceRunnable implements Runnable {

    final BasePassLockActivity activity;

    ModeAdvanceRunnable(final BasePassLockActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void run() {
        activity.advanceMode();
    }
}
