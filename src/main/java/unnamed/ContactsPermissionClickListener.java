/*
 * Handles any button of the contacts dialog opened by CallDirectlyProfileClickListener by
 * initializing VoipManager with the stored context; the profile setting is not saved here.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class ContactsPermissionClickListener
    implements DialogInterface.OnClickListener
{
    ContactsPermissionClickListener(CallDirectlyProfileClickListener listener, Context context)
    {
        this.context = context;
        parentListener = listener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        VoipManager.initialize(context);
    }

    final Context context;
    final CallDirectlyProfileClickListener parentListener;
}
