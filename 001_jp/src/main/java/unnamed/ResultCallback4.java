package unnamed;

/**
 * Callback for an ApiResult; onFailure also carries the throwable.
 */
public interface ResultCallback4 {
    void onFailure(ApiResult apiResult, Throwable th);

    void onResult(ApiResult apiResult);
}
