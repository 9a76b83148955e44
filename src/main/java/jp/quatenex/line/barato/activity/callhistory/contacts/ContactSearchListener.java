package jp.quatenex.line.barato.activity.callhistory.contacts;

import jp.quatenex.line.barato.customview.OnSearchListener;

/**
 * Each change of the search text loads the contacts again, narrowed to it.
 */
final class ContactSearchListener implements OnSearchListener {
    final CallContactsListFragment fragment;

    ContactSearchListener(CallContactsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchTextChanged(String text) {
        fragment.queryString = text;
        fragment.restartContactLoader();
    }
}
