package jp.quatenex.line.barato.paidcall.model;

/**
 * One page of the paid-call purchase history: 20 purchases from offset on, up to endDate
 * (yyyyMMdd), made in one store, with texts in the given locale.
 */
public final class PurchaseHistoryRequest {
    public final int offset;
    public final int limit;
    public final String language;
    public final String endDate;
    public final PaymentStore store;

    public PurchaseHistoryRequest(int offset, String language, String endDate, PaymentStore store) {
        this.offset = offset;
        this.limit = 20;
        this.language = language;
        this.endDate = endDate;
        this.store = store;
    }
}
