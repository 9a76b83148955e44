/*
 * Runnable that LineRemoteAccessImpl.release posts to the main looper when called off the main
 * thread; it calls onStop.
 */
package jp.quatenex.line.barato.common.access.remote;

import jp.quatenex.line.barato.common.access.AccessManager;

final class ReleaseRunnable implements Runnable {
    final LineRemoteAccessImpl owner;

    ReleaseRunnable(LineRemoteAccessImpl impl) {
        this.owner = impl;
    }

    @Override
    public final void run() {
        AccessManager.getService().onStop();
    }

}
