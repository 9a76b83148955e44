package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/**
 * Confirms a free call to a partner who is not a friend: the call starts as it does for friends.
 */
final class VoipDialogConfirmListener implements DialogInterface.OnClickListener {
    final ChatMediaActionListener helper;

    VoipDialogConfirmListener(ChatMediaActionListener helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        helper.activity.menuHandler.onCallRequested(false);
    }
}
