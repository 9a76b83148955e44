/*
 * Applies the coin tasks' results to the activity by message code. Code 1 shows the balance, 2
 * fills the charge list, 3 shows the error view with a retry button, and 4 shows the maintenance
 * view with its end time. Each view lookup is null-checked, so a missing view is skipped rather
 * than failing, and unknown codes are ignored.
 */
package jp.quatenex.line.barato.activity.coin;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import jp.quatenex.line.barato.model.PaymentInfo;

final class CoinPurchaseHandler extends Handler
{
    final CoinPurchaseActivity activity;
    
    CoinPurchaseHandler(CoinPurchaseActivity coinpurchaseactivity)
    {
        activity = coinpurchaseactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 1:
            activity.showBalance((PaymentInfo)message.obj);
            return;

        case 2:
        {
            List obj = (List)message.obj;
            CoinPurchaseActivity coinpurchaseactivity = activity;
            // The list is applied only while the activity is not finishing, so a result arriving
            // after finish is dropped.
            if(!coinpurchaseactivity.isFinishing())
            {
                // Clearing first replaces the previous entries instead of appending, so a reload
                // does not duplicate charges.
                coinpurchaseactivity.chargeAdapter.clear();
                PurchaseAdapter itemlistadapter = coinpurchaseactivity.chargeAdapter;
                for(PaymentInfo item : (List<PaymentInfo>)obj)
                {
                    itemlistadapter.add(item);
                }
                // Once the list is filled, the view with the first id is hidden and the one with
                // the second id is shown.
                View view = coinpurchaseactivity.findViewById(2131625009);
                if(view != null)
                    view.setVisibility(View.GONE);
                View view1 = coinpurchaseactivity.findViewById(2131625010);
                if(view1 != null)
                    view1.setVisibility(View.VISIBLE);
            }
            return;
        }

        case 3:
        {
            CoinPurchaseActivity coinpurchaseactivity = activity;
            View view = coinpurchaseactivity.findViewById(2131625008);
            if(view != null)
                view.setVisibility(View.GONE);
            View view1 = coinpurchaseactivity.findViewById(2131625011);
            if(view1 != null)
                view1.setVisibility(View.VISIBLE);
            Button button = (Button)coinpurchaseactivity.findViewById(2131625026);
            // A new RetryClickListener is set on each error, replacing any earlier one; clicking
            // it calls the activity's showContent.
            if(button != null)
                button.setOnClickListener(new RetryClickListener(coinpurchaseactivity));
            return;
        }

        case 4:
        {
            String endTime = (String)message.obj;
            CoinPurchaseActivity coinpurchaseactivity = activity;
            // -1 when the end time cannot be parsed
            long time = -1L;
            // A null or non-numeric endTime throws NumberFormatException, which leaves time at -1.
            try
            {
                time = Long.parseLong(endTime);
            }
            catch(NumberFormatException e)
            {
            }
            View view = coinpurchaseactivity.findViewById(2131625008);
            if(view != null)
                view.setVisibility(View.GONE);
            View view1 = coinpurchaseactivity.findViewById(2131625012);
            if(view1 != null)
                view1.setVisibility(View.VISIBLE);
            TextView endTimeText = (TextView)coinpurchaseactivity.findViewById(2131625028);
            if(endTimeText != null)
            {
                // With no parseable time the text view is made invisible, so it keeps its space in
                // the layout.
                if(time == -1L)
                {
                    endTimeText.setVisibility(View.INVISIBLE);
                } else
                {
                    // time is read as epoch milliseconds in the default time zone; for example 0
                    // formats as 1970.01.01 00:00 in UTC.
                    endTimeText.setText(coinpurchaseactivity.getString(2131166279,
                            String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM", Long.valueOf(time))));
                }
            }
            return;
        }
        }
    }
}
