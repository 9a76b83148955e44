package unnamed;

import android.os.Bundle;

/**
 * A bank connection in progress: where the user goes afterwards, and the extras that screen
 * needs.
 */
public final class BankConnectState {
    private final BankConnectTarget target;
    private final Bundle extras;

    public BankConnectState(BankConnectTarget target, Bundle extras) {
        this.target = target;
        this.extras = extras;
    }

    public BankConnectTarget getTarget() {
        return target;
    }

    public Bundle getExtras() {
        return extras;
    }
}
