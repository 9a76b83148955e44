/*
 * Receives the result of creating a private chat in ChatSelectionHandler.openChatHistory, hides
 * the progress shown before that call, and decides how to continue. A non-null result resumes at
 * startIntentOrConfirm with the intent and flags saved at construction. A null result, or a
 * FEATURE_RESTRICTED service error, shows one string resource as a message. Any other failure goes
 * to the shared error dialog.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.app.Activity;
import android.content.Intent;

import jp.quatenex.line.barato.util.HandlerCallback;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ChatCreateResult;
import unnamed.ErrorCode;
import unnamed.ServiceException;

final class ChatSendCallback extends HandlerCallback
{

    final ChatSelectionHandler handler;
    /**
     * The chat screen intent, built before the chat was created; it is launched unchanged.
     */
    final Intent intent;
    final boolean confirm;
    final boolean confirmRequired;

    ChatSendCallback(ChatSelectionHandler selectionHandler, Activity activity, Intent historyIntent, boolean confirmDestination, boolean forwardsMedia)
    {
        super(activity);
        handler = selectionHandler;
        intent = historyIntent;
        confirm = confirmDestination;
        confirmRequired = forwardsMedia;
    }

    @Override
    public final void onResult(boolean success, Object result, Throwable throwable)
    {
        ChatCreateResult chatCreateResult = (ChatCreateResult)result;
        // Hidden first on every outcome, so no branch leaves the progress indicator showing.
        handler.chatActivity.helper.hideProgress();
        if(success)
        {
            if(chatCreateResult != null)
            {
                handler.startIntentOrConfirm(intent, confirm, confirmRequired);
            } else
            {
                String overLimitMessage = handler.chatActivity.getResources().getString(2131166589);
                handler.chatActivity.helper.showMessage(overLimitMessage);
            }
        } else
        if((throwable instanceof ServiceException) && ((ServiceException)throwable).code == ErrorCode.FEATURE_RESTRICTED)
        {
            String restrictedMessage = handler.chatActivity.getResources().getString(2131166589);
            handler.chatActivity.helper.showMessage(restrictedMessage);
        } else
        {
            // Uses the adapter's activity field, not chatActivity, for the error dialog.
            Activity activity = handler.activity;
            ErrorDialogs.showErrorDialog(activity, throwable, null);
        }
    }
}
