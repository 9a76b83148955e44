/*
 * Handles the paid-call button: during an ongoing call it shows an alert whose single button just
 * closes it, otherwise a single-button confirmation whose PaidCallConfirmListener starts the call.
 * The mid and display name are kept here for that listener to read.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.AlertDialogBuilder;
import unnamed.CallState;

final class PaidCallClickListener
  implements View.OnClickListener
{
  final ProfileDialog dialog;
  final String mid;
  final String displayName;

  PaidCallClickListener(ProfileDialog paramProfileDialog, String paramString1, String paramString2)
  {
    this.dialog = paramProfileDialog;
    this.mid = paramString1;
    this.displayName = paramString2;
  }

  public final void onClick(View paramView)
  {
    // CallState decides which of the two dialogs appears; the profile dialog stays open either
    // way.
    if (CallState.isInCall())
    {
        new AlertDialogBuilder(dialog.context)
        .setMessage(dialog.context.getString(2131168096))
        .setPositiveButton(dialog.context.getString(2131166292), new DismissClickListener(this)).show();
    }
    else
    {
        DialogUtil.createSingleButtonDialog(
                dialog.context,
                dialog.context.getString(2131166641),
                dialog.context.getString(2131166296),
                new PaidCallConfirmListener(this)
                );

    }
  }
}
