package jp.quatenex.linealbum.android.activity.album.image;

import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;

import unnamed.AlbumApiClient;
import unnamed.AsyncWork;

/**
 * Fetches the album that the photo of the info screen belongs to and shows its title. When
 * the fetch fails the name view keeps its layout text.
 */
final class AlbumTitleLoadWork extends AsyncWork {
    final AlbumDetailImageInfoActivity activity;
    private AlbumItemModel album;

    AlbumTitleLoadWork(AlbumDetailImageInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean doWork() {
        album = new AlbumApiClient(activity.homeId).fetchAlbum(activity.photoItem.albumId, "g");
        return album != null;
    }

    @Override
    public final void onSuccess() {
        activity.nameView.setText(album.title);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(Exception exception, String errMsg) {
    }
}
