/*
 * When its dialog is cancelled, for example by the back key, cancels the skin select activity's
 * task if it is set, interrupting it.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

final class SkinSelectCancelListener
  implements DialogInterface.OnCancelListener
{
  SkinSelectCancelListener(SettingsSkinSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    if (activity.task != null)
      activity.task.cancel(true);
  }

  final SettingsSkinSelectActivity activity;
}
