/*
 * Handles a click in the call-directly-profile dialog of AddressFragment. With VoIP enabled it
 * saves the setting as true; otherwise it opens a contacts dialog whose button initializes
 * VoipManager. The clicked dialog is dismissed in both cases.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class CallDirectlyProfileClickListener
    implements DialogInterface.OnClickListener
{
    CallDirectlyProfileClickListener(AddressFragment fragment)
    {
        host = fragment;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        if(VoipManager.isVoipEnabled())
            CallerIdPrefs.setCallDirectlyProfile(host.context, true);
        else
        {
            FragmentActivity activity = host.getActivity();
            DialogUtil.showMessageDialog(activity, StringResourceIds.call_settings_call_directly_profile_dialog_need_check_send_my_contacts, new ContactsPermissionClickListener(this, activity));
        }
        DialogUtils.dismissSafely(dialog);
    }

    final AddressFragment host;
}
