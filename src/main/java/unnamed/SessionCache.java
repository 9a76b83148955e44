/*
 * Tracks engine sessions through SoftReferences, plus one strong reference to the most recently
 * added session, which serves as the active session. The strong reference keeps the active session
 * from being collected while inactive ones can be. Duration and quality polling read that active
 * session through VoipManager2.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.AmpKitDexSession;

final class SessionCache {
    private AmpKitDexSession activeSession = null;
    private ArrayList sessionRefs = new ArrayList();

    public SessionCache() {
    }

    public final AmpKitDexSession getActiveSession() {
        return activeSession;
    }

    /**
     * Null is ignored. The list is walked from the end so removals do not shift indices still to
     * be visited. Cleared references are pruned, then the new session is appended and made active.
     */
    public final void addSession(AmpKitDexSession session) {
        if (session != null) {

            for (int i = sessionRefs.size() - 1; i >= 0; i--) {
                if (((SoftReference) sessionRefs.get(i)).get() == null) {
                    sessionRefs.remove(i);
                }
            }

            sessionRefs.add(new SoftReference(session));

            activeSession = session;
        }
    }

    /**
     * Removes the last matching entry by identity and stops. The active session is cleared only if
     * it is the one removed. A session that is not found leaves everything unchanged.
     */
    public final void removeSession(AmpKitDexSession session) {
        if (session != null) {

            for (int i = -1 + sessionRefs.size(); i >= 0; i--) {
                if ((AmpKitDexInterface.AmpKitDexSession) ((SoftReference) sessionRefs.get(i)).get() == session) {
                    sessionRefs.remove(i);
                    if (activeSession == session) {
                        activeSession = null;
                    }
                    return;
                }
            }
        }
    }
}
