package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

/**
 * Closes the price table's country list without changing the country.
 */
final class CountryDialogCancelClickListener implements View.OnClickListener {
    final PriceTableActivity activity;

    CountryDialogCancelClickListener(PriceTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.countryDialog.dismiss();
    }
}
