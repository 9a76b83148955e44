package jp.quatenex.line.barato.activity.grouphome;

import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;

/**
 * The group home's album list tells its host that an album was opened or is to be deleted, and
 * asks whether the host can act on an upload now (e.g. it is still shown).
 */
public interface AlbumEventListener {
    void onClickAlbum(AlbumItemModel album);

    void onClickDeleteAlbum(AlbumItemModel album);

    boolean isAvailable();
}
