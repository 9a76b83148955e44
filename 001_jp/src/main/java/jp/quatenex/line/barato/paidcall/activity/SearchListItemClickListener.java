package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import unnamed.CallerIdPrefs;
import unnamed.DialogUtils;

/**
 * A country picked from the price table's search results: its prices are requested, it becomes
 * the saved price-table country, and the screen leaves search mode.
 */
final class SearchListItemClickListener implements AdapterView.OnItemClickListener {
    final PriceTableActivity activity;

    SearchListItemClickListener(PriceTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read before the results are cleared below.
        PhoneEntry country = (PhoneEntry) activity.searchResults.get(position);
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

        activity.isSearching = false;
        activity.searchText.setText("");
        activity.priceTableLayout.setVisibility(View.VISIBLE);
        activity.searchListLayout.setVisibility(View.GONE);
        activity.searchResults.clear();
        activity.searchListAdapter.notifyDataSetChanged();
        activity.setDimmedVisible(false);
        activity.searchText.clearFocus();
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
    }
}
