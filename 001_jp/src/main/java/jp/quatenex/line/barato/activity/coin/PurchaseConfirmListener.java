package jp.quatenex.line.barato.activity.coin;

import android.content.DialogInterface;

import jp.quatenex.line.barato.model.PaymentItem;

import unnamed.PurchaseManager;

/**
 * Buys the item at the activity's selected position, read when the dialog button is clicked rather
 * than when the dialog was shown.
 */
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
        // selectedPosition must still index a valid adapter item at this point.
        PaymentItem item = (PaymentItem)activity.adapter.getItem(activity.selectedPosition);
        PurchaseManager.getInstance();
        PurchaseManager.purchase(activity, item, activity.purchaseCallback);
    }
}
