package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

import unnamed.KeyboardStateListener;

/**
 * Makes room for the keyboard: the "later" button and the optional notes hide while it is open.
 */
final class KeyboardCallback implements KeyboardStateListener {
    final SuggestAccountSettingActivity activity;

    KeyboardCallback(SuggestAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(boolean keyboardVisible) {
        int visibility = keyboardVisible ? View.GONE : View.VISIBLE;
        if (this.activity.optionalView != null)
            this.activity.optionalView.setVisibility(visibility);
        if (!this.activity.enforced)
            this.activity.registerLaterButton.setVisibility(visibility);
    }
}
