/*
 * Right-button handler on the ADDFRIEND tab. It opens SettingsBaseFragmentActivity with extra_id
 * 8, the same intent the friend-tab popups' settings entries send.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

final class SettingsClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    SettingsClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        controller.context.startActivity(new Intent(controller.context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 8));
    }
}
