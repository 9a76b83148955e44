package unnamed;

/**
 * Callback for an ReceiveOperation; onFailure also carries the throwable.
 */
public interface ResultCallback4 {
    void onFailure(ReceiveOperation apiResult, Throwable th);

    void onResult(ReceiveOperation apiResult);
}
