/*
 * Turns a click on a row view into PrivacyGroupRowCallback.onItemClick, using the clicked view's
 * Integer tag as the row position.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class RowClickListener
    implements View.OnClickListener
{

    final PrivacyGroupRowCallback listener;
    final PrivacyGroupSettingsRowView rowView;

    RowClickListener(PrivacyGroupSettingsRowView privacygroupsettingsrowview, PrivacyGroupRowCallback privacygrouprowcallback)
    {
        rowView = privacygroupsettingsrowview;
        listener = privacygrouprowcallback;
    }

    public final void onClick(View v)
    {
        Object obj = v.getTag();
        // Views without an Integer tag are ignored, so the tag must be set before clicks arrive.
        if (obj instanceof Integer)
            listener.onItemClick(((Integer)obj).intValue());
    }
}
