/*
 * Reacts to account operations while the email-confirmation screen waits. Every operation other
 * than a settings update, and every settings update that touches the email confirmation status,
 * stops the scheduled check and unsubscribes the activity's listener before acting. A
 * failed-confirmation operation shows an error built from the parsed error code. A settings update
 * shows the confirmed view when the stored status is DONE and a session-expired error otherwise.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.os.Handler;

import java.util.Collections;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.EmailRegistrationManager;
import unnamed.FailedEmailConfirmationHandler;
import unnamed.HandlerDispatcher;
import unnamed.EmailConfirmationStatus;
import unnamed.Operation;
import unnamed.MessageItemUtils;
import unnamed.OperationType;
import unnamed.SettingDao;
import unnamed.SettingFlag;
import unnamed.ServiceException;
import unnamed.SyncManager;

final class ConfirmEmailEventHandler extends HandlerDispatcher {
    final ConfirmEmailAccountActivity activity;

    ConfirmEmailEventHandler(ConfirmEmailAccountActivity confirmEmailAccountActivity, Handler handler) {
        super(handler);
        this.activity = confirmEmailAccountActivity;
    }

    @Override
    public final void onOperation(Operation messageItem) {
        // Settings updates that leave the email confirmation status alone are skipped entirely, so
        // the scheduled check and the subscription stay in place for them.
        if (messageItem.type != OperationType.UPDATE_SETTINGS || MessageItemUtils.getSettingKeys(messageItem).contains(SettingFlag.EMAIL_CONFIRMATION_STATUS)) {
            EmailRegistrationManager.getInstance().cancelScheduledCheck();
            SyncManager.getInstance().unsubscribe(this.activity.listener);
            switch (messageItem.type) {
                case FAILED_EMAIL_CONFIRMATION:
                    this.activity.showError(new ServiceException(FailedEmailConfirmationHandler.parseErrorCode(messageItem), "failed email confirmation", Collections.emptyMap()));
                    return;
                case UPDATE_SETTINGS:
                    // A missing stored value falls back to NOT_SPECIFIED, so an absent status
                    // counts as not done and ends in the session error below.
                    if (EmailConfirmationStatus.fromValue(SettingDao.getInstance().getIntSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS, EmailConfirmationStatus.NOT_SPECIFIED.getValue())) == EmailConfirmationStatus.DONE) {
                        this.activity.mode = 1;
                        this.activity.updateViewVisibility();
                        return;
                    }
                    this.activity.showError(new SessionException(SessionErrorType.EXPIRED_CLIENT_SIDE_SESSION, "client side session is expired"));
                    return;
                // Other operation types have already cancelled the check and unsubscribed above;
                // nothing more happens for them.
                default:
                    return;
            }
        }
    }
}
