/*
 * Starts SettingsBaseFragmentActivity through the profile settings activity's context with the int
 * 18 under "extra_id". It differs from the account variant only in its source and value.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Intent;
import android.view.View;

final class OpenSettingsFragmentClickListener implements View.OnClickListener
{
  final SettingsProfileActivity activity;

  OpenSettingsFragmentClickListener(SettingsProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.context.startActivity(new Intent(activity.context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 18));
  }
}
