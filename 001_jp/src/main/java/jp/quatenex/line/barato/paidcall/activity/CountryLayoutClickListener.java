package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

/**
 * Opens the price table's country list, with the country shown now checked.
 */
final class CountryLayoutClickListener implements View.OnClickListener {
    final PriceTableActivity activity;

    CountryLayoutClickListener(PriceTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.selectedCountry != null) {
            activity.countryListAdapter.setSelectedCode(activity.selectedCountry.label);
        }
        activity.countryListAdapter.notifyDataSetChanged();
        activity.countryDialog.show();
    }
}
