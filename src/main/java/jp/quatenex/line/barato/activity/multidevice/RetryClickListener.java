package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

/**
 * Sends the entered PIN again after the login failed.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final DesktopLoginActivity activity;

    RetryClickListener(DesktopLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.verifyAndLogin(this.activity.verifierInput.getText().toString());
    }
}
