package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

import unnamed.CallerIdPrefs;
import unnamed.DialogUtils;

/**
 * A country picked from the price table's country list: its prices are requested, it becomes the
 * saved price-table country and the list closes.
 */
final class CountryListItemClickListener implements AdapterView.OnItemClickListener {
    final PriceTableActivity activity;

    CountryListItemClickListener(PriceTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhoneEntry country = (PhoneEntry) activity.countryItems.get(position);
        try {
            activity.callService.fetchHistoryByMid(country.label, activity.countryListener);
        } catch (Exception e) {
            DialogUtils.showError(activity, e);
        }
        activity.selectedCountry = country;
        CallerIdPrefs.setPriceTableCountryCode(activity, country.label);
        activity.countryImage.setImageResource(country.contactId);
        activity.countryNameText.setText(country.displayName);
        activity.countryCodeText.setText("+" + country.getDigits());
        activity.countryDialog.dismiss();
    }
}
