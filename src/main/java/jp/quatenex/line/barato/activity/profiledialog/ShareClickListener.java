/*
 * With a contact present, it sets pendingInitialLoad on the dialog and starts the share intent for
 * the contact's mid. Without a contact, the click does nothing.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import unnamed.IntentFactory;

final class ShareClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;

    ShareClickListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        if (this.dialog.contact != null) {
            this.dialog.pendingInitialLoad = true;
            this.dialog.context.startActivity(IntentFactory.createShareIntent(this.dialog.context, this.dialog.contact.getMid()));
        }
    }
}
