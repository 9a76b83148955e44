/*
 * Handles the button on the terms screen: in show-only mode it returns RESULT_OK and closes, and
 * otherwise it advances registration.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import unnamed.SnsPlatform;
import unnamed.SnsSettings;

final class TermsOfServiceClickListener implements OnClickListener {
	final TermsOfServiceActivity activity;

	TermsOfServiceClickListener(TermsOfServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.showOnly) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// Sessions signed in through an SNS provider with an id go straight to
			// INPUTTING_PROFILE, and for Facebook, sending to friends is switched off first. Any
			// other session goes through proceedToNextStep.
			if (activity.session.hasLoginProviderId()) {
				// hasLoginProviderId has already checked that the provider is not null, so this
				// equals call has a receiver.
				if (activity.session.getLoginProvider().equals(SnsPlatform.FACEBOOK)) {
					SnsSettings.getInstance();
					SnsSettings.setFacebookFriendSendAllowed(false);
					activity.moveToStep(RegistrationStep.INPUTTING_PROFILE);
				} else {
					activity.moveToStep(RegistrationStep.INPUTTING_PROFILE);
				}
			} else {
				activity.proceedToNextStep();
			}
		}
	}
}
