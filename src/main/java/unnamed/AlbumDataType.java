package unnamed;

/**
 * The kinds of rows the album data store keeps; ALBUM holds, per group, the album ids to flag and
 * how strongly the chat shows the album badge.
 */
public enum AlbumDataType {
    ALBUM
}
