package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap anywhere on the header search box puts the cursor in its text field and opens the
 * keyboard.
 */
final class HeaderSearchBoxClickListener implements View.OnClickListener {
    final HeaderSearchBoxView searchBox;

    HeaderSearchBoxClickListener(HeaderSearchBoxView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public final void onClick(View view) {
        searchBox.setEditTextFocus(true);
        searchBox.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchBox.searchEditText, 0);
        }
    }
}
