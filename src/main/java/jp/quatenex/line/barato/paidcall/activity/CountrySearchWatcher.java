/*
 * Drives the country search box, reacting to typing, to taps on the box and to the keyboard's
 * search key. Each text change refilters the list immediately. Empty text switches to the smaller
 * font with the dimmed overlay; once something is typed, the normal font returns without the
 * overlay.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CountrySearchWatcher implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
        
    CountrySearchWatcher(final CountryCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        boolean handled = false;
        // Only the search action is consumed, by hiding the keyboard; other actions return false
        // so the system's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.toggleKeyboard(false);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onClick(final View clicked) {
        // Focus is set before the keyboard is requested, and only when the box is not already
        // focused.
        if (!activity.focused) {
            activity.setSearchFocused(true);
        }
        activity.toggleKeyboard(true);
    }
            
    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            // do nothing
    }

    @Override
    public final void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
        activity.filterCountries(sequence);
        if (sequence == null || sequence.length() == 0) {
            activity.keywordEdit.setTextSize(FONT_SIZE_FILTER);
            activity.setDimmedVisible(true);
        } else {
            activity.keywordEdit.setTextSize(FONT_SIZE_DEFAULT);
            activity.setDimmedVisible(false);
        }
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // do nothing
    }

    private static final float FONT_SIZE_DEFAULT = 16.0f;
    private static final float FONT_SIZE_FILTER = 14.0f;
    final CountryCodeActivity activity;
}
