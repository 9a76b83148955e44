/*
 * Progress screen that synchronizes account data once registration is done. It runs SyncDataTask
 * once, with a horizontal progress dialog fed by the task and SyncCompleteHandler and
 * SynchronizeErrorHandler as callbacks. syncOnStart survives recreation through the saved state,
 * so a sync that has already started is not run again. applySuggestionFlags writes the identity
 * and suggestion settings, may notify the application, and moves to COMPLETE. The error dialogs
 * 910, 911, 912 and 201 share one builder, and only 201 offers a retry.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.EnumSet;

import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.AccountManager;
import unnamed.ErrorCode;
import unnamed.EmailConfirmationStatus;
import unnamed.SettingDao;
import unnamed.StringUtils;
import unnamed.RegistrationCallback;
import unnamed.ErrorCallback;
import android.app.ProgressDialog;
import unnamed.SyncDataTask;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.PreferenceKey;

public class SynchronizeActivity extends RegistrationBaseActivity
{
	SyncDataTask syncTask;

	/**
	 * True on a fresh create and cleared as soon as startSync runs; it is saved in
	 * onSaveInstanceState so a recreated activity restores false instead of starting a second
	 * sync.
	 */
	boolean syncOnStart;

	static final EnumSet excludedStates;

	private final RegistrationCallback syncListener;

	private final ErrorCallback syncErrorListener;

	public SynchronizeActivity() {
		// The callbacks are created once per instance, so every sync started by this activity
		// reports to the same handlers.
		this.syncListener = new SyncCompleteHandler(this);
		this.syncErrorListener = new SynchronizeErrorHandler(this);
	}

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.currentStep = RegistrationStep.SYNCHRONIZING;
		this.setContentView(R.layout.activity_registration_inputprogress);
		this.setProgressTitle(R.string.registration_activate_account);
		if (savedInstanceState != null) {
			this.syncOnStart = savedInstanceState.getBoolean("syncOnStart");
		} else {
			this.syncOnStart = true;
		}
		// inProgress is set for the whole life of this screen.
		this.inProgress = true;
	}

	protected void onStart() {
		super.onStart();
		if (this.syncOnStart) {
			this.startSync();
		}
	}

	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("syncOnStart", this.syncOnStart);
	}

	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is consumed while syncing.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	final void startSync() {
		// Cleared before the dialog and task are created, so a later onStart, for example after
		// returning from another screen, does not start the sync again.
		this.syncOnStart = false;
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setCancelable(false);
		// Style 1 is ProgressDialog.STYLE_HORIZONTAL; with a maximum of 100 the bar can show
		// progress as a percentage.
		this.progressDialog.setProgressStyle(1);
		this.progressDialog.setMax(100);
		this.progressDialog.setMessage(this.getResources().getString(R.string.registration_sync_title));
		this.progressDialog.show();
		this.syncTask = (this.session.isRegistered() ? new SyncDataTask(this.progressDialog, this.session, this.syncListener, this.syncErrorListener)
		: new SyncDataTask(this.progressDialog, this.session, this.syncListener, this.syncErrorListener));
		this.syncTask.execute();
	}

	final void applySuggestionFlags() {
		final SettingDao settingDao = SettingDao.getInstance();
		// The identity provider is stored as the decimal string of its numeric value.
		settingDao.saveSetting(null, PreferenceKey.IDENTITY_PROVIDER, String.valueOf(this.session.getIdentityProvider().getValue()));
		if (StringUtils.isNotEmpty(this.session.getDeviceToken())) {
			settingDao.saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, this.session.getDeviceToken());
		}
		// Suggestions depend on the session: if it is not a migration and the device token is
		// empty or the PIN is blank, only suggestions are set, phone registration if an identity
		// is registered and otherwise account setting and the sns suggestion; a migration, or a
		// session with both token and PIN, also sets the migration flag and all three suggestions.
		if (!this.session.isMigration() && (!StringUtils.isNotEmpty(this.session.getDeviceToken()) || !StringUtils.isNotBlank(this.session.getPinCode()))) {
			if (AccountManager.isIdentityRegistered()) {
				settingDao.saveSetting(null, PreferenceKey.SUGGEST_REGISTER_PHONE, Boolean.TRUE.toString());
			} else {
				settingDao.saveSetting(null, PreferenceKey.SUGGEST_ACCOUNT_SETTING, Boolean.TRUE.toString());
				settingDao.saveSetting(null, PreferenceKey.SUGGEST_REGISTER_SNS, Boolean.TRUE.toString());
			}
		} else {
			settingDao.saveSetting(null, PreferenceKey.PROFILE_ACCOUNT_MIGRATION, Boolean.TRUE.toString());
			settingDao.saveSetting(null, PreferenceKey.SUGGEST_ACCOUNT_SETTING, Boolean.TRUE.toString());
			settingDao.saveSetting(null, PreferenceKey.SUGGEST_REGISTER_PHONE, Boolean.TRUE.toString());
			settingDao.saveSetting(null, PreferenceKey.SUGGEST_REGISTER_SNS, Boolean.TRUE.toString());
		}
		// The stored email confirmation status is read with NOT_SPECIFIED as default, so an unset
		// value never triggers the forced account-setting suggestion.
		final EmailConfirmationStatus status = EmailConfirmationStatus.fromValue(settingDao.getIntSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS, EmailConfirmationStatus.NOT_SPECIFIED.getValue()));
		if (status == EmailConfirmationStatus.NEED_ENFORCED_INPUT) {
			settingDao.saveSetting(null, PreferenceKey.SUGGEST_ACCOUNT_SETTING, Boolean.TRUE.toString());
		}
		// The email confirmation suggestion is set on every path.
		settingDao.saveSetting(null, PreferenceKey.SUGGEST_EMAIL_CONFIRMATION, Boolean.TRUE.toString());
		// These checks read back the values written above: the application is notified when the
		// account-setting suggestion and the identity identifier are both non-blank, or when the
		// phone suggestion is set and no identity is registered.
		if (StringUtils.isNotBlank(settingDao.getSetting(PreferenceKey.SUGGEST_ACCOUNT_SETTING)) && StringUtils.isNotBlank(settingDao.getSetting(PreferenceKey.IDENTITY_IDENTIFIER))) {
			ApplicationHolder.getApplication().notifySettingsUpdated();
		} else if (StringUtils.isNotBlank(settingDao.getSetting(PreferenceKey.SUGGEST_REGISTER_PHONE)) && !AccountManager.isIdentityRegistered()) {
			ApplicationHolder.getApplication().notifySettingsUpdated();
		}
		// Every path ends by moving to COMPLETE, whether or not the application was notified.
		this.moveToStep(RegistrationStep.COMPLETE);
	}

	protected Dialog onCreateDialog(final int id) {
		ActionSheetDialog dialog = null;
		final AlertDialogBuilder builder = new AlertDialogBuilder(this).setPositiveButton(this.getString(R.string.registration_dialog_verification_fail_title), new SyncCancelListener(this)).setCancelable(false);
		// Only the sync failure 201 gets a retry button; the network and parameter errors give an
		// exit button instead.
		if (id == 201) {
			builder.setNegativeButton(this.getString(R.string.registration_sync_dialog_button_retry), new SyncRetryListener(this));
		} else {
			builder.setNegativeButton(this.getString(R.string.error_dialog_button_exit), new SyncExitListener(this));
		}
		// Ids other than 910, 911, 912 and 201 return null.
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
		case 201: {
			dialog = builder.setMessage(this.getString(R.string.registration_sync_dialog_sync_fail)).create();
			break;
		}
		}
		return dialog;
	}

	static {
		excludedStates = EnumSet.noneOf(ErrorCode.class);
	}
}
