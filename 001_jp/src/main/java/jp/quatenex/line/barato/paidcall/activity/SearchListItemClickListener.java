package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.paidcall.model.ContactInfo;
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
        ContactInfo country = (ContactInfo) activity.searchResults.get(position);
        try {
            activity.callService.fetchHistoryByMid(country.code, activity.countryListener);
        } catch (Exception e) {
            DialogUtils.showError(activity, e);
        }
        activity.selectedCountry = country;
        CallerIdPrefs.setPriceTableCountryCode(activity, country.code);
        activity.countryImage.setImageResource(country.flagResId);
        activity.countryNameText.setText(country.name);
        activity.countryCodeText.setText("+" + country.getCallingCode());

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
