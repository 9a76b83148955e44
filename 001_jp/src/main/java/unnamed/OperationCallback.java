package unnamed;

/**
 * Told how a request operation ended: onResult when the server confirmed it, onError when it
 * failed or was cancelled.
 */
public interface OperationCallback {
    void onResult(ReceiveOperation operation);

    void onError(ReceiveOperation operation, Throwable error);
}
