/*
 * On click, runs the activity's pending retryAction if one is set; otherwise the button triggers
 * no work at all.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final ChatMediaActionListener listener;

    DismissClickListener(ChatMediaActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener.activity.retryAction != null)
            listener.activity.retryAction.execute();
    }
}
