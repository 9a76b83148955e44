package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    final RegisterEmailHolder owner;

    DialogPositiveClickListener(RegisterEmailHolder registerEmailHolder) {
        this.owner = registerEmailHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Retries registration with true, while the submit button passes false.
        this.owner.activity.registerAccount(true);
    }
}
