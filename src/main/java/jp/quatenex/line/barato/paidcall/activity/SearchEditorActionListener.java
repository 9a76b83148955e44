package jp.quatenex.line.barato.paidcall.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search key (or enter) searches spots by the typed keyword. An empty keyword
 * searches nothing and leaves the key to the field.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SpotSearchActivity activity;

    SearchEditorActionListener(SpotSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String keyword = view.getText().toString().trim();
        if (keyword.length() == 0) {
            return false;
        }
        view.clearFocus();
        if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
        activity.searchKeyword(keyword);
        return true;
    }
}
