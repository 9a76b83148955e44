package jp.quatenex.line.barato.activity.group;

import android.view.View;

/**
 * The search bar's cancel button on the member list: clears the keyword, which lists every member
 * again.
 */
final class SearchCancelClickListener implements View.OnClickListener {

    final GroupMembersActivity activity;

    SearchCancelClickListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchEditText.setText("");
        activity.searchCancelButton.setVisibility(View.GONE);
    }
}
