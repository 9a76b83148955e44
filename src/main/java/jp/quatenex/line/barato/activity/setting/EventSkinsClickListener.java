package jp.quatenex.line.barato.activity.setting;

import android.view.View;

/**
 * Forwards clicks to activity.openEventSkins.
 */
final class EventSkinsClickListener implements View.OnClickListener
{
  EventSkinsClickListener(SettingsSkinActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.openEventSkins();
  }

  final SettingsSkinActivity activity;
}
