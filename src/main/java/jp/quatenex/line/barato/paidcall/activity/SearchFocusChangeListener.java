package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The keyboard follows the search field's focus: it opens when the field gets it and closes when
 * the field loses it.
 */
final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SpotSearchActivity activity;

    SearchFocusChangeListener(SpotSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (activity.inputMethodManager == null) {
            return;
        }
        if (hasFocus) {
            activity.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
