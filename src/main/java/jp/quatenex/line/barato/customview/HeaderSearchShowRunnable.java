package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs once the shown box is laid out: focuses the text field and opens the keyboard for it.
 */
final class HeaderSearchShowRunnable implements Runnable {
    final HeaderSearchBoxView view;

    HeaderSearchShowRunnable(HeaderSearchBoxView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEditTextFocus(true);
        view.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view.searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
