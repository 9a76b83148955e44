/*
 * Handles the positive button of the delete-member confirmation dialog. It first records under the
 * MYHOME preferences that the explanation has been shown, so later deletions skip the dialog, and
 * then removes the member through the adapter held by the originating click listener.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.content.DialogInterface;

import unnamed.SharingPreference;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;

final class ConfirmDeleteDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final DeleteMemberClickListener listener;

    ConfirmDeleteDialogListener(DeleteMemberClickListener deletememberclicklistener)
    {
        listener = deletememberclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        SharingPreference.putBoolean(PrefsRegistry.openSharedPreferences(PrefFile.MYHOME), "privacy_delete_group_member_description_shown", true);
        listener.outer.removeMember(listener.member);
    }
}
