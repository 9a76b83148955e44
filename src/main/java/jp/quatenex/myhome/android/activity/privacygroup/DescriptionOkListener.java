/*
 * Handles confirmation of the add-member description dialog. It records in the MYHOME preference
 * file that the description has been shown, then asks the activity to open the add-member screen.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import unnamed.SharingPreference;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;

final class DescriptionOkListener implements DialogInterface.OnClickListener {
    final CreatePrivacyGroupActivity activity;
    DescriptionOkListener(CreatePrivacyGroupActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SharedPreferences prefs = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME);
        // The flag is written before the screen opens.
        SharingPreference.putBoolean(prefs, "privacy_add_group_member_description_shown", true);
        activity.showAddMemberScreen();
    }
}
