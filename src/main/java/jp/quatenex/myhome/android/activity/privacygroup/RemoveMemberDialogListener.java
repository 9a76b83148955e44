/*
 * Asks the activity's controller to delete the group identified by groupInfo.id, whichever dialog
 * button was pressed.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.DialogInterface;

final class RemoveMemberDialogListener implements DialogInterface.OnClickListener {
    final CreatePrivacyGroupActivity activity;
    RemoveMemberDialogListener(CreatePrivacyGroupActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.controller.deleteGroup(activity.groupInfo.id);
    }
}
