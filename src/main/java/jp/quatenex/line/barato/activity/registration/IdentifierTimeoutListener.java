package jp.quatenex.line.barato.activity.registration;

import unnamed.RegistrationCallback;

final class IdentifierTimeoutListener implements RegistrationCallback
{
	final InputIdentifierActivity activity;

	IdentifierTimeoutListener(final InputIdentifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		// Asks with dialog 614 whether to go on with the account found.
		this.activity.showDialog(614);
	}
}
