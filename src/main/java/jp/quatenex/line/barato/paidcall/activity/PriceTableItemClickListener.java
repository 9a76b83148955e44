/*
 * Applies a tapped search result as the price table's country. It requests the rates for the
 * country's label, stores the label in CallerIdPrefs, and shows the country's flag, name and dial
 * code. It then leaves search mode by clearing the query and the results, restoring the price
 * table, removing the dim cover and hiding the keyboard.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import unnamed.CountryCodes;
import unnamed.CallerIdPrefs;
import unnamed.DialogHelper;

final class PriceTableItemClickListener implements AdapterView.OnItemClickListener
{
	PriceTableItemClickListener(final PriceTableActivity owner)
	{
		this.owner = owner;
	}

	private final PriceTableActivity owner;

	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id)
	{
		// position indexes searchResults, the list the search adapter shows, so the entry must be
		// read before that list is cleared further down.
		final PhoneEntry contact = this.owner.searchResults.get(position);
		// A failing request is reported in a dialog but does not stop the selection below.
		try
		{
			this.owner.callService.fetchHistoryByMid(contact.label, this.owner.countryListener);
		}
		catch (Exception e)
		{
			DialogHelper.showError(this.owner, e);
		}

		final PhoneEntry selectedContact = this.owner.selectedCountry = contact;

        CallerIdPrefs.setPriceTableCountryCode(this.owner.getApplicationContext(), selectedContact.label);

		this.owner.countryImage.setImageResource(selectedContact.contactId);
		this.owner.countryNameText.setText(selectedContact.displayName);
		// The label is the key getCountryByCode takes; getDigits gives the dial digits, which are
		// shown with a leading plus.
		this.owner.countryCodeText.setText("+" + CountryCodes.getCountryByCode(selectedContact.label).getDigits());
		this.owner.isSearching = false;
		this.owner.searchText.setText("");
		this.owner.searchImage.setVisibility(View.VISIBLE);
		this.owner.priceTableLayout.setVisibility(View.VISIBLE);
		this.owner.searchListLayout.setVisibility(View.GONE);
		this.owner.searchResults.clear();
		this.owner.searchListAdapter.notifyDataSetChanged();
		this.owner.setDimmedVisible(false);
		this.owner.searchText.clearFocus();
		final InputMethodManager immp = this.owner.inputMethodManager;
		immp.hideSoftInputFromWindow(this.owner.searchText.getWindowToken(), 0);
	}
}
