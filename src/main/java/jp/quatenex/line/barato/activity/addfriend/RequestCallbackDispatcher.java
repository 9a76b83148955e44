/*
 * Receives each RequestCallback's success value or failure exception, together with the callback
 * itself so callers can tell requests apart.
 */
package jp.quatenex.line.barato.activity.addfriend;

public abstract class RequestCallbackDispatcher {

    public RequestCallbackDispatcher() {
    }

    public abstract void dispatchFailure(RequestCallback callback, Exception exception);

    public abstract void dispatchSuccess(RequestCallback callback, Object obj);
}
