/*
 * Click handler that accepts a pending group invitation. It shows the dialog's progress indicator,
 * then queues an accept operation for the group's id on the shared executor, and the dialog's
 * profileChangeListener1 receives the result.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import unnamed.AcceptGroupInviteOperation;
import unnamed.BuddyEntry;
import unnamed.SharedExecutor;

final class AcceptGroupInvitationListener
    implements View.OnClickListener
{
    final ProfileDialog dialog;
    final BuddyEntry group;

    AcceptGroupInvitationListener(ProfileDialog dialog, BuddyEntry group)
    {
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.showProgress();
        SharedExecutor.getInstance().execute(new AcceptGroupInviteOperation(group.getBuddyId(), dialog.profileChangeListener1));
    }
}
