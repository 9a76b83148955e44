/*
 * Dialog button listener that starts the purchase of the charge at the activity's selected
 * position, passing the activity's billing listener to receive the result.
 */
package jp.quatenex.line.barato.activity.coin;

import android.content.DialogInterface;

import jp.quatenex.line.barato.model.PaymentInfo;

import unnamed.CoinInfoParser;

final class PurchaseConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final CoinPurchaseActivity activity;
    
    PurchaseConfirmListener(CoinPurchaseActivity coinpurchaseactivity)
    {
        activity = coinpurchaseactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // selectedPosition must index a valid adapter entry by the time the dialog is clicked.
        PaymentInfo item = (PaymentInfo)activity.chargeAdapter.getItem(activity.selectedPosition);
        CoinInfoParser.init();
        CoinInfoParser.startPurchase(activity, item, activity.billingListener);
    }
}
