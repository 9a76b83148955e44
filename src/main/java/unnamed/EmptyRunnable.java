/*
 * A Runnable that does nothing, passed where a dialog needs a callback.
 */
package unnamed;

final class EmptyRunnable implements Runnable {
    final InputTextWatcher watcher;
    EmptyRunnable(InputTextWatcher w) {
        watcher = w;
    }
    @Override
    public void run() {
    }
}
