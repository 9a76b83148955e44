package unnamed;

/**
 * Gets the answer of a store purchase request.
 */
public interface ResponseListener {
    void onResponse(ApiResponse response);
}
