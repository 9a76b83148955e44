/*
 * Dismisses the privacy group description. A click stores privacy_group_description_shown as true
 * in the MYHOME preferences and hides the panel's description view.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.SharingPreference;

final class DescriptionClickListener
    implements android.view.View.OnClickListener
{

    final PrivacyGroupPanel panel;

    DescriptionClickListener(PrivacyGroupPanel privacygrouppanel)
    {
        panel = privacygrouppanel;
    }

    @Override
    public final void onClick(View view)
    {
        SharingPreference.putBoolean(PrefsRegistry.openSharedPreferences(PrefFile.MYHOME), "privacy_group_description_shown", true);
        panel.descriptionView.setVisibility(View.GONE);
    }
}
