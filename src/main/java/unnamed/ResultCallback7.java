package unnamed;

/**
 * Gets the outcome of a notice request: whether it succeeded, and the result it returned.
 */
public interface ResultCallback7 {
    void onResult(boolean success, ApiResult2 result);
}
