package unnamed;

import jp.quatenex.line.barato.model.AccountState;

/**
 * Answers whether the account on this device has finished registration.
 */
public final class AccountStateManager {

    private static final AccountStateManager INSTANCE = new AccountStateManager();

    public static AccountStateManager getInstance() {
        return INSTANCE;
    }

    public AccountState getState() {
        return RegistrationStore.isRegistrationCompleted() ? AccountState.REGISTERED : AccountState.NOT_REGISTERED;
    }
}
