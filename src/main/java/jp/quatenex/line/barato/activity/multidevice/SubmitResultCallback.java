package jp.quatenex.line.barato.activity.multidevice;

import unnamed.ConfirmType;
import unnamed.EmailConfirmResult;
import unnamed.ErrorCode;
import unnamed.ResultListener;
import unnamed.ServiceException;
import unnamed.TransportException;

/**
 * The suggested email and password were sent: the confirmation screen opens. Errors show the
 * screen's numbered dialogs.
 */
final class SubmitResultCallback extends ResultListener {
    final SuggestAccountSettingActivity activity;
    final String email;

    SubmitResultCallback(SuggestAccountSettingActivity activity, String email) {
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
        if (this.activity.isFinishing())
            return;
        if (e instanceof ServiceException) {
            ErrorCode code = ((ServiceException) e).code;
            if (code == ErrorCode.NOT_AVAILABLE_IDENTITY_IDENTIFIER)
                this.activity.showDialog(616);
            else if (code == ErrorCode.EXCESSIVE_ACCESS)
                this.activity.showDialog(605);
            else
                this.activity.showDialog(code == null ? 607 : 606);
        } else {
            this.activity.showDialog(e instanceof TransportException ? 911 : 910);
        }
    }
}
