/*
 * Receives the fetch result for one session through a weak reference, so a session the manager has
 * dropped can be collected and its result ignored. On success it runs performSync and then finish.
 * Any exception, like a fetch error, goes to fail. Both paths end with onSessionFinished, which
 * only acts while the session is still the current one.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

final class WeakSyncCallback implements ResultCallback5 {
    private final Reference sessionRef;

    WeakSyncCallback(SyncSession session) {
        this.sessionRef = new WeakReference(session);
    }

    @Override
    public final void onSuccess(Object result) {
        Map snsFriends = (Map) result;
        try {
            SyncSession session = (SyncSession) this.sessionRef.get();
            if (session != null) {
                SnsSyncManager.performSync(session, snsFriends);
                // Looked up again because the session may have been collected while performSync
                // ran.
                session = (SyncSession) this.sessionRef.get();
                if (session != null) {
                    session.progress.finish();
                }
            }
        } catch (Exception e) {
            SyncSession session = (SyncSession) this.sessionRef.get();
            if (session != null) {
                session.progress.fail(e);
            }
        } finally {
            // Runs even after a failure, so the running flag is cleared for a session that is
            // still current.
            SnsSyncManager.getInstance().onSessionFinished((SyncSession) this.sessionRef.get());
        }
    }

    @Override
    public final void onError(Throwable error) {
        try {
            SyncSession session = (SyncSession) this.sessionRef.get();
            if (session != null) {
                session.progress.fail(error);
            }
        } finally {
            SnsSyncManager.getInstance().onSessionFinished((SyncSession) this.sessionRef.get());
        }
    }
}
