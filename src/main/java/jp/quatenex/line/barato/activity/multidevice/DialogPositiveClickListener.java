/*
 * Dialog button listener that calls registerAccount(true) on the activity held by its
 * RegisterResultCallback owner.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    final RegisterResultCallback owner;

    DialogPositiveClickListener(RegisterResultCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.registerAccount(true);
    }
}
