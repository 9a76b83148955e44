/*
 * Click listener that message 3 sets on the error view's retry button; it only calls the
 * activity's showContent.
 */
package jp.quatenex.line.barato.activity.coin;

import android.view.View;

final class RetryClickListener
    implements android.view.View.OnClickListener
{
    final CoinPurchaseActivity activity;
    
    RetryClickListener(CoinPurchaseActivity coinpurchaseactivity)
    {
        activity = coinpurchaseactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showContent();
    }
}
