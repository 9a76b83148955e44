/*
 * Opens the platform's contact-insert screen for the contacts provider when clicked, then calls
 * suppressNextLock on the PassLockManager instance; if no app can handle the insert intent, the
 * click does nothing.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.common.passlock.PassLockManager;

final class ContactInsertClickListener
    implements android.view.View.OnClickListener
{

    ContactInsertClickListener(LocalContactInviteActivity localcontactinviteactivity)
    {
        activity = localcontactinviteactivity;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            activity.startActivity(new Intent("android.intent.action.INSERT", android.provider.ContactsContract.Contacts.CONTENT_URI));
            // Reached only when startActivity did not throw, so the lock is suppressed only when
            // an insert screen opened.
            PassLockManager.getInstance().suppressNextLock();
        }
        catch (ActivityNotFoundException activitynotfoundexception) { }
    }

    final LocalContactInviteActivity activity;
}
