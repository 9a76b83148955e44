/*
 * Forwards a click on its view to the skin settings activity's openOriginalSkins and keeps no
 * state of its own.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.View;

final class OriginalSkinsClickListener
  implements View.OnClickListener
{
  OriginalSkinsClickListener(SettingsSkinActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.openOriginalSkins();
  }

  final SettingsSkinActivity activity;
}
