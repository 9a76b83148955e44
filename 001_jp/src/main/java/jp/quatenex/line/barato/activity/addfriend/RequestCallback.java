package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

import unnamed.ReceiveOperation;
import unnamed.RequestListener;

/**
 * Subclasses override the empty hooks they need. dispatcher must be assigned before a result
 * arrives, or the final methods below throw NullPointerException.
 */
public class RequestCallback implements RequestListener {
    RequestCallbackDispatcher dispatcher;

    protected void onItemsLoaded(List list) {
    }

    protected void onItemsAppended(List list) {
    }

    protected void onItemsRefreshed(List list) {
    }

    protected void onFailure(Exception exception) {
    }

    protected void onResult(ReceiveOperation apiresult) {
    }

    protected void onError(Exception exception) {
    }

    @Override
    public final void onRequestSucceeded(Object obj) {
        // The dispatcher decides which hook runs for both successes and failures.
        dispatcher.dispatchSuccess(this, obj);
    }

    @Override
    public final void onRequestFailed(Exception exception) {
        dispatcher.dispatchFailure(this, exception);
    }
}
