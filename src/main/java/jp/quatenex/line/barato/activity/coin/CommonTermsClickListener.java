/*
 * On click, opens a WebViewFragment intent for the common terms page with the
 * barato_external_settlement_use2 title; it differs from SettlementTermsClickListener only in the
 * URL and the title string.
 */
package jp.quatenex.line.barato.activity.coin;

import android.net.Uri;
import android.view.View;

import jp.quatenex.line.barato.R;

import unnamed.WebViewFragment;

final class CommonTermsClickListener implements View.OnClickListener {
    final CoinPurchaseActivity activity;

    CommonTermsClickListener(final CoinPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.startActivity(WebViewFragment.createIntentWithTitle(this.activity, Uri.parse("https://terms.example/common_ebizrule/?lang=ja"), R.string.barato_external_settlement_use2));
    }
}
