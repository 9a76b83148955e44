/*
 * Runnable that LineRemoteAccessImpl.prepare posts to the main looper when called off the main
 * thread; it calls onStart.
 */
package jp.quatenex.line.barato.common.access.remote;

import jp.quatenex.line.barato.common.access.AccessManager;

final class PrepareRunnable implements Runnable {
    final LineRemoteAccessImpl owner;

    PrepareRunnable(LineRemoteAccessImpl impl) {
        this.owner = impl;
    }

    @Override
    public final void run() {
        AccessManager.getService().onStart();
    }

}
