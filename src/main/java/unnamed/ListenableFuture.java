/*
 * A Future that carries a key and accepts completion listeners, held strongly or weakly, and
 * progress listeners.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ListenableFuture extends Future {

    void addCompletionListener(CompletionListener listener);

    boolean addProgressListener(ProgressCallback listener);

    Object getKey();

    void addWeakCompletionListener(CompletionListener listener);
}
