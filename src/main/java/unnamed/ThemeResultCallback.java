package unnamed;

/**
 * Receives the result of a theme request, or the error that ended it.
 */
public interface ThemeResultCallback {
    void onResult(Object result, Throwable error);
}
