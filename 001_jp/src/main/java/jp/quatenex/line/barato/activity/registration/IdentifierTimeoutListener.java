package jp.quatenex.line.barato.activity.registration;

import unnamed.SyncCompleteListener;

final class IdentifierTimeoutListener implements SyncCompleteListener
{
	final InputIdentifierActivity activity;

	IdentifierTimeoutListener(final InputIdentifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		// Shows dialog 614 and then calls access$1700 on the activity.
		this.activity.showDialog(614);
		InputIdentifierActivity.access$1700(this.activity);
	}
}
