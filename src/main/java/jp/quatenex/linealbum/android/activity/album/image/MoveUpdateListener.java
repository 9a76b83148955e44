package jp.quatenex.linealbum.android.activity.album.image;

import unnamed.DownloadProgress;
import unnamed.ProgressListener;

/**
 * Moves a photo page's progress view along while its photo is fetched; once the photo is in, the
 * page shows it in place of the thumbnail and the progress views.
 */
final class MoveUpdateListener implements ProgressListener {

    final AlbumDetailImageEndFragment fragment;
    private int percent;

    MoveUpdateListener(AlbumDetailImageEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getPercent() {
        return percent;
    }

    @Override
    public void onProgress(final DownloadProgress progress) {
        percent = progress.getTotal() > 0 ? (int) (progress.getDownloaded() * 100 / progress.getTotal()) : 0;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress.getTotal() > 0 && progress.getDownloaded() >= progress.getTotal()) {
                    fragment.showLoadedPhoto();
                } else {
                    fragment.progressView.setProgress(percent, progress.getTotal(), progress.getDownloaded());
                }
            }
        });
    }
}
