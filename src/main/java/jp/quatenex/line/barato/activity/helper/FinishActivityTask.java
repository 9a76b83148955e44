package jp.quatenex.line.barato.activity.helper;

/**
 * Finishes the activity; posted to the UI thread by
 * FinishOnStateChangeListener.
 */
final class FinishActivityTask implements Runnable {

    /**
     * The listener is held only to reach its activity.
     */
    final FinishOnStateChangeListener listener;

    FinishActivityTask(FinishOnStateChangeListener target) {
        this.listener = target;
    }

    @Override
    public final void run() {
        listener.activity.finish();
    }

}
