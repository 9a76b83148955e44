/*
 * Completes the private-chat request made by the PRIVATE_CHAT option, hiding progress first on
 * every path. A successful, non-null result opens ChatHistoryActivity for the partner id with the
 * private suffix added, which is the form setNotificationEnabled strips. A null result, or a
 * failure whose ServiceException code is FEATURE_RESTRICTED, shows the feature-restricted message.
 * Any other failure shows an error dialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;

import jp.quatenex.line.barato.R;

import unnamed.ErrorCode;
import unnamed.PublicKey;
import unnamed.ServiceException;

final class PrivateChatCallback extends jp.quatenex.line.barato.util.HandlerCallback {
    final ChatHistoryMenuHandler chatMenu;
    /**
     * The partner profile id the request was made for, still without the private suffix.
     */
    final String chatId;

    PrivateChatCallback(ChatHistoryMenuHandler chatMenu, Activity activity, String chatId) {
        super(activity);
        this.chatMenu = chatMenu;
        this.chatId = chatId;
    }
    
    @Override
    public final void onResult(boolean success, Object result, Throwable error) {
        PublicKey chat = (PublicKey) result;
        this.chatMenu.activity.helper.hideProgress();
        if (success) {
            if (chat != null) {
                this.chatMenu.activity.startActivity(ChatHistoryActivity.createIntent(this.chatMenu.activity, ChatHistoryRequest.forContact(jp.quatenex.line.barato.model.ChatSummary.addPrivateSuffix(this.chatId))));
            } else {
                this.chatMenu.activity.helper.showMessage(this.chatMenu.activity.getResources().getString(R.string.e___error_feature_restricted));
            }
        } else if ((error instanceof ServiceException) && ((ServiceException) error).code == ErrorCode.FEATURE_RESTRICTED) {
            this.chatMenu.activity.helper.showMessage(this.chatMenu.activity.getResources().getString(R.string.e___error_feature_restricted));
        } else {
            jp.quatenex.line.barato.util.ErrorDialogs.showErrorDialog(this.chatMenu.activity, error, null);
        }
    }
}
