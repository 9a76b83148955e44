/*
 * Describes a purchase by its id, name, token and store, all fixed when it is constructed.
 */
package jp.quatenex.line.barato.paidcall.model;

public final class PurchaseItem {
    public final long id;
    public final int pageSize;
    public final PaymentStore store;
    public final String name;
    public final String token;
    
    public PurchaseItem(long id, String name, String token, PaymentStore store) {
        this.id = id;
        // Every item gets a page size of 20, because the constructor takes no value for it.
        this.pageSize = 20;
        this.name = name;
        this.token = token;
        this.store = store;
    }
}
