package unnamed;

/**
 * Asked by BaseErrorHandler to load the content again after the server said that a post is gone.
 */
public interface PostReloadListener {
    void onReload();
}
