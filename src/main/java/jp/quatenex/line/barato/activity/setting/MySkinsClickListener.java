/*
 * Forwards a click on its view to the skin settings activity's openMySkins and keeps no state of
 * its own.
 */
package jp.quatenex.line.barato.activity.setting;

import android.view.View;

final class MySkinsClickListener implements View.OnClickListener
{
  MySkinsClickListener(SettingsSkinActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.openMySkins();
  }

  final SettingsSkinActivity activity;
}
