package jp.quatenex.line.barato.activity.multidevice;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closing the "saved" message ends the screen with RESULT_OK.
 */
final class ChangePasswordListener implements DialogInterface.OnClickListener {
    final RegisterEmailAccountCallback callback;
    final RegisterEmailAccountActivity activity;

    ChangePasswordListener(RegisterEmailAccountCallback callback, RegisterEmailAccountActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
