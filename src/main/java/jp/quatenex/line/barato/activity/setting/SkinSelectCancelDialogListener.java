/*
 * On any button press, cancels the skin select activity's task, if one is set, with interruption
 * allowed.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

final class SkinSelectCancelDialogListener
  implements DialogInterface.OnClickListener
{
  SkinSelectCancelDialogListener(SettingsSkinSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (activity.task != null)
      activity.task.cancel(true);
  }

  final SettingsSkinSelectActivity activity;
}
