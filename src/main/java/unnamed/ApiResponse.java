package unnamed;

/**
 * Outcome of a coin purchase request: success, or the error with its code and message.
 */
public final class ApiResponse {
    public final boolean success;
    public final ApiError error;

    public ApiResponse(boolean success, ApiError error) {
        this.success = success;
        this.error = error;
    }
}
