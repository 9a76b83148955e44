/*
 * Posted from AbstractEditPostActivity.onCreate with a 500 ms delay, it asks the input method
 * manager to show the soft keyboard for the activity's body field.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {

    ShowKeyboardRunnable(AbstractEditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager =
            (InputMethodManager) activity.context.
            getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(activity.bodyEditText, 0);
    }

    private final AbstractEditPostActivity activity;

}
