package jp.quatenex.line.barato.activity.setting;

import android.view.View;
import android.app.Activity;

import unnamed.SkinManager;

/**
 * The header's save button of the skin list: applies the chosen skin, when it differs from the one in use, and closes the list.
 */
final class RightButtonClickListener implements View.OnClickListener {

    final SettingsSkinSelectActivity owner;

    RightButtonClickListener(SettingsSkinSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.skinChanged && owner.selectedSkin != null
                && SkinManager.setSkin(owner, owner.selectedSkin.skinName, owner.chatId)) {
            owner.setResult(Activity.RESULT_OK);
        }
        owner.finish();
    }
}
