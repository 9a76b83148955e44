/*
 * Finishes the encryption key load started by the PRIVATE_CHAT menu choice: it hides the progress
 * the menu showed, then acts on the result. If a key is returned, it opens a chat screen for the
 * private chat ID derived from the stored mid. A success with no key, or a FEATURE_RESTRICTED
 * service error, shows the end-to-end setting message; any other failure shows an error dialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.content.Intent;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.util.BaseAsyncTask;

import unnamed.ErrorCode;
import unnamed.PublicKey;
import unnamed.ServiceException;

final class ChatHistoryOpenCallback extends BaseAsyncTask
{
    final String chatMid;
    final ChatHistoryMenuListener owner;

    ChatHistoryOpenCallback(
            ChatHistoryMenuListener controller, Activity activity,
            String chatMid)
    {
        super(activity);

        this.owner = controller;
        this.chatMid = chatMid;
    }

    @Override
    public final void onComplete(boolean success, Object result, Throwable error)
    {
        // The cast runs before success is checked, so the result must be a PublicKey or null.
        PublicKey PublicKey = (PublicKey) result;
        // Progress is hidden first, so it goes away whatever the outcome is.
        owner.activity.helper.hideProgress();

        if (success) {
            if (PublicKey != null) {
                final Intent intent = ChatHistoryActivity.createIntent(
                        owner.activity,
                        ChatHistoryRequest.forChat(ChatUtils.toPrivateChatId(chatMid)));
                owner.activity.startActivity(intent);
            } else {
                owner.activity.helper
                        .showMessage(owner.activity.getResources().getString(R.string.e2e_setting_toast));
            }
        } else if ((error instanceof ServiceException)
                && (((ServiceException) error).code == ErrorCode.FEATURE_RESTRICTED)) {
            owner.activity.helper
                    .showMessage(owner.activity.getResources().getString(R.string.e2e_setting_toast));
        } else {

            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(owner.activity, error, null);
        }
    }
}
