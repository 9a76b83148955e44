/*
 * Confirm-dialog listener used by ChatSelectionHandler.startIntentOrConfirm when forwarded media
 * needs approval. A click launches the saved chat screen intent and finishes the picker, the same
 * steps the no-dialog path takes.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;
import android.content.Intent;

final class StartIntentListener
    implements android.content.DialogInterface.OnClickListener
{

    final ChatSelectionHandler handler;
    final Intent intent;

    StartIntentListener(ChatSelectionHandler selectionHandler, Intent historyIntent)
    {
        handler = selectionHandler;
        intent = historyIntent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        handler.chatActivity.startActivity(intent);
        handler.chatActivity.finish();
    }
}
