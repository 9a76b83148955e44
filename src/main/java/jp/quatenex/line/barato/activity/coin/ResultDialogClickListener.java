package jp.quatenex.line.barato.activity.coin;

import android.content.DialogInterface;

/**
 * Closes the purchase activity with result 1 whichever dialog button is pressed.
 */
final class ResultDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final PurchaseResultCallback2 owner;
    
    ResultDialogClickListener(PurchaseResultCallback2 purchaseresultcallback2)
    {
        owner = purchaseresultcallback2;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        owner.activity.setResult(1);
        owner.activity.finish();
    }
}
