/*
 * Represents one coin history entry for display as an amount, a category, a title, a timestamp and
 * an optional label. fromPayment derives these from a CoinHistory, choosing the category from the
 * refund flag and the payload type, and formatDate renders the timestamp.
 */
package jp.quatenex.line.barato.model;

import unnamed.CoinHistory;
import unnamed.ChargeBonus;
import jp.quatenex.line.barato.paidcall.model.PayloadType;

public final class TransactionRecord {

    public final PaymentInfo product;
    public final HistoryCategory category;
    public final String title;
    public final long timestamp;
    public final String label;

    public TransactionRecord(final PaymentInfo product, final HistoryCategory category, final String title,  final long timestamp, final String label) {
        this.product = product;
        this.category = category;
        this.title = title;
        this.timestamp = timestamp;
        this.label = label;
    }

    public final String formatDate() {
        // Treats the timestamp as epoch milliseconds in the default time zone and writes
        // zero-padded year.month.day and a 24-hour hour:minute.
        return String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM", timestamp);
    }

    public static TransactionRecord fromPayment(CoinHistory history) {

        final int payback;
        final int payment;
        final int bonus;
        final HistoryCategory category;
        final ChargeBonus payload = history.payload;
        // Without a payload only history.coin is known, and it is booked as payback under
        // OTHERS.
        if (payload == null) {
            category = HistoryCategory.OTHERS;
            payback = history.coin;
            bonus = 0;
            payment = 0;
        } else if(history.refund) {
            category = HistoryCategory.CS_CANCEL;
            payback = payload.payback;
            payment = payload.payment;
            bonus = payload.bonus;
        } else {
            payback = payload.payback;
            payment = payload.payment;
            bonus = payload.bonus;
            PayloadType type = payload.type;
            // Buy, CS and event payloads get their own categories; any other type is OTHERS.
            switch (type) {
                case PAYLOAD_BUY: category =HistoryCategory.PURCHASE; break;
                case PAYLOAD_CS: category =HistoryCategory.CS_PAYMENT; break;
                case PAYLOAD_EVENT: category =HistoryCategory.EVENT; break;
                default:category =HistoryCategory.OTHERS; break;
            }
        }
        // PaymentInfo gets the sum of all three parts and the sum of bonus and payment; payback
        // 10, payment 100 and bonus 5 give 115 and 105. Without a payload they are coin and 0, and
        // fromPayment always leaves label null.
        return new TransactionRecord(new PaymentInfo(payback + payment + bonus, bonus + payment), category, 
                history.title, history.payDate, null);
    }
}
