/*
 * Bridges the base ResultCallback to a RequestCallbackDispatcher. A result or an error from the
 * base class goes to onRequestSucceeded or onRequestFailed, which pass this callback and the value
 * to the dispatcher. A throwable that is not an Exception is wrapped in a new Exception first. The
 * dispatcher field must be set before any result arrives. The protected hooks are empty here.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

import unnamed.BuddyBanner;
import unnamed.ResultCallback;

public class RequestCallback extends ResultCallback {
    RequestCallbackDispatcher dispatcher;

    protected void onItemsLoaded(List list) {
    }

    protected void onItemsAppended(List list) {
    }

    protected void onItemsRefreshed(List list) {
    }

    protected void onFailure(Exception exception) {
    }

    protected void onResult(BuddyBanner banner) {
    }

    protected void onError(Exception exception) {
    }

    /** The answer of the server call this callback was handed to. */
    @Override
    protected final void onResult(Object obj) {
        onRequestSucceeded(obj);
    }

    @Override
    protected final void onError(Throwable error) {
        onRequestFailed(error instanceof Exception ? (Exception) error : new Exception(error));
    }

    public final void onRequestSucceeded(Object obj) {
        dispatcher.dispatchSuccess(this, obj);
    }

    public final void onRequestFailed(Exception exception) {
        dispatcher.dispatchFailure(this, exception);
    }
}
