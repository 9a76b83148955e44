package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The search key of the keyboard: the results already follow the text, so it only closes the
 * keyboard.
 */
final class HeaderSearchEditorActionListener implements TextView.OnEditorActionListener {
    final HeaderSearchBoxView view;

    HeaderSearchEditorActionListener(HeaderSearchBoxView view) {
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        return true;
    }
}
