/*
 * Fills the currency list once the currency rate data has loaded. On success it reads every rate
 * from the data source, builds the adapter and attaches it to the list. Errors are logged, and
 * shown unless the activity is closing.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import unnamed.CallHistoryDatabase;
import unnamed.CollectionUtils;
import unnamed.CurrencyAdapter;
import unnamed.DialogHelper;
import unnamed.LayoutResources;
import unnamed.LoadCallback2;
import unnamed.ViewIds;

final class CurrencyLoadCallback implements LoadCallback2 {

    CurrencyLoadCallback(final CurrencySetupActivity activity, final CallHistoryDatabase dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
    }

    @Override
    public final void onSuccess() {
        activity.currencies = dataSource.getAllCurrencyRates();
        activity.adapter = new CurrencyAdapter(activity, LayoutResources.currency_list_item, activity.currencies);
        activity.currencyList = (ListView) activity.findViewById(ViewIds.currency_list);

        if (CollectionUtils.isNotEmpty(activity.currencies)) {
            // Checking the footer count stops repeated loads from stacking extra footers; with no
            // rates, neither the footer nor the adapter is set.
            if (activity.currencyList.getFooterViewsCount() == 0) {
                final View v = LayoutInflater.from(activity).inflate(LayoutResources.currency_list_footer, null);
                activity.currencyList.addFooterView(v);
            }
            activity.currencyList.setAdapter(activity.adapter);
        }
    }

    @Override
    public final boolean runOnMainThread() {
        // Always returns true; onSuccess and onError touch views and show dialogs, which Android
        // allows only on the main thread.
        return true;
    }

    @Override
    public final void onError(final Exception e) {
        e.printStackTrace();
        if (!activity.isFinishing()) {
            DialogHelper.showError(activity, e);
        }
    }

        final CurrencySetupActivity activity;
        final CallHistoryDatabase dataSource;
}
