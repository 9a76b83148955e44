/*
 * Wraps a Runnable so that any Throwable it raises is caught. In non-debug builds the error is
 * reported and a FINISH_PROCESS broadcast is sent; in debug builds it is swallowed. The thread's
 * name is restored afterwards either way.
 */
package jp.quatenex.line.barato.util;

import android.content.Intent;

import jp.quatenex.line.barato.ApplicationHolder;
import unnamed.BroadcastHelper;
import unnamed.NeloReporter;

final class ErrorHandlingRunnable implements Runnable {

    private final Runnable delegate;
    private final String ownerName;
    private final String tag;

    ErrorHandlingRunnable(Runnable delegate, String ownerName, String tag) {
        this.delegate = delegate;
        this.ownerName = ownerName;
        this.tag = tag;

    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String originalThreadName = delegate.getClass().getName();
        // Captured before the delegate runs so a delegate that renames the pooled thread does not
        // pass that name to the next task.
        originalThreadName = ThreadPoolManager.getThreadName(thread);

        try {
            delegate.run();
        }
        catch (Throwable e) {
            // デバッグビルド以外ではエラーを報告してプロセスを終了させる
            if (!ApplicationHolder.isDebugBuild()) {
                String message = e.toString();
                NeloReporter.logException(e, message, ownerName + " handleError " + message);
                Intent intent = new Intent("jp.quatenex.line.barato.common.FINISH_PROCESS");
                BroadcastHelper.sendBroadcast(ApplicationHolder.getContext(), intent);
            }
        }
        finally {
            // Runs on success and on failure alike.
            thread.setName(originalThreadName);
        }
    }


}
