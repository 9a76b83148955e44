package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the app's start-up work is still running. While it is, screens hand over to the splash
 * screen, which waits for it.
 */
public final class StartupState {
    private static final StartupState instance = new StartupState();

    private final AtomicBoolean pending = new AtomicBoolean(false);

    private StartupState() {
    }

    public static StartupState getInstance() {
        return instance;
    }

    public final boolean isPending() {
        return pending.get();
    }

    public final void setPending(boolean value) {
        pending.set(value);
    }
}
