/*
 * Confirms a paid call by building the call intent from an empty string, the stored mid, the text
 * currently in the dialog's name view and the stored display name. Only a non-null intent is
 * started, and only then is the profile dialog dismissed.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

final class PaidCallConfirmListener
    implements DialogInterface.OnClickListener
{
    final PaidCallClickListener parent;

    PaidCallConfirmListener(PaidCallClickListener paid)
    {
        parent = paid;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = PaidCallActivity.createCallIntent(parent.dialog.context, "", parent.mid, parent.dialog.contentView.userView.nameTextView.getText().toString(), parent.displayName);
        if (intent != null)
        {
            parent.dialog.getContext().startActivity(intent);
            parent.dialog.dismiss();
        }
    }
}
