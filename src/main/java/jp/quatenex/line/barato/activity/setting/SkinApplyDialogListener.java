/*
 * Whatever button is pressed, resets the app to the default skin and shows a short toast with a
 * fixed string resource.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;
import android.widget.Toast;

import unnamed.SkinManager;

final class SkinApplyDialogListener
  implements DialogInterface.OnClickListener
{
  SkinApplyDialogListener(SettingsSkinActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    SkinManager.resetDefaultSkin();
    Toast.makeText(activity.context, 2131167624, Toast.LENGTH_SHORT).show();
  }

  final SettingsSkinActivity activity;
}
