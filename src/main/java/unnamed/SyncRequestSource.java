package unnamed;

import java.util.List;

/**
 * Something outside the sync manager that says when to fetch operations, used in place of the
 * manager's own fetch triggers when SyncEnvironment names one.
 */
public interface SyncRequestSource {

    void setListener(SyncRequestListener listener);

    /** The operations the source holds for the next fetch, taken out of it. */
    List takePending();
}
