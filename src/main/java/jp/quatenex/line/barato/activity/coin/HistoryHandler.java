/*
 * Applies coin history results to CoinHistoryActivity's views on the handler's thread, keyed by
 * message code; codes 1 and 2 are posted by HistoryLoadCallback. Code 1 records a valid balance
 * and fills the balance and price texts. Code 2 passes a page and its rebuilt HistoryState to
 * onHistoryLoaded, and code 3 shows the history content. Code 4 swaps the query area for the
 * failure area, showing the server time and disabling the header's right button.
 */
package jp.quatenex.line.barato.activity.coin;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.PaymentInfo;
import jp.quatenex.line.barato.model.CoinHistoryPage;

final class HistoryHandler extends Handler {
    final CoinHistoryActivity activity;

    HistoryHandler(final CoinHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(final Message msg) {
        // Messages arriving once the activity is finishing are dropped, so views of a closing
        // activity are not touched.
        if (!this.activity.isFinishing()) {
            switch (msg.what) {
                case 1:
                    final CoinHistoryActivity activity = this.activity;
                    final PaymentInfo coinInfo = (PaymentInfo) msg.obj;
                    // A negative balance clears activity.balance, yet the views below still
                    // render from the posted object.
                    if (coinInfo == null || coinInfo.balance < 0) {
                        activity.balance = null;
                    }
                    else {
                        activity.balance = coinInfo;
                    }
                    final TextView balanceText = (TextView) activity.findViewById(R.id.coin_balance);
                    // Each view lookup is null-checked, so a layout without that id is skipped.
                    if (balanceText != null) {
                        balanceText.setVisibility(View.VISIBLE);
                        // A balance of Integer.MIN_VALUE is shown as the " -- " placeholder
                        // instead of a formatted number.
                        balanceText.setText((CharSequence) (coinInfo.balance == Integer.MIN_VALUE ? " -- "
                                : coinInfo.formatBalance()));
                    }
                    final TextView priceText = (TextView) activity.findViewById(R.id.price);
                    if (priceText != null) {
                        priceText.setVisibility(View.VISIBLE);
                        priceText.setText((CharSequence) activity.getString(R.string.settlement_carrycoinnum,
                                new Object[] { coinInfo.formatPrice() }));
                    }
                    break;

                case 4:
                    final String serverTime = (String) msg.obj;
                    final CoinHistoryActivity activity2 = this.activity;
                    long serverTimeLong;
                    try {
                        // A null or non-numeric time string becomes -1, which later hides the date
                        // view instead of printing a date.
                        serverTimeLong = Long.parseLong(serverTime);
                    }
                    catch (final NumberFormatException e) {
                        serverTimeLong = -1L;
                    }
                    // Hiding the query area and showing the failed area replaces the list with the
                    // failure panel.
                    final View loadArea = activity2.findViewById(R.id.query_area);
                    if (loadArea != null) {
                        loadArea.setVisibility(View.GONE);
                    }
                    final View errorArea = activity2.findViewById(R.id.failed_area);
                    if (errorArea != null) {
                        errorArea.setVisibility(View.VISIBLE);
                    }
                    final TextView timeView = (TextView) activity2.findViewById(R.id.date);
                    if (timeView != null) {
                        if (serverTimeLong == -1L) {
                            timeView.setVisibility(View.INVISIBLE);
                        }
                        else {
                            // The value is treated as epoch milliseconds in the default time zone,
                            // e.g. 0 reads 1970.01.01 00:00 when that zone is UTC.
                            timeView.setText((CharSequence) activity2.getString(R.string.myshop_header_updateddate,
                                                      new Object[] { String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM",
                                                                                          Long.valueOf(serverTimeLong)) }));
                        }
                    }
                    final Header header = (Header) activity2.findViewById(R.id.header);
                    if (header != null) {
                        header.setRightButtonEnabled(false);
                    }
                    break;

                case 2:
                    final CoinHistoryPage page = (CoinHistoryPage) msg.obj;
                    // arg1 holds the ordinal that HistoryLoadCallback sent, so it maps back to the
                    // same constant; a value outside the enum's range would throw
                    // ArrayIndexOutOfBoundsException.
                    final HistoryState state = HistoryState.values()[msg.arg1];
                    this.activity.onHistoryLoaded(state, page);
                    break;

                case 3:
                    this.activity.showHistoryContent();
                    break;
            }
        }
    }

}
