package jp.quatenex.line.barato.paidcall.model;

import java.util.List;

/**
 * What PaidCallApi.fetchBalance names as its return; it returns null, its callback getting the
 * metadata as a MetadataResponse.
 */
public final class PlanList {
    public final List items;
    public final String total;

    public PlanList(List items, String total) {
        this.items = items;
        this.total = total;
    }
}
