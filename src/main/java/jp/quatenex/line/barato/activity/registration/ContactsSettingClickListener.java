/*
 * Opens the contacts-usage settings screen from the profile screen, seeding it with the current
 * enabled state of the two toggle buttons.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.Intent;
import android.view.View;

final class ContactsSettingClickListener
    implements android.view.View.OnClickListener
{

    ContactsSettingClickListener(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = SettingUsageContactsActivity.createIntent(activity, activity.useContactsButton.isEnabled(), activity.allowFriendAddButton.isEnabled());
        // The result comes back to the profile activity under request code 1, which tells it apart
        // from other results.
        activity.startActivityForResult(intent, 1);
    }

    final InputProfileActivity activity;
}
