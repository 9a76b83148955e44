package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

import jp.quatenex.line.barato.customview.VisibilityListener;

/**
 * The submit button is on exactly while the email is acceptable.
 */
final class EmailAcceptableListener implements VisibilityListener {
    final VerifyEmailAccountActivity activity;
    final View submitButton;

    EmailAcceptableListener(VerifyEmailAccountActivity activity, View submitButton) {
        this.activity = activity;
        this.submitButton = submitButton;
    }

    @Override
    public final void onStateChanged(boolean acceptable) {
        this.submitButton.setEnabled(acceptable);
    }
}
