/*
 * A dialog click listener that takes no action, whichever button is pressed; it only keeps the
 * activity it was created with.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;

final class DialogNoOpListener implements DialogInterface.OnClickListener {
    final SelectChatInnerActivity activity;

    DialogNoOpListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
