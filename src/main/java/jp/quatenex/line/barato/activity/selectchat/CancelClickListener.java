/*
 * Clears the search field when the cancel button is tapped, then tells the owning controller that
 * the query is gone and the search has ended.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.view.View;
import android.widget.EditText;

final class CancelClickListener implements View.OnClickListener {

    final SearchBarController owner;

    final EditText editText;

    CancelClickListener(SearchBarController owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        editText.setText("");
        // setText("") has already gone through SearchTextWatcher, which reports an empty query;
        // this call then passes null.
        owner.onQueryChanged(null);
        owner.applySearchState(false);
        owner.onCancelClicked(v);
    }
}
