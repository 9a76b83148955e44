package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import unnamed.Buddy;
import unnamed.SharedExecutor;
import unnamed.UnblockContactTask;

final class UnblockContactListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final Buddy contact;

    UnblockContactListener(ProfileDialog dialog, Buddy contact)
    {
        this.dialog = dialog;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view)
    {
        // Progress is shown before queuing. The result goes to dialog.profileChangeListener1, which
        // has to hide it again.
        dialog.showProgress();
        SharedExecutor.getInstance().execute(new UnblockContactTask(contact.getProfileId(), dialog.profileChangeListener1));
    }
}
