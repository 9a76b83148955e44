package jp.quatenex.line.barato.activity.registration;

import unnamed.SyncErrorListener;

final class IdentifierErrorListener implements SyncErrorListener
{
	final InputIdentifierActivity activity;

	IdentifierErrorListener(final InputIdentifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(final Exception e) {
		// Error handling goes to the activity, followed by the same access$1700 call as
		// completion.
		this.activity.handleError(e);
		InputIdentifierActivity.access$1700(this.activity);
	}
}
