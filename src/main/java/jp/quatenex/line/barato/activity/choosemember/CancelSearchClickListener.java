package jp.quatenex.line.barato.activity.choosemember;

import android.view.View;

/**
 * The search bar's cancel button: clears the keyword, which shows every member again.
 */
final class CancelSearchClickListener implements View.OnClickListener {
    final ChooseMemberActivity activity;

    CancelSearchClickListener(ChooseMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchEditText.setText("");
        activity.cancelSearchButton.setVisibility(View.GONE);
    }
}
