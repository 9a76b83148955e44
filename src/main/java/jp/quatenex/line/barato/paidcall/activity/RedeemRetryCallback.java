/*
 * Completion callback that turns redeeming back on, once it runs, for the activity held by its
 * RedeemClickListener owner.
 */
package jp.quatenex.line.barato.paidcall.activity;

import unnamed.CompletionCallback;

final class RedeemRetryCallback implements CompletionCallback
{
    RedeemRetryCallback(final RedeemClickListener owner)
    {
        this.owner = owner;
    }

    private final RedeemClickListener owner;

    @Override
    public final void onComplete()
    {
        this.owner.activity.redeemEnabled = true;
    }

}
