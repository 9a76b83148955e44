package jp.quatenex.line.barato.activity.registration;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Gives the PIN field the focus and opens the soft keyboard on it.
 */
final class ShowKeyboardRunnable implements Runnable {
    final InputPinActivity activity;

    ShowKeyboardRunnable(InputPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.pinEditText == null) {
            return;
        }
        activity.pinEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(activity.pinEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
