package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

/**
 * A tap on the dimmed price table while the search field is empty leaves the search field: the
 * keyboard closes and the table shows again.
 */
final class DimmedViewClickListener implements View.OnClickListener {
    final PriceTableActivity activity;

    DimmedViewClickListener(PriceTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchText.clearFocus();
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
        activity.setDimmedVisible(false);
    }
}
