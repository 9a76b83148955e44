package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

/**
 * A wrong PIN is cleared, so the user types it again.
 */
final class PinCodeErrorListener implements DialogInterface.OnClickListener {
    final DesktopLoginActivity activity;

    PinCodeErrorListener(DesktopLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.clearInput();
    }
}
