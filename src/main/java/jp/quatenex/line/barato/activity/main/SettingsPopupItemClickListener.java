/*
 * Handles taps in the one-item popup menu that setupFriendRightButton builds when the friend count
 * is zero. Position 0 opens the settings screen with extra_id 8. Other positions are ignored, so
 * an entry added there needs a case here.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

final class SettingsPopupItemClickListener implements AdapterView.OnItemClickListener {
    final MainHeaderController controller;

    SettingsPopupItemClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view,
                            final int position, final long id) {
        switch (position) {
            case 0: // 설정
            	controller.context.startActivity(new Intent(controller.context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 8));
                break;
        }
    }
}
