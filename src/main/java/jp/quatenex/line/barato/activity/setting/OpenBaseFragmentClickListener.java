/*
 * Starts SettingsBaseFragmentActivity from the account settings activity's context field and
 * passes the int 11 under the key "extra_id".
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Intent;
import android.view.View;

final class OpenBaseFragmentClickListener implements View.OnClickListener
{
  OpenBaseFragmentClickListener(SettingsAccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.startActivity(new Intent(activity.context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 11));
  }

  final SettingsAccountActivity activity;
}
