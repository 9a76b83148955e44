/*
 * Opens the settlement terms page in a WebViewFragment intent when clicked, titled with
 * barato_external_settlement_use1; the URL is parsed again on each click.
 */
package jp.quatenex.line.barato.activity.coin;

import android.net.Uri;
import android.view.View;

import jp.quatenex.line.barato.R;

import unnamed.WebViewFragment;

final class SettlementTermsClickListener implements View.OnClickListener {
    final CoinPurchaseActivity activity;

    SettlementTermsClickListener(final CoinPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.startActivity(WebViewFragment.createIntentWithTitle(this.activity, Uri.parse("https://terms.example/settlement_android/?lang=ja"), R.string.barato_external_settlement_use1));
    }
}
