/*
 * Error-dialog button for ChatHistoryCallback. It reaches the activity through the callback and
 * shows the result page again instead of retrying the send.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;

final class ChatHistoryRetryListener implements DialogInterface.OnClickListener
{
    final ChatHistoryCallback parent;
    
    ChatHistoryRetryListener(final ChatHistoryCallback parent)
    {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        parent.activity.showResultPage();
    }
}
