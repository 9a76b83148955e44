package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SendSession of each message being sent, by its request sequence number.
 */
final class SendSessionManager {

    private static final SendSessionManager INSTANCE = new SendSessionManager();

    private final Map<Integer, SendSession> sessions = new ConcurrentHashMap<Integer, SendSession>();

    static SendSessionManager getInstance() {
        return INSTANCE;
    }

    /** The session of the request, made on first use. */
    final SendSession getSession(int reqSeq, long messageId) {
        Integer key = Integer.valueOf(reqSeq);
        SendSession session = sessions.get(key);
        if (session == null) {
            synchronized (sessions) {
                session = sessions.get(key);
                if (session == null) {
                    session = new SendSession(reqSeq, messageId);
                    sessions.put(key, session);
                }
            }
        }
        return session;
    }

    /** The session of the request, or null when none is open. */
    final SendSession findSession(int reqSeq) {
        return sessions.get(Integer.valueOf(reqSeq));
    }

    final void remove(int reqSeq) {
        sessions.remove(Integer.valueOf(reqSeq));
    }
}
