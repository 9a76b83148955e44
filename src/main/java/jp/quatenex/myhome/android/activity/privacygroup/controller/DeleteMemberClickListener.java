/*
 * Handles the delete button on a member row. In edit mode, until the explanation has been
 * confirmed once, it shows a confirmation dialog whose positive button removes the member;
 * otherwise it removes the member from the adapter at once.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.view.View;

import unnamed.AlertDialogBuilder;
import unnamed.Buddy;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;

final class DeleteMemberClickListener
    implements View.OnClickListener
{

    final MemberListAdapter outer;
    final Buddy member;

    DeleteMemberClickListener(MemberListAdapter memberlistadapter, Buddy buddy)
    {
        outer = memberlistadapter;
        member = buddy;
    }

    @Override
    public final void onClick(View view)
    {
        // Both conditions gate the dialog, so outside edit mode removal never asks.
        if(outer.activity.editMode 
                && !PrefsRegistry.openSharedPreferences(PrefFile.MYHOME).getBoolean("privacy_delete_group_member_description_shown", false))
        {
            (new AlertDialogBuilder(outer.activity)).setTitle(2131167084).setMessage(2131167083).setPositiveButton(2131166292, new ConfirmDeleteDialogListener(this)).
                    setNegativeButton(2131166003, null).show();
        }
        else
        {
            outer.removeMember(member);
        }
    }
}
