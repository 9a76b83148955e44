package jp.quatenex.line.barato.util;

/**
 * A state of the app that other parts can look at; registration is set while the PIN of an
 * already verified account is checked again.
 */
public final class AppStateFlags {

    public static final AppStateFlags registration = new AppStateFlags();

    private volatile boolean enabled;

    private AppStateFlags() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
