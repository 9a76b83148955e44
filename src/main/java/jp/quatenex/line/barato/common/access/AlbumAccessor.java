package jp.quatenex.line.barato.common.access;

/**
 * Access to the stored data of one album, handed out by album id.
 */
public interface AlbumAccessor {
}
