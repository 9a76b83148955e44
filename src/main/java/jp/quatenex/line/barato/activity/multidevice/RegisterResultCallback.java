package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.ConfirmType;
import unnamed.EmailConfirmResult;
import unnamed.ErrorCode;
import unnamed.ResultListener;
import unnamed.ServiceException;

/**
 * The server took the email and password: the confirmation screen opens, with the address that
 * the mail went to when the client confirms it, else the entry of the PIN that the mail carries (as
 * IdentityCredentialCallback does). An identifier in use asks to take it over.
 */
final class RegisterResultCallback extends ResultListener {
    final RegisterEmailAccountActivity activity;
    final String email;

    RegisterResultCallback(RegisterEmailAccountActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public final void onResult(Object obj) {
        EmailConfirmResult result = (EmailConfirmResult) obj;
        this.activity.dismissProgressDialog();
        this.activity.startActivityForResult(result.confirmType == ConfirmType.CLIENT_SIDE_EMAIL
                ? ConfirmEmailAccountActivity.newTargetIntent(this.activity, this.email, result.targetEmail, false)
                : InputConfirmPinActivity.createIntent(this.activity, this.email, result.verifier, result.targetEmail), 1);
    }

    @Override
    public final void onError(Throwable e) {
        this.activity.dismissProgressDialog();
        this.activity.dismissDialog();
        if (e instanceof ServiceException && ((ServiceException) e).code == ErrorCode.NOT_AVAILABLE_IDENTITY_IDENTIFIER)
            this.activity.dialog = MultideviceDialogs.createConfirmDialog(this.activity, new DialogPositiveClickListener(this));
        else
            this.activity.dialog = DialogHelper.createErrorDialog(this.activity, e, null);
    }
}
