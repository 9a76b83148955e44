package jp.quatenex.line.barato.activity.setting.fragment;

import android.view.View;

/**
 * Loads the connected apps again after the list failed to load.
 */
final class RetryClickListener implements View.OnClickListener {
    final SettingsApp2appFragment owner;

    RetryClickListener(SettingsApp2appFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.loadChannels();
    }
}
