package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

/**
 * The submit button of the desktop login screen: verifies the PIN typed in and logs the desktop
 * in with it.
 */
final class CameraMissingListener implements View.OnClickListener {
    final DesktopLoginActivity activity;

    CameraMissingListener(DesktopLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.verifyAndLogin(activity.verifierInput.getText().toString().trim());
    }
}
