/*
 * Reports the outcome of an asynchronous sticker image load back through the watch service. Each
 * of the three outcomes ends in one dispatchProgress call for the same sticker, package and
 * version. A loaded image yields a file path, while cancellation or failure yields null.
 */
package jp.quatenex.line.barato.access.remote;

import android.graphics.Bitmap;

import java.io.File;

import unnamed.ContentCallback;

final class ImageLoadCallback extends ContentCallback
{
    final LineAccessStubForWatch owner;

    final long stickerId;

    final long packageId;

    final long version;

    ImageLoadCallback(LineAccessStubForWatch watch, long stickerId, long packageId, long version)
    {
        super();
        this.owner = watch;
        this.stickerId = stickerId;
        this.packageId = packageId;
        this.version = version;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap)
    {
        // The bitmap itself is not forwarded; the watch instead gets the path that getStickerFile
        // resolves for the same sticker and package ids.
        File f = LineAccessStubForWatch.getStickerFile(this.stickerId, this.packageId);
        this.owner.service.dispatchProgress(this.stickerId, this.packageId, this.version, f.getPath());
    }

    @Override
    public final void onCancelled()
    {
        // A null path tells the watch that no image is available for this request.
        this.owner.service.dispatchProgress(this.stickerId, this.packageId, this.version, null);
    }

    @Override
    public final void onFailed()
    {
        this.owner.service.dispatchProgress(this.stickerId, this.packageId, this.version, null);
    }
}
