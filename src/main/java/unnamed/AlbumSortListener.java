package unnamed;

/**
 * Hears a choice in the album detail screen's menu.
 */
public interface AlbumSortListener {

    void onSelected(AlbumSortType type);
}
