package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.SkinManager;

/**
 * The skin list's footer: downloads the skin list again. onSkinsLoaded then redraws it.
 */
final class FooterClickListener implements View.OnClickListener {
    final SettingsSkinSelectActivity activity;

    FooterClickListener(SettingsSkinSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isNetworkAvailable()) {
            SkinManager.syncSkinList(ApplicationHolder.getInstance(), activity);
            activity.showDialogOrDefer(100);
        }
    }
}
