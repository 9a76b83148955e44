package com.linecorp.linekeep.ui.edit;

import android.content.DialogInterface;

/** Leaving the editor was confirmed: the edits are dropped. */
final class BackflowDialogListener implements DialogInterface.OnClickListener {

    final KeepEditTextActivity activity;

    BackflowDialogListener(KeepEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishWithTransition();
    }
}
