package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

/**
 * The email is in use already; the user asks to send the confirmation to it all the same.
 */
final class DialogButtonCallback implements DialogInterface.OnClickListener {
    final SuggestAccountSettingActivity activity;

    DialogButtonCallback(SuggestAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.submit(true);
    }
}
