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
	 * Leaves search mode: drops focus from the search field, turns search off and hides the soft
	 * keyboard.
	 */
	public final void onClick(final View view)
	{
		this.owner.searchEdit.clearFocus();
		this.owner.setSearchActive(false);
		final InputMethodManager immp = this.owner.inputMethodManager;
		immp.hideSoftInputFromWindow(this.owner.searchEdit.getWindowToken(), 0);
	}
}
