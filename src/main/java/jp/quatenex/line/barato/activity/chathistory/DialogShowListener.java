/*
 * Whenever the dialog is shown, reports the friend popup through
 * ChatHistoryActivity.trackFriendPopup, passing the name given at construction.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class DialogShowListener
    implements android.content.DialogInterface.OnShowListener
{
    final ChatHistoryActivity activity;
    final String name;

    DialogShowListener(ChatHistoryActivity chathistoryactivity, String s)
    {
        activity = chathistoryactivity;
        name = s;
    }

    @Override
    public final void onShow(DialogInterface dialoginterface)
    {
        ChatHistoryActivity.trackFriendPopup(name);
    }
}
