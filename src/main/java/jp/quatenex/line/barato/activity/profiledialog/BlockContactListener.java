/*
 * Click handler that blocks a contact. When the stored userId is non-empty, it shows progress and
 * queues a block request for the contact's profile id, with the result going to the dialog's
 * profileChangeListener1.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import unnamed.BlockContactRequest;
import unnamed.Buddy;
import unnamed.SharedExecutor;
import unnamed.StringUtils;

final class BlockContactListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final String userId;
    final Buddy contact;

    BlockContactListener(ProfileDialog dialog, String s, Buddy contact)
    {
        this.dialog = dialog;
        userId = s;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view)
    {
        // An empty userId makes the click do nothing: no progress appears and nothing is queued.
        if (StringUtils.isNotEmpty(userId))
        {
            dialog.showProgress();
            SharedExecutor.getInstance().execute(new BlockContactRequest(contact.getProfileId(), dialog.profileChangeListener1));
        }
    }
}
