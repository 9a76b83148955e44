/*
 * Validates the trimmed profile name. If it has 1 to 20 code points, the name and the contact
 * preferences are copied into the session and the profile is submitted; otherwise error dialog 506
 * is shown.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

import jp.quatenex.line.barato.util.text.Trimmer;

final class ProfileSaveClickListener
    implements android.view.View.OnClickListener
{

    ProfileSaveClickListener(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The count is taken after Trimmer.trim, and the trimmed string is also the one saved as
        // the display name.
        String s = Trimmer.trim(activity.nameEditText.getText().toString());
        int i = s.codePointCount(0, s.length());
        if (i > 0 && i <= 20)
        {
            // When contacts usage is disabled in the session, both preferences are forced off
            // whatever state the toggle buttons are in.
            if (activity.session.isContactsUsageDisabled())
            {
                activity.session.setUseContacts(false);
                activity.session.setAllowAddMe(false);
            } else
            {
                activity.session.setUseContacts(activity.useContactsButton.isEnabled());
                activity.session.setAllowAddMe(activity.allowFriendAddButton.isEnabled());
            }
            activity.session.setDisplayName(s);
            activity.submitProfile();
            return;
        } else
        {
            activity.showErrorDialog(506);
            return;
        }
    }

    final InputProfileActivity activity;
}
