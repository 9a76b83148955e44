package unnamed;

import jp.quatenex.line.barato.model.AccountType;

/**
 * Builds carrier stores. The current carrier would be told by the carrier's library, which this
 * app does not hold, so the current store is the one without an alliance.
 */
final class CarrierStoreFactory {

    private CarrierStoreFactory() {
    }

    static CarrierStore create() {
        return forCarrier(AccountType.OTHER);
    }

    static CarrierStore forCarrier(AccountType carrier) {
        return new CarrierStore(carrier);
    }
}
