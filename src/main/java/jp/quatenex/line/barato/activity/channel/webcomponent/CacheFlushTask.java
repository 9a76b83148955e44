/*
 * Flushes the PushHistoryManager singleton. BaseChannelActivity submits it to a worker pool on
 * resume when fresh push data is reported.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.PushHistoryManager;

final class CacheFlushTask implements Runnable {
    @Override
    public final void run() {
        PushHistoryManager manager = PushHistoryManager.getInstance();
        ApplicationHolder.getContext();
        manager.flush();
    }
}
