/*
 * Serves a sticker request from local storage when it can, and otherwise schedules
 * ContentDecodeTask on the TaskExecutor to fetch it. It first honours cancellation, then checks
 * the ids each content type needs, reporting onFailed for a bad request without scheduling
 * anything. A stored, non-empty file that decodes is cached in memory for the two sticker types
 * and delivered through onBitmapLoaded.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public final class ContentLoadTask implements Runnable
{
    protected final StickerContentRequest request;
    protected final ContentCallback listener;

    public ContentLoadTask(StickerContentRequest request, ContentCallback listener)
    {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // A null request skips this check and is rejected by the validation below, so it gets
        // onFailed rather than onCancelled.
        if (request != null && request.isCancelled())
        {
            if (listener != null)
            {
                listener.onCancelled();
            }
            return;
        }
        try
        {
            // リクエストのバリデーションチェック
            if (request == null || request.getContentType() == null)
            {
                throw new IllegalArgumentException("request or contentType is null.");
            }
            // Each type needs positive ids: a STICKER_MAIN request with packageId 5 and stickerId
            // 0 passes the package check, fails the sticker check and ends in onFailed.
            switch (request.getContentType())
            {
                case STICKER_MAIN:
                case STICKER_KEY:
                    if (request.getPackageId() <= 0)
                    {
                        throw new IllegalArgumentException("invalid packageId. packageId=" + request.getPackageId() + ", contentType=" + request.getContentType());
                    }
                    if (request.getStickerId() <= 0)
                    {
                        throw new IllegalArgumentException("invalid stickerId. stickerId=" + request.getStickerId() + ", contentType=" + request.getContentType());
                    }
                    break;
                case BANNER:
                    if (request.getBannerId() <= 0)
                    {
                        throw new IllegalArgumentException("invalid bannerId. bannerId=" + request.getBannerId() + ", contentType=" + request.getContentType());
                    }
                    break;
                case PACKAGE_MAIN:
                case PACKAGE_THUMBNAIL:
                case PACKAGE_PREVIEW:
                    if (request.getPackageId() <= 0)
                    {
                        throw new IllegalArgumentException("invalid packageId. packageId=" + request.getPackageId() + ", contentType=" + request.getContentType());
                    }
            }
        }
        catch (Exception e)
        {
            if (listener != null)
            {
                listener.onFailed();
            }
            return;
        }
        try
        {
            File file = StickerFiles.getFile(request);
            // A missing, non-regular or zero-length file, a null decode result, or any exception
            // here falls through to the download task below.
            if (file != null && file.exists() && file.isFile() && file.length() > 0)
            {
                Bitmap bitmap = BitmapWriter.decode(file);
                if (bitmap != null)
                {
                    if (request.getContentType() != null)
                    {
                        switch (request.getContentType())
                        {
                            case STICKER_MAIN:
                                BitmapCacheManager.getInstance().put(BitmapCacheKey.forSticker(request.getPackageId(), request.getVersion(), request.getStickerId()), bitmap);
                                break;
                            case STICKER_KEY:
                                BitmapCacheManager.getInstance().put(BitmapCacheKey.forStickerKey(request.getPackageId(), request.getVersion(), request.getStickerId()), bitmap);
                                break;
                        }
                    }

                    if (listener != null)
                    {
                        listener.onBitmapLoaded(bitmap);
                    }
                    return;
                }
            }
        }
        catch (Exception e)
        {
        }
        // The download runs as its own task on the executor, with the same request and listener,
        // so the listener is called from there.
        TaskExecutor.getInstance().execute(new ContentDecodeTask(request, listener));
    }
}
