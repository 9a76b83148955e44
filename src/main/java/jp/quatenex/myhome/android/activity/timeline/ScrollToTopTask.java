/*
 * Runnable that NewPostCallback posts after inserting a post; it moves the list selection to
 * position 0 after the adapter has been notified.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.widget.ListView;

final class ScrollToTopTask implements Runnable {
    NewPostCallback callback;

    ScrollToTopTask(NewPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((ListView) callback.controller.listView.getRefreshableView()).setSelection(0);
    }
}
