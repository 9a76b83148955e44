/*
 * Forwards edits of the search field to its controller after each change. It trims the text, turns
 * the search state on or off depending on whether anything is left, then passes the query on and
 * refreshes the list.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import jp.quatenex.line.barato.util.text.Trimmer;

import unnamed.StringUtils;

final class SearchTextWatcher implements TextWatcher {

    final SearchBarController owner;
    final EditText editText;

    SearchTextWatcher(SearchBarController owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The text is read from the field, not from the Editable argument; input that Trimmer
        // reduces to empty counts as no search.
        String query = Trimmer.trim(editText.getText().toString());
        if (!StringUtils.isEmpty(query)) {
            owner.applySearchState(true);
        } else {
            owner.applySearchState(false);
        }
        // onQueryChanged runs before updateListState, which then reads the adapter count and
        // isEmptyQuery for the new query.
        owner.onQueryChanged(query);
        owner.updateListState();
    }
}
