/*
 * Verifies the phone number of the current profile again. It copies the profile's region code,
 * phone number and device info into the session. It then either starts verification at once or
 * first shows a confirmation dialog with the formatted number. createIntent resets the shared
 * registration flow to PHONE_VERIFICATION_AGAIN before building the intent that carries the
 * message and the direct flag.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.UserProfile;

import unnamed.AccountManager;
import unnamed.AlertDialogBuilder;
import unnamed.CallerIdPrefs;
import unnamed.DialogDismissFinisher;

public class StartPhoneVerificationActivity extends StartVerificationBaseActivity
{
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.currentStep = RegistrationStep.PHONE_VERIFICATION_AGAIN;
		// An empty LinearLayout is the content, so the only visible UI is the dialogs.
		super.setContentView(new LinearLayout(this));
		final UserProfile profile = AccountManager.getProfile();
		// Without a profile or a phone number there is nothing to verify, so the activity finishes
		// and returns before the session is touched.
		if (profile == null || profile.getPhone() == null) {
			this.finish();
			return;
		}
		// The region code is upper-cased before it goes into the session, so for example "jp" is
		// stored as "JP".
		this.session.setCountryCode(profile.getRegionCode().toUpperCase());
		this.session.setPhoneNumber(profile.getPhone());
		this.session.setDeviceInfo(this.readDeviceInfo());
		// The extra keys here must match the spelling used in createIntent, "phoneVerfication...",
		// or the defaults (false, null message) apply.
		final boolean directVerification = this.getIntent().getBooleanExtra("phoneVerficationDirectVerification", false);
		if (directVerification) {
			this.startPhoneVerification();
		} else {
			final String message = this.getIntent().getStringExtra("phoneVerficationMessage");
			new AlertDialogBuilder(this.activity)
			.setTitle(this.session.getDisplayPhoneNumber())
			.setMessage(message)
			.setPositiveButton(R.string.ok, new ConfirmVerificationListener(this))
			.setNegativeButton(R.string.cancel, new CancelVerificationListener(this))
			.setOnCancelListener(new VerificationCancelListener(this))
			.setOnDismissListener(new DialogDismissFinisher(this))
			.show();
		}
	}

	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;
		switch (id) {
		case 508: {
			// 508 is the id handleVerificationMethod in the base class passes to showErrorDialog
			// when the verification method cannot be handled.
			dialog = DialogUtil.createDialog(this.activity, null, this.activity.getString(R.string.registration_dialog_error_not_recieved_auth_sms), 2131167197, null, null, null);
			dialog.setOnDismissListener(new DialogDismissFinisher(this));
			break;
		}
		default: {
			// Every other id goes to the base-class dialogs.
			dialog = super.onCreateDialog(id);
			break;
		}
		}
		return dialog;
	}

	final void setAgreedDontUseCallerId(final boolean agreedDontUseCallerId) {
		// Stores the choice through CallerIdPrefs under the key "agreedDontUseCallerId", using the
		// base-class activity reference as context.
		CallerIdPrefs.putBoolean(this.activity, "agreedDontUseCallerId", agreedDontUseCallerId);
	}

	public static final Intent createIntent(final Context context, final String phoneVerficationMessage, final boolean phoneVerficationDirectVerification) {
		// The builder is reset and cleared before the step is set and committed, so no state from
		// an earlier flow is carried into this one.
		final RegistrationFlowBuilder flowBuilder = new RegistrationFlowBuilder();
		flowBuilder.reset();
		flowBuilder.clear();
		flowBuilder.setStep(RegistrationStep.PHONE_VERIFICATION_AGAIN);
		flowBuilder.commit();
		final Intent intent = new Intent(context, StartPhoneVerificationActivity.class);
		intent.putExtra("phoneVerficationMessage", phoneVerficationMessage);
		intent.putExtra("phoneVerficationDirectVerification", phoneVerficationDirectVerification);
		return intent;
	}
}
