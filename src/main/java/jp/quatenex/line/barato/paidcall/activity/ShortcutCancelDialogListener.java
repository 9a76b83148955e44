package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.DialogUtils;

/**
 * "Cancel" on the make-shortcut dialog: no shortcut is made, the dialog closes.
 */
final class ShortcutCancelDialogListener implements DialogInterface.OnClickListener {
    final SettingClickListener parent;

    ShortcutCancelDialogListener(SettingClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissSafely(dialog);
    }
}
