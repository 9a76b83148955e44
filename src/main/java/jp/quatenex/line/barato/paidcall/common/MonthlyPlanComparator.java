package jp.quatenex.line.barato.paidcall.common;

import java.util.Comparator;

import jp.quatenex.line.barato.paidcall.model.PaymentMethod;
import jp.quatenex.line.barato.paidcall.model.MonthlyPlan;

/**
 * Orders the plans of the settings screen with credit plans first; the others keep their order.
 */
public final class MonthlyPlanComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        boolean firstCredit = ((MonthlyPlan) first).chargeType == PaymentMethod.CREDIT;
        boolean secondCredit = ((MonthlyPlan) second).chargeType == PaymentMethod.CREDIT;
        return firstCredit == secondCredit ? 0 : firstCredit ? -1 : 1;
    }
}
