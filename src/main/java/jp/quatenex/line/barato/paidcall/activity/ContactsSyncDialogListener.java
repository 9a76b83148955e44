/*
 * Handles the confirm button of the contact-sync dialog raised by SettingClickListener by
 * initializing VoipManager with the settings activity; the button index is ignored.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.VoipManager;

final class ContactsSyncDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final SettingClickListener parent;

    ContactsSyncDialogListener(SettingClickListener settingclicklistener)
    {
        parent = settingclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        VoipManager.initialize(parent.activity);
    }
}
