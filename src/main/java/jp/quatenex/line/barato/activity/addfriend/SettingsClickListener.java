/*
 * Opens SettingsBaseFragmentActivity with an integer extra_id of 8. The tapped view is not used.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

final class SettingsClickListener
        implements android.view.View.OnClickListener
{
    final AddfriendActivity activity;

    SettingsClickListener(AddfriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, SettingsBaseFragmentActivity.class).putExtra("extra_id", 8));
    }
}
