package unnamed;

/**
 * Carries out the charge of one coin purchase in a given store and reports the outcome in the
 * returned PurchaseResult instead of throwing.
 */
public interface PurchaseHandler {
    PurchaseResult purchase(PurchaseRequest request);
}
