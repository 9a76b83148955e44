package unnamed;

/**
 * Told when the album detail screen's menu closes.
 */
public interface AlbumRefreshCallback {

    void onDismissed();
}
