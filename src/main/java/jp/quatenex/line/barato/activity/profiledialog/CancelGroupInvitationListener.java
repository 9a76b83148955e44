/*
 * Click handler that cancels a contact's pending invitation to a group. It sends a cancel
 * operation for the group's id and reports back through the dialog's profileChangeListener1.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.Buddy;
import unnamed.BuddyEntry;
import unnamed.CancelInvitationMessage;
import unnamed.SharedExecutor;

final class CancelGroupInvitationListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final Buddy contact;
    final BuddyEntry group;

    CancelGroupInvitationListener(ProfileDialog dialog, Buddy contact, BuddyEntry group)
    {
        this.dialog = dialog;
        this.contact = contact;
        this.group = group;
    }

    @Override
    public final void onClick(View view)
    {
        // With no contact there is no id to cancel, so the click is ignored and progress stays
        // hidden.
        if (contact != null)
        {
            dialog.showProgress();
            // The cancel operation takes a list of member ids, and here the list always holds
            // exactly one.
            List list = new ArrayList<>();
            list.add(contact.getProfileId());
            SharedExecutor.getInstance().execute(new CancelInvitationMessage(group.getBuddyId(), list, dialog.profileChangeListener1));
        }
    }
}
