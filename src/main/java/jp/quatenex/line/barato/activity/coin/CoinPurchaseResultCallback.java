/*
 * Handles a purchase outcome for the activity. A resultCode of 0 shows a toast, clears cached
 * payment info and finishes with result -1. Other codes show a dialog, but only when the
 * activity's context is non-null.
 */
package jp.quatenex.line.barato.activity.coin;

import android.content.Intent;
import android.widget.Toast;

import unnamed.PaymentManager;
import unnamed.PurchaseCallback;
import unnamed.PurchaseResult;
import unnamed.RegionChecker;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class CoinPurchaseResultCallback
    implements PurchaseCallback
{
    final CoinPurchaseActivity activity;
    
    CoinPurchaseResultCallback(CoinPurchaseActivity coinpurchaseactivity)
    {
        activity = coinpurchaseactivity;
    }

    @Override
    public final void onPurchaseResult(PurchaseResult result)
    {
        // Outside China this activity is brought back to the front before the result is
        // handled.
        if(!RegionChecker.isChinaRegion() && activity.context != null)
        {
            Intent intent = new Intent(activity.context, CoinPurchaseActivity.class);
            intent.addFlags(536870912);
            intent.addFlags(4194304);
            activity.context.startActivity(intent);
        }
        // The success path does not depend on context, since it uses the activity directly.
        if(result.resultCode == 0)
        {
            Toast.makeText(activity, 2131166263, Toast.LENGTH_SHORT).show();
            PaymentManager.getInstance().clearPaymentInfo();
            activity.setResult(-1);
            activity.finish();
            return;
        }
        // With a null context no failure dialog is shown and the result is dropped.
        if(activity.context != null)
        {
            int i = result.resultCode;
            // Codes 399 to 499 show a fixed message chosen by region instead of the server's
            // message.
            if(i >= 399 && i < 500)
            {
                int j;
                // For example 404 gets the fixed message, while 398 or 500 show result.message.
                if(RegionChecker.isChinaRegion())
                    j = 2131165487;
                else
                    j = 2131167903;
                DialogUtil.createConfirmDialogFromRes(activity.context, j, null);
                return;
            }
            // Only code 202 attaches a listener, which finishes the activity with result 1 on
            // click; other codes leave the activity running.
            if(i == 202)
            {
                DialogUtil.createMessageDialog(activity.context, result.message, new ResultDialogClickListener(this));
                return;
            } else
            {
                DialogUtil.createMessageDialog(activity.context, result.message, null);
                return;
            }
        } else
        {
            return;
        }
    }
}
