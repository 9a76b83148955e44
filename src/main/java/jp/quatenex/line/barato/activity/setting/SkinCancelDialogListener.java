/*
 * Passes any button press on its dialog to the skin settings activity's cancelSkinChange, without
 * checking which button it was.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

final class SkinCancelDialogListener
  implements DialogInterface.OnClickListener
{
  SkinCancelDialogListener(SettingsSkinActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    activity.cancelSkinChange();
  }

  final SettingsSkinActivity activity;
}
