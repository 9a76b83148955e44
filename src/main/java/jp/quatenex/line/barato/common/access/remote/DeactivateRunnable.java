/*
 * Runnable that LineRemoteAccessImpl.deactivate posts to the main looper when called off the main
 * thread; it calls the access service's onStop.
 */
package jp.quatenex.line.barato.common.access.remote;

import jp.quatenex.line.barato.common.access.AccessManager;

final class DeactivateRunnable implements Runnable {
    final LineRemoteAccessImpl owner;

    DeactivateRunnable(LineRemoteAccessImpl impl) {
        this.owner = impl;
    }

    @Override
    public final void run() {
        AccessManager.getService().onStop();
    }

}
