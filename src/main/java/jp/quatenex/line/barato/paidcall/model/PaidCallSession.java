package jp.quatenex.line.barato.paidcall.model;

/**
 * What the paid-call screens share while the paid-call main screen is open: the spot map's
 * session data. The main screen releases it when it closes, so the next visit starts afresh.
 */
public final class PaidCallSession {
    private static final PaidCallSession instance = new PaidCallSession();

    private SessionData sessionData;

    private PaidCallSession() {
    }

    public static PaidCallSession getInstance() {
        return instance;
    }

    /** Never null: a fresh session data is made on first use and after release. */
    public synchronized SessionData getSessionData() {
        if (sessionData == null) {
            sessionData = new SessionData();
        }
        return sessionData;
    }

    public synchronized void release() {
        sessionData = null;
    }
}
