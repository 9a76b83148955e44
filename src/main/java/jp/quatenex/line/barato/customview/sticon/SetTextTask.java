/*
 * Runs on the main thread to put a text rebuilt by StickonTextWatcher.applyResult into its view,
 * then releases the render lock that the rebuild took.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.TextView;

final class SetTextTask implements Runnable {
    final StickonTextWatcher owner;
    final int requestId;
    final TextView view;
    final SpannableStringBuilder builder;

    SetTextTask(StickonTextWatcher stickonTextWatcher, int requestId, TextView textView, SpannableStringBuilder spannableStringBuilder) {
        this.owner = stickonTextWatcher;
        this.requestId = requestId;
        this.view = textView;
        this.builder = spannableStringBuilder;
    }

    public final void run() {
        try {
            this.owner.suppressWatcher.set(true);
            // The text is skipped if the watcher's viewId has changed since this task was posted,
            // because a later request then owns the view.
            if (this.requestId == this.owner.viewId) {
                this.view.setText(this.builder);
                if (this.owner.isEditText) {
                    try {
                        ((EditText) this.view).setSelection(this.view.length());
                    } catch (Throwable t) {
                    }
                }
            }
        } catch (Exception e) {
            return;
        } finally {
            // This finally runs on every path, so the lock is freed even when setText throws and
            // the next rebuild can go ahead.
            this.owner.suppressWatcher.set(false);
            this.owner.renderLock.release();
        }
    }
}
