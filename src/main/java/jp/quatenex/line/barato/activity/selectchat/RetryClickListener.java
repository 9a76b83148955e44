/*
 * Dialog button listener that runs the activity's sendToChats again; the dialog and button index
 * are ignored.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final SelectChatInnerActivity activity;

    RetryClickListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.sendToChats();
    }
}
