package jp.quatenex.line.barato.activity.group;

import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;

/**
 * Forwards an API result, or the outcome of the steps after the creation, to onGroupCreated. It
 * passes null on success and the failure's throwable otherwise.
 */
final class CreateGroupCallback extends GroupCallback implements ResultCallback4 {
    final GroupTaskListener listener;
    
    CreateGroupCallback(final GroupTaskListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onResult(ReceiveOperation result) {
        listener.onGroupCreated(null);
    }
    
    @Override
    public final void onFailure(ReceiveOperation result, Throwable t) {
        listener.onGroupCreated(t);
    }

    @Override
    protected final void onSuccess() {
        listener.onGroupCreated(null);
    }

    @Override
    protected final void onError(Throwable t) {
        listener.onGroupCreated(t);
    }
}
