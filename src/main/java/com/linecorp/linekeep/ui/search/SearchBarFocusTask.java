package com.linecorp.linekeep.ui.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Puts the focus in the search field and opens the keyboard. */
final class SearchBarFocusTask implements Runnable {

    final KeepSearchActivity activity;

    SearchBarFocusTask(KeepSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(activity.searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
