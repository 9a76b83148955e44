/*
 * Handles the outcome of an identity-credential request for the settings screen. On success it
 * stops the loading indicator and opens the next step with request code 1: the email confirmation
 * screen for a client-side email confirm type, otherwise PIN entry with the returned verifier and
 * target email. On failure it stops loading and posts to the activity's handler: message 3 when
 * the server reports the identifier as not available, otherwise message 1 carrying the throwable.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.content.Intent;

import unnamed.ErrorCode;
import unnamed.EmailConfirmResult;
import unnamed.ResultListener;
import unnamed.ServiceException;

final class IdentityCredentialCallback extends ResultListener {
    final IdentityCredentialSettingActivity activity;

    IdentityCredentialCallback(IdentityCredentialSettingActivity identityCredentialSettingActivity) {
        this.activity = identityCredentialSettingActivity;
    }

    @Override
    public final void onResult(Object obj) {
        Intent createIntent;
        EmailConfirmResult identityCredentialResult = (EmailConfirmResult) obj;
        this.activity.stopLoading();
        switch (identityCredentialResult.confirmType) {
            case CLIENT_SIDE_EMAIL:
                createIntent = ConfirmEmailAccountActivity.newTargetIntent(this.activity, this.activity.identifier, identityCredentialResult.targetEmail, true);
                break;
            // Every confirm type other than CLIENT_SIDE_EMAIL goes through PIN entry.
            default:
                createIntent = InputConfirmPinActivity.createIntent(this.activity, this.activity.identifier, identityCredentialResult.verifier, identityCredentialResult.targetEmail);
                break;
        }
        this.activity.startActivityForResult(createIntent, 1);
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.stopLoading();
        // Only a ServiceException with exactly this code gets message 3; any other exception,
        // including other ServiceException codes, takes the generic message 1 path.
        if ((th instanceof ServiceException) && ((ServiceException) th).code == ErrorCode.NOT_AVAILABLE_IDENTITY_IDENTIFIER) {
            this.activity.handler.sendEmptyMessage(3);
        } else {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, th));
        }
    }
}
