/*
 * Task that requests garbage collection with System.gc; BasePassLockActivity hands it to the
 * thread pool from onDestroy.
 */
package jp.quatenex.line.barato.common.passlock;

final class GcRunnable implements Runnable {

    final BasePassLockActivity activity;

    GcRunnable(final BasePassLockActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void run() {
        System.gc();
    }

}
