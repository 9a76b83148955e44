package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/**
 * Declines the free call to a partner who is not a friend: the dialog closes and nothing is
 * called.
 */
final class VoipDialogCancelListener implements DialogInterface.OnClickListener {
    final ChatMediaActionListener helper;

    VoipDialogCancelListener(ChatMediaActionListener helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
