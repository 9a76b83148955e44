/*
 * Runs ItemPurchaseActivity's screen updates from posted messages, so callbacks such as
 * ItemLoadTask, ItemLoadCallback and ItemPurchaseCallback request them by code instead of touching
 * views themselves. Codes other than 1 to 4 are ignored.
 */
package jp.quatenex.line.barato.activity.coin;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * Dispatches the purchase screen's message codes: 1 balance loaded, 2 show the item, 3 load
 * error, 4 failure panel with server time.
 */
final class ItemPurchaseHandler extends Handler {
    final ItemPurchaseActivity activity;

    ItemPurchaseHandler(final ItemPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 2:
                this.activity.showItemInfo();
                break;

            case 1:
                this.activity.updateBalanceView();
                break;

            case 3:
                this.activity.showLoadError();
                break;

            case 4:
                final String serverTime = (String) msg.obj;
                final ItemPurchaseActivity activity = this.activity;
                long serverTimeLong;
                // A null or non-numeric time string becomes -1, which hides the date view instead
                // of printing a date.
                try {
                    serverTimeLong = Long.parseLong(serverTime);
                } catch (final NumberFormatException e) {
                    serverTimeLong = -1L;
                }
                // All three content panels are hidden so that only the failure panel shows,
                // whatever item type was on screen; these lookups have no null checks, so the
                // layout must contain each id.
                activity.findViewById(R.id.content_holder).setVisibility(View.GONE);
                activity.findViewById(R.id.content_channel).setVisibility(View.GONE);
                activity.findViewById(R.id.content_sticker).setVisibility(View.GONE);
                activity.findViewById(R.id.content_failed).setVisibility(View.VISIBLE);
                final TextView timeView = (TextView) activity.findViewById(R.id.date);
                if (serverTimeLong == -1L) {
                    timeView.setVisibility(View.INVISIBLE);
                } else {
                    // The value is read as epoch milliseconds in the default time zone, e.g. 0
                    // prints 1970.01.01 00:00 when that zone is UTC.
                    timeView.setText((CharSequence) activity.getString(R.string.myshop_header_updateddate,
                                              new Object[] { String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM",
                                                                                  Long.valueOf(serverTimeLong)) }));
                }
                break;
        }
    }
}
