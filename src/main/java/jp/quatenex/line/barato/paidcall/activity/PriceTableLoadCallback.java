/*
 * Receives the rate list for the price table: a non-null result replaces the owner's rateItems and
 * refreshes the rate adapter, and errors are shown in a dialog except when their parsed code is
 * 54.
 */
package jp.quatenex.line.barato.paidcall.activity;

import java.util.ArrayList;

import unnamed.DialogHelper;
import unnamed.CallSettingsManager;
import unnamed.ApiCallback3;

final class PriceTableLoadCallback implements ApiCallback3
{
	PriceTableLoadCallback(final PriceTableActivity owner)
	{
		this.owner = owner;
	}

	private final PriceTableActivity owner;

	@Override
	public final void onSuccess(final Object result)
	{
		if (result != null)
		{
			ArrayList countryList = (ArrayList) result;
			this.owner.rateItems.clear();
			this.owner.rateItems.addAll(countryList);
			this.owner.rateListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onError(final Exception e)
	{
		if (54 != CallSettingsManager.parseError(e).code)
		{
			DialogHelper.showError(this.owner, e);
		}
	}
}
