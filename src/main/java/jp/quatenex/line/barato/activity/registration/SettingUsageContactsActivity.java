/*
 * Screen with two checkboxes, for using contacts and for allowing others to add the user, which
 * works in two modes. Opened through createIntent it is in popup mode: it hides the register
 * button, and both back and the button return the choices as result extras. In the normal flow the
 * register button writes the choices into the session and moves to device registration or the age
 * check. Callers read the returned extras with isUseContacts and isAllowAddMe.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import jp.quatenex.line.barato.R;

import unnamed.AnalyticsTracker;
import unnamed.DisplayUtils;
import unnamed.LoginResult2;
import unnamed.RegistrationResult;
import android.app.Activity;

public class SettingUsageContactsActivity extends RegistrationBaseActivity
	implements View.OnClickListener
{
	private CheckBox contactsCheckBox;

	private CheckBox addMeCheckBox;

	/**
	 * True only when the starting intent has popup_mode set, which only createIntent does; it
	 * decides between returning a result and moving to the next step.
	 */
	private boolean popupMode;

	public SettingUsageContactsActivity() {
		this.popupMode = false;
	}

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.currentStep = RegistrationStep.SETTING_ADD_FRIENDS;
		this.setContentView(R.layout.activity_registration_settingusagecontacts);
		this.popupMode = this.getIntent().getBooleanExtra("popup_mode", false);
		if (this.popupMode) {
			// In popup mode the base-class inProgress flag is set for the whole life of the
			// screen, since it exists only to return a result.
			this.inProgress = true;
		}
		final Intent intent = this.getIntent();
		// Both choices default to checked when the intent has no such extras, as in the normal
		// registration flow.
		final boolean useContactsValue = intent.getBooleanExtra("use_contacts_value", true);
		final boolean allowAddMeValue = intent.getBooleanExtra("allow_add_me_value", true);
		this.contactsCheckBox = (CheckBox)this.findViewById(R.id.check_use_contacts);
		this.contactsCheckBox.setChecked(useContactsValue);
		(this.addMeCheckBox = (CheckBox)this.findViewById(R.id.check_allow_add_me)).setChecked(allowAddMeValue);
		// Clicks on the whole row layouts toggle the boxes, so the user does not have to hit the
		// small checkbox itself.
		this.findViewById(R.id.use_contacts_layout).setOnClickListener(this);
		this.findViewById(R.id.allow_add_me_layout).setOnClickListener(this);
		final Button registerButton = (Button)this.findViewById(R.id.register_button);
		registerButton.setOnClickListener(this);
		if (this.popupMode) {
			// The register button is hidden in popup mode, so there the result is returned through
			// the back key.
			registerButton.setVisibility(View.GONE);
		}
		DisplayUtils.setStatusBarColor(this, this.getResources().getColor(R.color.registration_bg_blue));
	}

	protected void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance().trackScreen("registration_addingfriends");
	}

	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.popupMode) {
				this.returnResult();
			} else if (this.session.isRegistered()) {
				this.session.setRegistrationResult((RegistrationResult)null);
				this.session.setAccountInfo((LoginResult2)null);
				this.session.save();
				this.moveToStep(RegistrationStep.INPUTTING_PHONE_NUMBER);
			} else {
				this.goBack();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.use_contacts_layout: {
			this.contactsCheckBox.toggle();
			break;
		}
		case R.id.allow_add_me_layout: {
			this.addMeCheckBox.toggle();
			break;
		}
		case R.id.register_button: {
			if (this.popupMode) {
				this.returnResult();
				break;
			}
			this.session.setUseContacts(this.contactsCheckBox.isChecked());
			this.session.setAllowAddMe(this.addMeCheckBox.isChecked());
			// Registered sessions, and sessions not opted in for Japan, skip the age check and go
			// to device registration; only an unregistered, Japan-opted-in session goes to
			// CHECKING_AGE.
			if (this.session.isRegistered() || !this.session.isJapanOptedIn()) {
				this.moveToStep(RegistrationStep.REGISTERING_DEVICE);
				break;
			}
			this.moveToStep(RegistrationStep.CHECKING_AGE);
			break;
		}
		}
	}

	/**
	 * Always reports RESULT_OK with both current checkbox states, whether it is reached through
	 * back or the button, so callers never see a cancel.
	 */
	private void returnResult() {
		final Intent intent = new Intent();
		intent.putExtra("use_contacts_value", this.contactsCheckBox.isChecked());
		intent.putExtra("allow_add_me_value", this.addMeCheckBox.isChecked());
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	public static Intent createIntent(final Context context, final boolean useContactsValue, final boolean allowAddMeValue) {
		final Intent intent = new Intent(context, SettingUsageContactsActivity.class);
		intent.putExtra("popup_mode", true);
		intent.putExtra("use_contacts_value", useContactsValue);
		intent.putExtra("allow_add_me_value", allowAddMeValue);
		return intent;
	}

	/**
	 * Returns false for a null intent or a missing extra, unlike onCreate, which defaults to true
	 * when the extra is missing.
	 */
	public static boolean isUseContacts(final Intent intent) {
		return intent != null && intent.getBooleanExtra("use_contacts_value", false);
	}

	public static boolean isAllowAddMe(final Intent intent) {
		return intent != null && intent.getBooleanExtra("allow_add_me_value", false);
	}
}
