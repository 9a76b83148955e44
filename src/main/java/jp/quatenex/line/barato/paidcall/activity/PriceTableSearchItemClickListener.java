/*
 * Handles a tap in the country dialog's list. The entry at that position of countryItems becomes
 * the selected country, its rates are requested and its label is saved in CallerIdPrefs. The
 * header then shows its flag, name and dial code, and the dialog is cancelled.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import unnamed.CountryCodes;
import unnamed.CallerIdPrefs;
import unnamed.DialogHelper;

final class PriceTableSearchItemClickListener implements AdapterView.OnItemClickListener
{
	PriceTableSearchItemClickListener(final PriceTableActivity owner)
	{
		this.owner = owner;
	}

	private final PriceTableActivity owner;

	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id)
	{
		final PhoneEntry contact = this.owner.countryItems.get(position);

		// A request failure is shown in a dialog, but the selection still goes ahead.
		try
        {
	        this.owner.callService.fetchHistoryByMid(contact.label, this.owner.countryListener);
        }
        catch (Exception e)
        {
        	DialogHelper.showError(this.owner, e);
        }

		this.owner.selectedCountry = contact;
        CallerIdPrefs.setPriceTableCountryCode(this.owner.getApplicationContext(), contact.label);
		this.owner.countryImage.setImageResource(contact.contactId);
		this.owner.countryNameText.setText(contact.displayName);
		this.owner.countryCodeText.setText("+" + CountryCodes.getCountryByCode(contact.label).getDigits());
		this.owner.countryDialog.cancel();
	}
}
