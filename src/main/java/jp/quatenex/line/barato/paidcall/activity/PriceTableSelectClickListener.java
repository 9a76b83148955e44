/*
 * Opens the country dialog scrolled to the selected country. The adapter is told which label to
 * mark, and the list jumps to the first entry of countryItems whose label matches, or to the top
 * when none does.
 */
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

	public final void onClick(final View v)
	{
		this.owner.countryListAdapter.setSelectedCode(this.owner.selectedCountry.label);
		this.owner.countryListAdapter.notifyDataSetChanged();
		final ListView lv = this.owner.countryList;
		final PriceTableActivity activity = this.owner;
		final String countryCode = this.owner.selectedCountry.label;

		int selection = 0;
		for (PhoneEntry contact : activity.countryItems)
		{
			if (contact.label.equals(countryCode))
			{
				selection = activity.countryItems.indexOf(contact);
				break;
			}
		}

		lv.setSelection(selection);
		this.owner.countryDialog.show();
	}
}
