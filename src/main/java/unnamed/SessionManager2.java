package unnamed;

/**
 * The test menu's session switch, kept in the developer options; on until it is turned off.
 */
public final class SessionManager2 {

    private static final String KEY = "SessionManager.ENABLED";
    private static final SessionManager2 INSTANCE = new SessionManager2();

    public static SessionManager2 getInstance() {
        return INSTANCE;
    }

    public final boolean isActive() {
        return DevOptionsHolder.getDevOptions().getBoolean(KEY, true);
    }

    public final void setEnabled(boolean enabled) {
        DevOptionsHolder.getDevOptions().put(KEY, Boolean.valueOf(enabled));
    }
}
