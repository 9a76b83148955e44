package jp.quatenex.line.barato.activity.callhistory.contacts;

import android.view.View;

/**
 * A tap on the search box puts the cursor in its text field.
 */
final class InputViewClickListener implements View.OnClickListener {
    final CallContactsListFragment fragment;

    InputViewClickListener(CallContactsListFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchBox.requestInputFocus();
    }
}
