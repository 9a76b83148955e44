/*
 * Downloads a sticker image, decodes it and hands it to the callback, then writes the raw bytes to
 * storage. The URL comes from StickerUrlBuilder only when the request's version is negative and
 * its type is one of four; otherwise the request's own getUrl is used. STICKER_MAIN and
 * STICKER_KEY bitmaps go into BitmapCacheManager before the callback fires. Failures,
 * out-of-memory included, end in onFailed and CancelledException in onCancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class ContentDecodeTask implements Runnable
{
    private final StickerContentRequest request;
    private final ContentCallback listener;

    public ContentDecodeTask(StickerContentRequest request, ContentCallback listener)
    {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // A null request ends the task silently, with no listener call at all.
        if (this.request == null)
        {
            return;
        }

        if (this.request != null && this.request.isCancelled())
        {
            if (listener != null)
            {
                listener.onCancelled();
            }
            return;
        }

        try
        {
            String url = null;

            // バージョン情報が未取得の場合
            if (this.request.getVersion() < 0)
            {
                // With default -1, a negative answer means the cache holds no version for the
                // package, so product info is downloaded before the URL is built.
                if (StickerCache.getInstance().getPackageVersion(this.request.getPackageId(), -1) < 0)
                {
                    // キャッシュに存在しない場合は新規取得
                    StickerDownloader.getInstance().downloadProductInfo(this.request.getPackageId());
                    StickerCache.getInstance().getPackageVersion(this.request.getPackageId(), -1);
                }

                // Only these four types get a builder URL; BANNER or PACKAGE_MAIN leave url null
                // and fall back to getUrl below.
                switch (this.request.getContentType())
                {
                    case PACKAGE_PREVIEW:
                        url = StickerUrlBuilder.getPreviewUrl(this.request.getPackageId());
                        break;
                    case PACKAGE_THUMBNAIL:
                        url = StickerUrlBuilder.getThumbnailUrl(this.request.getPackageId());
                        break;
                    case STICKER_MAIN:
                        url = StickerUrlBuilder.getStickerImageUrl(this.request.getStickerId());
                        break;
                    case STICKER_KEY:
                        url = StickerUrlBuilder.getStickerKeyUrl(this.request.getStickerId());
                        break;
                }
            }
            if (url == null)
            {
                url = this.request.getUrl();
            }

            byte[] bytes = StickerCdnClient.downloadBytes(url, null, listener instanceof ByteProgressListener ? (ByteProgressListener) listener : null, this.request);
            // decodeByteArray returns null for bytes that are not a decodable image, which becomes
            // a StorageException and so onFailed; null bytes throw NullPointerException here, also
            // ending in onFailed.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null)
            {
                throw new StorageException();
            }

            // キャッシュにセット
            if (this.request.getContentType() != null)
            {
                switch (this.request.getContentType())
                {
                    case STICKER_MAIN:
                        BitmapCacheManager.getInstance().put(BitmapCacheKey.forSticker(this.request.getPackageId(), this.request.getVersion(), this.request.getStickerId()), bitmap);
                        break;
                    case STICKER_KEY:
                        BitmapCacheManager.getInstance().put(BitmapCacheKey.forStickerKey(this.request.getPackageId(), this.request.getVersion(), this.request.getStickerId()), bitmap);
                        break;
                }
            }

            // リスナーを呼ぶ
            if (listener != null)
            {
                // The listener hears of success before the storage write, so a failed save never
                // changes its outcome.
                listener.onBitmapLoaded(bitmap);
            }

            // Write Storage
            try
            {
                StickerFiles.saveFile(bytes, this.request);
            }
            catch (Exception e)
            {
            }
        }
        catch (OutOfMemoryError oom)
        {
            // OutOfMemoryError is an Error, not an Exception, so it needs this separate catch to
            // reach onFailed.
            if (listener != null)
            {
                listener.onFailed();
            }
        }
        catch (CancelledException ce)
        {
            if (listener != null)
            {
                listener.onCancelled();
            }
        }
        catch (Exception e)
        {
            if (listener != null)
            {
                listener.onFailed();
            }
        }
    }
}
