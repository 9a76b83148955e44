package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Gives the spot search field the focus and opens the soft keyboard on it.
 */
final class ShowKeyboardRunnable implements Runnable {
    final SpotSearchActivity activity;

    ShowKeyboardRunnable(SpotSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.searchEditText == null) {
            return;
        }
        activity.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(activity.searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
