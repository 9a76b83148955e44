/*
 * Contract for any type that reports a numeric album id through getId.
 */
package jp.quatenex.linealbum.android.api.model.album;

public interface AlbumIdHolder {

    public abstract long getId();
}
