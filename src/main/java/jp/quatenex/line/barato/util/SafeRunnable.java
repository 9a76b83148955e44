/*
 * Calls the subclass's doRun, catching OutOfMemoryError and RuntimeException and logging them as
 * fatal instead of letting them escape. Other Errors and Throwables still propagate.
 */
package jp.quatenex.line.barato.util;

import unnamed.NeloReporter;

public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {

        try {
            doRun();
        }
        catch (OutOfMemoryError ome) {

            // After an out-of-memory error a collection is requested; only if that call itself
            // throws is the error logged and the new throwable rethrown.
            try {
                // GCを実行してメモリの回復を試みる
                System.gc();
            }
            catch (Throwable t) {
                String message = ome.toString();
                NeloReporter.logFatal(ome, message, "SafeRunnable error" + message, null);
                throw t;
            }

            String message = ome.toString();
            NeloReporter.logFatal(ome, message, "SafeRunnable error" + message, null);

        }
        catch (RuntimeException e) {
            String message = e.toString();
            NeloReporter.logFatal(e, message, "SafeRunnable error" + message, null);
        }

    }

    protected abstract void doRun();

}
