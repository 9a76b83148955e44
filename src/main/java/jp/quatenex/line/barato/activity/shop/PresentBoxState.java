package jp.quatenex.line.barato.activity.shop;

/**
 * The list a shop item list shows: presents received, presents sent, or the purchase history.
 */
public enum PresentBoxState {
    PRESENT_BOX_RECEIVED,
    PRESENT_BOX_SENT,
    PURCHASE_HISTORY
}
