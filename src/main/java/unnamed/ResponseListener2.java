/*
 * Receives the outcome of one asynchronous request from ResponseCallback.
 */
package unnamed;

public interface ResponseListener2 {

    void onSuccess();
    
    void onFailure(AsyncFailure exception);
}
