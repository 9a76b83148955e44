package jp.quatenex.line.barato.paidcall.common;

import java.util.Comparator;

import jp.quatenex.line.barato.paidcall.model.PaymentItem;
import jp.quatenex.line.barato.paidcall.model.PaymentMethod;

// Orders items paid by credit before all other payment methods.
public final class CreditFirstComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        PaymentItem localPaymentItem1 = (PaymentItem)lhs;
        PaymentItem localPaymentItem2 = (PaymentItem)rhs;
        // Equal methods tie, so a stable sort keeps such items in their input order.
        if (localPaymentItem1.paymentMethod == localPaymentItem2.paymentMethod) {
            return 0;
        }
        // Credit sorts first; two different non-credit methods tie.
        if (localPaymentItem1.paymentMethod == PaymentMethod.CREDIT) {
            return -1;
        }
        return localPaymentItem2.paymentMethod == PaymentMethod.CREDIT ? 1 : 0;
    }
}
