package jp.quatenex.line.barato.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.InputStream;

/**
 * Decodes a thumbnail that is already on the device (a cache file, a content Uri or cached bytes)
 * on OBSThumbnailView's executor, then shows it on the view's handler if the view still wants this
 * request; a file that cannot be decoded shows the error image.
 */
final class LoadTask implements Runnable {
    final OBSThumbnailView view;
    final ImageRequest request;
    private final String path;
    private final Uri uri;
    private final byte[] data;

    LoadTask(OBSThumbnailView view, ImageRequest request, String path) {
        this(view, request, path, null, null);
    }

    LoadTask(OBSThumbnailView view, ImageRequest request, Uri uri) {
        this(view, request, null, uri, null);
    }

    LoadTask(OBSThumbnailView view, ImageRequest request, byte[] data) {
        this(view, request, null, null, data);
    }

    private LoadTask(OBSThumbnailView view, ImageRequest request, String path, Uri uri, byte[] data) {
        this.view = view;
        this.request = request;
        this.path = path;
        this.uri = uri;
        this.data = data;
    }

    @Override
    public final void run() {
        final Bitmap bitmap = decode();
        view.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!view.isCurrentUrl(request.getUrl())) {
                    return;
                }
                if (bitmap == null) {
                    view.showErrorImage();
                } else {
                    view.onImageLoaded(request, new BitmapDrawable(view.getResources(), bitmap));
                }
            }
        });
    }

    private Bitmap decode() {
        try {
            if (data != null) {
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            if (path != null) {
                return BitmapFactory.decodeFile(path);
            }
            InputStream in = view.getContext().getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
