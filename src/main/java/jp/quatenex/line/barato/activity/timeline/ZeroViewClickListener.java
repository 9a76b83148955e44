package jp.quatenex.line.barato.activity.timeline;

import android.view.View;

/**
 * The button of the empty block list: opens the add-friend screen, after which the list is
 * loaded again.
 */
final class ZeroViewClickListener implements View.OnClickListener {
    final TimeLineSettingsActivity activity;

    ZeroViewClickListener(TimeLineSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickAddFriend(view);
    }
}
