/*
 * Handles the OK button of the first-run dialog shown by AddressFragment.
 */
package unnamed;


import jp.quatenex.line.barato.common.view.DialogUtil;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

final class ContactsPermissionDialogListener implements DialogInterface.OnClickListener {
    final AddressFragment host;

    ContactsPermissionDialogListener(AddressFragment fragment) {
        host = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // If contact sharing is already on, direct-call profile mode is enabled at once. Otherwise
        // a second dialog is shown whose button leads to the sharing settings.
        boolean isContactsSharingEnabled = CallSettingsManager.isContactsSharingEnabled();
        if (isContactsSharingEnabled) {
            CallerIdPrefs.setCallDirectlyProfile(host.context, true);
        } else {
            FragmentActivity activity = host.getActivity();
            int message = StringResourceIds.call_settings_call_directly_profile_dialog_need_check_send_my_contacts;
            ContactsSettingsClickListener clickListener = new ContactsSettingsClickListener(this, activity);
            DialogUtil.showMessageDialog(activity, message, clickListener);
        }

        // The first dialog is dismissed in both cases, after any second dialog has been shown.
        DialogHelper.dismissSafely(dialog);
    }
}
