/*
 * Click handler with the same steps as UnblockContactListener. contact must be non-null, because
 * its profile id is read without a check before the unblock task is queued.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import unnamed.Buddy;
import unnamed.SharedExecutor;
import unnamed.UnblockContactTask;

final class UnblockContactAltListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final Buddy contact;

    UnblockContactAltListener(ProfileDialog dialog, Buddy contact)
    {
        this.dialog = dialog;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.showProgress();
        SharedExecutor.getInstance().execute(new UnblockContactTask(contact.getProfileId(), dialog.profileChangeListener1));
    }
}
