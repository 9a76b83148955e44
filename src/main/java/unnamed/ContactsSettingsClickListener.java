/*
 * Button handler of the follow-up dialog about contact sharing; it opens the sharing settings
 * using the activity given to it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class ContactsSettingsClickListener implements DialogInterface.OnClickListener {
    final ContactsPermissionDialogListener parentListener;
    final Context context;

    ContactsSettingsClickListener(ContactsPermissionDialogListener parentListener, Context context) {
        this.parentListener = parentListener;
        this.context = context;
    }

    public final void onClick(DialogInterface dialog, int which) {
        CallSettingsManager.openContactsSharingSettings(context);
    }
}
