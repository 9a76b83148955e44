package unnamed;

/**
 * The data that one notice call returned.
 */
public final class ApiResult2 {
    private final Object data;

    public ApiResult2(Object data) {
        this.data = data;
    }

    public final Object getData() {
        return data;
    }
}
