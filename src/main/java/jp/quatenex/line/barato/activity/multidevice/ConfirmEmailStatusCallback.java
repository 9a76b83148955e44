/*
 * On a result, builds a synthetic settings-update operation that names the email confirmation
 * status key and feeds it to the activity's listener, so it follows the same path as a real
 * settings update; errors are ignored.
 */
package jp.quatenex.line.barato.activity.multidevice;

import unnamed.Operation;
import unnamed.OperationType;
import unnamed.ResultListener;
import unnamed.SettingKey;

final class ConfirmEmailStatusCallback extends ResultListener {
    final ConfirmEmailAccountActivity activity;

    ConfirmEmailStatusCallback(ConfirmEmailAccountActivity confirmEmailAccountActivity) {
        this.activity = confirmEmailAccountActivity;
    }

    @Override
    public final void onResult(Object unused) {
        Operation messageItem = new Operation();
        messageItem.type = OperationType.UPDATE_SETTINGS;
        // The key travels as its numeric value converted to a string in param1.
        messageItem.param1 = Integer.toString(SettingKey.EMAIL_CONFIRMATION_STATUS.getValue());
        this.activity.listener.onEvent(messageItem);
    }

    @Override
    public final void onError(Throwable th) {
    }
}
