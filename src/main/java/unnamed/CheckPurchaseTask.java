package unnamed;

import android.os.AsyncTask;

import java.util.Locale;

/**
 * Reserves a purchase's order on the coin server through its store's handler, then asks the
 * store's plugin to pay it. A refused reservation goes straight to the plugin's listener.
 */
public final class CheckPurchaseTask extends AsyncTask<Void, Void, PurchaseResult> {
    private final PurchaseContext purchase;

    public CheckPurchaseTask(PurchaseContext purchase) {
        this.purchase = purchase;
    }

    @Override
    protected final PurchaseResult doInBackground(Void... params) {
        return purchase.store.getHandler().purchase(
                new PurchaseRequest(purchase.getProductId(), Locale.getDefault(), null, null));
    }

    @Override
    protected final void onPostExecute(PurchaseResult result) {
        BaseBillingPlugin plugin = purchase.store.getPlugin();
        if (plugin == null) {
            return;
        }
        purchase.order = result;
        if (result.resultCode != 0) {
            if (plugin.resultListener != null) {
                plugin.resultListener.onPurchaseResult(result);
            }
            return;
        }
        purchase.extras = CoinInfoParser.parse(result.extra);
        plugin.requestPurchase(purchase, plugin.resultListener);
    }
}
