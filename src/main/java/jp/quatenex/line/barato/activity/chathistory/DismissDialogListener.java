/*
 * Click listener for the already-calling dialog in startFreeCall. A click only dismisses that
 * dialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final ChatHistoryMenuHandler chatMenu;

    DismissDialogListener(ChatHistoryMenuHandler chatMenu) {
        this.chatMenu = chatMenu;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
