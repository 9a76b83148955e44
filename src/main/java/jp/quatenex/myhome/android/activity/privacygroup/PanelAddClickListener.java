/*
 * A click calls panel.selectGroup with id 0 and true, whereas row clicks pass a real group id and
 * false.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class PanelAddClickListener
    implements android.view.View.OnClickListener
{

    PanelAddClickListener(PrivacyGroupPanel privacygrouppanel)
    {
        panel = privacygrouppanel;
    }

    @Override
    public final void onClick(View view)
    {
        panel.selectGroup(Long.valueOf(0L), true);
    }

    final PrivacyGroupPanel panel;
}
