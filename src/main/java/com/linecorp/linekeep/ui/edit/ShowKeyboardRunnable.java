package com.linecorp.linekeep.ui.edit;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Gives the text field of the note the focus and opens the soft keyboard on it.
 */
final class ShowKeyboardRunnable implements Runnable {
    final KeepEditTextActivity activity;

    ShowKeyboardRunnable(KeepEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.contentEditText == null) {
            return;
        }
        activity.contentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(activity.contentEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
