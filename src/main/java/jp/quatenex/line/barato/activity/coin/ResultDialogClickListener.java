/*
 * Dialog listener used for purchase result code 202: any button finishes the owning callback's
 * activity with result 1, whichever button was pressed.
 */
package jp.quatenex.line.barato.activity.coin;

import android.content.DialogInterface;

final class ResultDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final CoinPurchaseResultCallback owner;
    
    ResultDialogClickListener(CoinPurchaseResultCallback callback)
    {
        owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        owner.activity.setResult(1);
        owner.activity.finish();
    }
}
