package jp.quatenex.myhome.android.activity.write;

import android.content.DialogInterface;

/** When the hashtag dialog closes, the window resizes for the keyboard again. */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final WriteBaseActivity activity;

    DialogDismissListener(WriteBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.setAdjustResize(true);
    }
}
