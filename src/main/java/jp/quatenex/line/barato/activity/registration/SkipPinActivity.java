/*
 * Progress screen that verifies the device without a PIN. On its first onStart it runs
 * VerifyDeviceTask with SkipPinSuccessCallback and SkipPinErrorHandler attached. Back is ignored
 * while it runs. Error ids 910, 911 and 912 give a non-cancelable dialog with a retry button and a
 * cancel button that uses DialogClickFinisher.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.quatenex.line.barato.R;

import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.DialogClickFinisher;
import unnamed.VerifyDeviceTask;

public class SkipPinActivity extends RegistrationBaseActivity
{
	/**
	 * Set in onCreate and cleared on the first onStart, so the task starts once per created
	 * instance and does not start again when the screen only stops and restarts.
	 */
	private boolean shouldStart;

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_registration_inputprogress);
		this.setProgressTitle(R.string.registration_activate_account);
		this.shouldStart = true;
	}

	protected void onStart() {
		super.onStart();
		if (this.shouldStart) {
			this.shouldStart = false;
			this.startSkipPinTask();
		}
	}

	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back returns true without calling super, so the key is swallowed and cannot leave the
		// screen while verification runs.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	final void startSkipPinTask() {
		this.progressDialog = new ProgressDialog(this);
		final VerifyDeviceTask task = new VerifyDeviceTask(this.progressDialog, this.session, null, new SkipPinSuccessCallback(this), new SkipPinErrorHandler(this));
		task.execute();
	}

	protected Dialog onCreateDialog(final int id) {
		ActionSheetDialog dialog = null;
		// One builder with retry and cancel buttons is shared by all error ids; only the message
		// changes, and setCancelable(false) forces the user to choose a button.
		final AlertDialogBuilder builder = new AlertDialogBuilder(this)
		.setPositiveButton(this.getString(R.string.registration_dialog_verification_fail_title), new RetryClickListener(this))
		.setNegativeButton(this.getString(R.string.cancel), new DialogClickFinisher(this)).setCancelable(false);
		// Ids other than 910, 911 and 912 leave dialog null.
		switch (id) {
		case 910: {
			dialog = builder.setMessage(this.getString(R.string.registration_dialog_error_no_network)).create();
			break;
		}
		case 911: {
			dialog = builder.setMessage(this.getString(R.string.registration_dialog_error_invalid_params)).create();
			break;
		}
		case 912: {
			dialog = builder.setMessage(this.getString(R.string.registration_dialog_error_server_connection)).create();
			break;
		}
		}
		return dialog;
	}
}
