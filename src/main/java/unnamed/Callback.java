/*
 * Receiver for one asynchronous outcome: onResult gets the success value and onError gets the
 * failure.
 */
package unnamed;

public interface Callback {
    void onResult(Object result);

    void onError(Exception error);
}
