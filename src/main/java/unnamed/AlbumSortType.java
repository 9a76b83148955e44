package unnamed;

/**
 * The choices of the album detail screen's menu: the two photo orders (by when a photo was added,
 * by when it was taken) and the album actions.
 */
public enum AlbumSortType {
    ADDED,
    TAKEN,
    UPDATE_NAME,
    SAVE_PHOTO,
    DELETE_ALBUM
}
