package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PriceTableClearFocusClickListener implements View.OnClickListener
{
	PriceTableClearFocusClickListener(final PriceTableActivity owner)
	{
		this.owner = owner;
	}

	private final PriceTableActivity owner;

	/**
	 * Leaves search mode: drops focus from the search field, hides the dimmed cover and the soft
	 * keyboard.
	 */
	public final void onClick(final View view)
	{
		this.owner.searchText.clearFocus();
		this.owner.setDimmedVisible(false);
		final InputMethodManager immp = this.owner.inputMethodManager;
		immp.hideSoftInputFromWindow(this.owner.searchText.getWindowToken(), 0);
	}
}
