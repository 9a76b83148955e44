/*
 * Forwards a click on its view to the skin settings activity's openBasicSkins and keeps no state
 * of its own.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.View;

final class BasicSkinsClickListener implements View.OnClickListener
{
  BasicSkinsClickListener(SettingsSkinActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.openBasicSkins();
  }

  final SettingsSkinActivity activity;
}
