/*
 * View click handler that cancels the owner's country dialog, leaving the selected country as it
 * was.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

final class PriceTableCancelClickListener implements View.OnClickListener
{
	PriceTableCancelClickListener(final PriceTableActivity owner)
	{
		this.owner = owner;
	}

	private final PriceTableActivity owner;

	public final void onClick(final View v)
	{
		this.owner.countryDialog.cancel();
	}
}
