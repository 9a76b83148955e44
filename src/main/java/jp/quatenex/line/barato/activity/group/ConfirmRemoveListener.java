package jp.quatenex.line.barato.activity.group;

import android.content.DialogInterface;

/**
 * The yes button of "remove this member?" on the group form removes the member.
 */
final class ConfirmRemoveListener implements DialogInterface.OnClickListener {

    final GroupFormActivity activity;
    final String mid;

    ConfirmRemoveListener(GroupFormActivity activity, String mid) {
        this.activity = activity;
        this.mid = mid;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeMember(mid);
    }
}
