/*
 * Base for screens that start phone verification. startPhoneVerification runs
 * StartVerificationTask with VerificationSuccessListener and StartVerificationErrorHandler.
 * handleVerificationMethod then sends the flow on according to the loginOption in the session's
 * account info. showRetryDialog offers a retry with ConfirmRetryListener and CancelRetryListener.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import jp.quatenex.line.barato.R;

import unnamed.AlertDialogBuilder;
import unnamed.StartVerificationTask;

public abstract class StartVerificationBaseActivity extends RegistrationBaseActivity
{
	protected final void startPhoneVerification() {
		// inProgress is set before the task starts; the failure paths in handleVerificationMethod
		// reset it to false.
		this.inProgress = true;
		this.progressDialog = new ProgressDialog(this);
		final StartVerificationTask task = new StartVerificationTask(this.progressDialog, this.session, new VerificationSuccessListener(this), new StartVerificationErrorHandler(this));
		task.execute();
	}

	protected final void handleVerificationMethod() {
		// Missing account info is handled like an unknown method: error dialog 508 is shown and
		// inProgress is cleared.
		if (this.session.getAccountInfo() == null) {
			Log.e("StartVerificationBaseActivity", "unexpected verificationSession.method=" + this.session.getAccountInfo());
			this.showErrorDialog(508);
			this.inProgress = false;
		} else {
			// PIN_VIA_SMS, PIN_VIA_TTS and CALLERID_INDIGO all lead to PIN entry; SKIP opens
			// SkipPinActivity and finishes this screen, and any other option shows error 508.
			switch (this.session.getAccountInfo().loginOption) {
			case PIN_VIA_SMS:
			case PIN_VIA_TTS:
			case CALLERID_INDIGO:
				this.moveToStep(RegistrationStep.INPUTING_PIN);
				break;
			case SKIP:
				this.startActivity(new Intent(this, SkipPinActivity.class));
				this.finish();
				break;
			default:
				Log.e("StartVerificationBaseActivity", "unexpected verificationSession.method=" + this.session.getAccountInfo());
				this.showErrorDialog(508);
				this.inProgress = false;
				break;
			}
		}
	}

	public final void showRetryDialog() {
		new AlertDialogBuilder(this.activity)
		.setTitle(this.session.getDisplayPhoneNumber())
		.setMessage(R.string.unexpected_error_retry)
		.setPositiveButton(R.string.ok, new ConfirmRetryListener(this))
		.setNegativeButton(R.string.cancel, new CancelRetryListener(this))
		.show();
	}
}
