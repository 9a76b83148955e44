package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

/** Fails fast when the device has no usable network. */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static void check() throws ConnectionException {
        if (!AuthRequestChecker.isAvailable(ApplicationHolder.getContext())) {
            throw new ConnectionException();
        }
    }
}
