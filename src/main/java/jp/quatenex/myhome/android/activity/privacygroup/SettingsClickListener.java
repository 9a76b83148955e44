/*
 * Opens the privacy group settings screen. A click starts PrivacyGroupSettingsActivity with an
 * explicit intent built from the panel's context.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener
    implements android.view.View.OnClickListener
{

    final PrivacyGroupPanel panel;

    SettingsClickListener(PrivacyGroupPanel privacygrouppanel)
    {
        panel = privacygrouppanel;
    }

    @Override
    public final void onClick(View view)
    {
        panel.getContext().startActivity(new Intent(panel.getContext(), PrivacyGroupSettingsActivity.class));
    }
}
