/*
 * When the profile dialog is dismissed, clears the activity's reference to it and resets its
 * timestamp to 0, so the activity no longer sees an open dialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class ChatDialogDismissListener
    implements android.content.DialogInterface.OnDismissListener
{
    final ChatHistoryActivity activity;

    ChatDialogDismissListener(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface)
    {
        activity.profileDialog = null;
        activity.profileDialogTimestamp = 0L;
    }
}
