package unnamed;

/**
 * Told when a request's callback has finished, successfully or not.
 */
public interface ResultCallbackListener {

    void onCompleted(ResultCallback4 callback);

    void onFailed(ResultCallback4 callback);
}
