/*
 * Click handler that declines a group invitation. It shows progress, then queues a reject
 * operation for the group's id on the shared executor, and the result reaches the dialog's
 * profileChangeListener1.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import unnamed.BuddyEntry;
import unnamed.RejectInvitationMessage;
import unnamed.SharedExecutor;

final class RejectGroupInvitationListener
    implements View.OnClickListener
{
    final ProfileDialog dialog;
    final BuddyEntry group;

    RejectGroupInvitationListener(ProfileDialog dialog, BuddyEntry group)
    {
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.showProgress();
        SharedExecutor.getInstance().execute(new RejectInvitationMessage(group.getBuddyId(), dialog.profileChangeListener1));
    }
}
