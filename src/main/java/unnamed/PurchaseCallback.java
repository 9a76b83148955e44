package unnamed;

import jp.quatenex.line.barato.model.CoinHistoryPage;

/**
 * Hears how a coin request ended. A purchase reports its result; a coin history request (which
 * PurchaseManager keeps under its request id) reports the loaded page or the error. Each
 * callback overrides what it asks for.
 */
public interface PurchaseCallback {
    default void onPurchaseResult(PurchaseResult result) {
    }

    default void onHistoryLoaded(CoinHistoryPage page) {
    }

    default void onHistoryFailed(Throwable error) {
    }
}
