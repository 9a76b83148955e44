package jp.quatenex.line.barato.activity.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search field of a group's member screens: while there is a keyword the cancel button shows
 * and the hint hides, and the list is filtered by it.
 */
final class SearchTextWatcher implements TextWatcher {

    private final GroupEditMemberActivity editActivity;
    private final GroupMembersActivity membersActivity;

    SearchTextWatcher(GroupEditMemberActivity activity) {
        this.editActivity = activity;
        this.membersActivity = null;
    }

    SearchTextWatcher(GroupMembersActivity activity) {
        this.editActivity = null;
        this.membersActivity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean searching = s.toString().trim().length() > 0;
        int cancelVisibility = searching ? View.VISIBLE : View.GONE;
        if (editActivity != null) {
            editActivity.cancelButton.setVisibility(cancelVisibility);
            editActivity.setHintVisible(searching);
            editActivity.searchWithCurrentText();
        } else {
            membersActivity.searchCancelButton.setVisibility(cancelVisibility);
            membersActivity.setSearchActive(searching);
            membersActivity.refreshSearch();
        }
    }
}
