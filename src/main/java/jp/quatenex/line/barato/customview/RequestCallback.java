package jp.quatenex.line.barato.customview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import jp.quatenex.line.barato.obs.service.DownloadListener;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;

/**
 * Receives a thumbnail from ObsDownloadManager and shows it on the view's handler, or the error
 * image when the download failed; a view that has moved on to another request is left alone.
 */
final class RequestCallback extends DownloadListener {
    final OBSThumbnailView view;
    final OBSDownloadRequest download;
    final ImageRequest request;

    RequestCallback(OBSThumbnailView view, OBSDownloadRequest download, ImageRequest request) {
        this.view = view;
        this.download = download;
        this.request = request;
    }

    @Override
    protected final void onBitmapReady(final Bitmap bitmap, String key) {
        view.handler.post(new Runnable() {
            @Override
            public void run() {
                if (view.isCurrentUrl(request.getUrl())) {
                    view.onImageLoaded(request, new BitmapDrawable(view.getResources(), bitmap));
                }
            }
        });
    }

    @Override
    protected final void onError(Exception e) {
        view.handler.post(new Runnable() {
            @Override
            public void run() {
                if (view.isCurrentUrl(request.getUrl())) {
                    view.showErrorImage();
                }
            }
        });
    }

    @Override
    protected final void onSuccess() {
        // The image itself arrives through onBitmapReady.
    }
}
