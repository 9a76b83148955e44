package jp.quatenex.line.barato.activity.test;

import android.content.DialogInterface;

/**
 * The debug log dialog's cancel button: closes the dialog.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    final TestMenuActivity activity;

    CancelClickListener(TestMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
