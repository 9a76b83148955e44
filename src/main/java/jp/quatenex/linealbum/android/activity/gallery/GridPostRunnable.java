package jp.quatenex.linealbum.android.activity.gallery;

/**
 * Runs once the save screen's grid is laid out: with new photos in the album, it scrolls to the
 * row of the first one.
 */
final class GridPostRunnable implements Runnable {

    final AlbumSavePhotoActivity activity;

    GridPostRunnable(AlbumSavePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hasNewPhotos) {
            int index = activity.photoList.indexOf(activity.newPhotos.get(0));
            if (index > 0) {
                activity.photoGridView.setSelection(index / activity.photoAdapter.getColumnCount());
            }
        }
    }
}
