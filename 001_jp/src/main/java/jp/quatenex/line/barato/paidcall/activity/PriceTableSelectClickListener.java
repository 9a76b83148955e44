package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.ListView;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

final class PriceTableSelectClickListener implements View.OnClickListener
{
	PriceTableSelectClickListener(final PriceTableActivity owner)
	{
		this.owner = owner;
	}

	private final PriceTableActivity owner;

	/**
	 * Requires selectedCountry to be set; marks it in the picker, scrolls the list to it and shows
	 * the dialog.
	 */
	public final void onClick(final View v)
	{
		this.owner.countryAdapter.setSelectedCode(this.owner.selectedCountry.displayName);
		this.owner.countryAdapter.notifyDataSetChanged();
		final ListView lv = this.owner.countryListView;
		final PriceTableActivity activity = this.owner;
		final String countryCode = this.owner.selectedCountry.displayName;

		// Stays at the first row when the selected code is not found in countries.
		int selection = 0;
		for (PhoneEntry contact : activity.countries)
		{
			if (contact.label.equals(countryCode))
			{
				selection = activity.countries.indexOf(contact);
				break;
			}
		}

		lv.setSelection(selection);
		this.owner.countryDialog.show();
	}
}
