/*
 * Adapts an operation's result callback to GroupTaskListener.onGroupUpdated, passing null on
 * success and the failure's throwable otherwise; the received operation itself is not forwarded.
 */
package jp.quatenex.line.barato.activity.group;

import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;

final class GroupOperationCallback implements ResultCallback4 {
    final GroupTaskListener listener;
    
    GroupOperationCallback(final GroupTaskListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onResult(ReceiveOperation result) {
        listener.onGroupUpdated(null);
    }
    
    @Override
    public final void onFailure(ReceiveOperation result, Throwable t) {
        listener.onGroupUpdated(t);
    }
}
