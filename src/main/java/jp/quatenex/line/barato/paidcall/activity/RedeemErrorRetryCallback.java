/*
 * Completion callback run after a redeem error has been shown; it turns redeeming back on for the
 * RedeemActivity.
 */
package jp.quatenex.line.barato.paidcall.activity;

import unnamed.CompletionCallback;

final class RedeemErrorRetryCallback implements CompletionCallback
{
	RedeemErrorRetryCallback(final RedeemResultCallback owner)
	{
		this.owner = owner;
	}

	private final RedeemResultCallback owner;

	@Override
	public final void onComplete()
	{
		this.owner.owner.redeemEnabled = true;
	}
}
