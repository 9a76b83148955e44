package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.content.DialogInterface;
import unnamed.DialogUtils;
import unnamed.StringResourceIds;
import unnamed.VoipManager;
import unnamed.DrawableIds;


/**
 * Confirm handler for the shortcut dialog: posts a notification named by call_shortcut_name with
 * the call icon and call URI, then closes the dialog.
 */
final class ShortcutDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final Context context;
    final SettingClickListener parent;

    ShortcutDialogListener(SettingClickListener settingclicklistener, Context context1)
    {
        parent = settingclicklistener;
        context = context1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        VoipManager.sendNotification(context, context.getString(StringResourceIds.call_shortcut_name), DrawableIds.paidcall_icon, "line://call");
        DialogUtils.dismissSafely(dialoginterface);
    }
}
