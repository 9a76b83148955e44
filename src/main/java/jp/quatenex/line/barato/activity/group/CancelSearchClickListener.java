package jp.quatenex.line.barato.activity.group;

import android.view.View;

/**
 * The search bar's cancel button: clears the keyword, which lists every member again.
 */
final class CancelSearchClickListener implements View.OnClickListener {
    final GroupEditMemberActivity activity;

    CancelSearchClickListener(GroupEditMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchField.setText("");
        activity.cancelButton.setVisibility(View.GONE);
    }
}
