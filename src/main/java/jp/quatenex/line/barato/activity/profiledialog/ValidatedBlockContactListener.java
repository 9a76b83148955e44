/*
 * Click handler that blocks the contact with the same steps as BlockContactListener. A non-empty
 * userId lets it show progress and queue a block request for the contact's profile id.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import unnamed.BlockContactRequest;
import unnamed.Buddy;
import unnamed.SharedExecutor;
import unnamed.StringUtils;

final class ValidatedBlockContactListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final String userId;
    final Buddy contact;

    ValidatedBlockContactListener(ProfileDialog dialog, String s, Buddy contact)
    {
        this.dialog = dialog;
        userId = s;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view)
    {
        // The check is on userId while the request uses the contact's profile id, so contact must
        // be non-null whenever userId is non-empty.
        if (StringUtils.isNotEmpty(userId))
        {
            dialog.showProgress();
            SharedExecutor.getInstance().execute(new BlockContactRequest(contact.getProfileId(), dialog.profileChangeListener1));
        }
    }
}
