package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

/**
 * The plans on offer (PlanItem, in the server's order) and the total shown with them.
 */
public final class PlanList {
    public final List items;
    public final String total;

    public PlanList(List items, String total) {
        this.items = items;
        this.total = total;
    }
}
