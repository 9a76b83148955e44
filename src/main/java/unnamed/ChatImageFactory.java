/*
 * Loads chat message thumbnails and images through the inherited loader, choosing between a server
 * key and a local key. A message's local key is "l" followed by its id. cacheThumbnail stores a
 * bitmap under the local thumbnail URL and records the id in loadedIds. displayMessageImage adds
 * an id to cachedIds when it falls back to the local key, and both it and loadThumbnail use
 * cachedIds to prefer that key. As a result, a message that is not the latest and has no server
 * key shows only after cacheThumbnail has run for it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.chathistory.list.msg.MessageThumbnailRequest;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

/**
 * チャットメッセージ画像用のファクトリ
 */
public class ChatImageFactory extends BaseImageFactory {

    public boolean enabled = true;
    // ローカルキーで読み込むメッセージID
    private final Set cachedIds = new HashSet();
    // サムネイルをキャッシュへ登録済みのメッセージID
    private final Set loadedIds = new HashSet();

    public ChatImageFactory(final Context context) {
        super(context);
    }

    public final void loadThumbnail(final long messageId, String key) {
        String url = null;
        // An id in cachedIds replaces the passed key with the local one.
        if (this.cachedIds.contains(Long.valueOf(messageId))) {
            key = ChatImageFactory.getThumbnailKey(messageId);
        }
        // The lower-id flag is always true here, whatever the message.
        url = ImageUrls.getImageUrlForType(key, ImageType.THUMBNAIL, true);
        // Only warms the loader; nothing is displayed.
        this.drawableFactory.prefetch(url);
    }

    // チャットの時toyboxのキャッシュ機能を利用する
    public final void cacheThumbnail(final long messageId, final Bitmap bitmap, final boolean useLowerId) {
        String url = ImageUrls.getImageUrlForType(ChatImageFactory.getThumbnailKey(messageId),
                ImageType.THUMBNAIL, useLowerId);
        // The URL goes through HttpUtils.rewriteUrl, as in displayMessageImage, so both paths can
        // address the same cache entry.
        this.drawableFactory.put(HttpUtils.rewriteUrl(url),
                new jp.quatenex.toybox.drawablefactory.CachedDrawable(jp.quatenex.toybox.drawablefactory.BitmapWrapper.wrap(bitmap)));
        // Recording the id lets displayMessageImage show this message by its local key even when
        // it is not the latest.
        this.loadedIds.add(Long.valueOf(messageId));
    }

    public final boolean displayMessageImage(final ImageView imageView,
            final MessageThumbnailRequest messageInfo, final jp.quatenex.toybox.drawablefactory.LoadCallback u, //
            final boolean isLatest, final boolean isMarkedRead, final String dynamicThumbnailLoadUrlStr, //
            final boolean useLowerId4Old, final ImageType usingImageType) {
        String url = null;

        // A preset URL is used as is, with no rewrite and no key appended.
        if (StringUtils.isNotEmpty(messageInfo.presetUrl)) {
            url = messageInfo.presetUrl;
        } else {
            String key = messageInfo.remoteUrl;
            final boolean isKeyEmpty = StringUtils.isEmpty(key);

            // サーバーのキーが無い場合はローカルのキーを使う
            if (isKeyEmpty) {
                // Local key fallback; for example, message 42 gets the key l42.
                key = ChatImageFactory.getThumbnailKey(messageInfo.messageId.longValue());
                // Result discarded; the URL is built below once the key is settled.
                ImageUrls.getImageUrlForType(key, usingImageType, useLowerId4Old);

                // Only the latest message, or one whose thumbnail was cached, may use the local
                // key. Any other message clears the view and returns false without loading.
                if (isLatest || this.loadedIds.contains(messageInfo.messageId)) {
                    this.cachedIds.add(messageInfo.messageId);
                } else {
                    if (imageView != null) {
                        imageView.setImageDrawable(null);
                    }
                    return false;
                }
            } else if (this.cachedIds.contains(messageInfo.messageId)) {
                // The server key exists but the id was cached locally. The latest message keeps
                // the local key; otherwise the id leaves cachedIds and the server key is used from
                // then on.
                if (isLatest) {
                    key = ChatImageFactory.getThumbnailKey(messageInfo.messageId
                            .longValue());
                } else {
                    this.cachedIds.remove(messageInfo.messageId);
                }
            }

            final String imageUrl = ImageUrls.getImageUrlForType(key, usingImageType, useLowerId4Old);
            // Unread messages get the dynamic thumbnail key appended before the rewrite; read
            // messages use the plain URL.
            url = HttpUtils.rewriteUrl(!isMarkedRead ? ObsUrlBuilder.appendKey(imageUrl,
                    dynamicThumbnailLoadUrlStr) : imageUrl);
        }

        // A null view is allowed: the load still runs with the application context and true is
        // returned.
        final Context context = (imageView != null) ? imageView.getContext() : ApplicationHolder
                .getApplication();
        
        BitmapFactory.Options options = null;
        // EXTIMAGE is decoded as 240 dpi content scaled to the screen density; on a 480 dpi screen
        // the target is 480, which doubles each dimension. All other types pass null options.
        if (usingImageType == ImageType.EXTIMAGE) {
            options = new BitmapFactory.Options();
            options.inDensity = 240;
            options.inScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
            options.inTargetDensity = (int)(options.inScreenDensity * 1f);
            options.inDither = true;
            options.inScaled = true;
        }
        
        final Drawable theFetchedDrawable = this.drawableFactory.load(context,
                url, messageInfo, options, u);
        if (imageView != null) {
            imageView.setImageDrawable(theFetchedDrawable);
        }
        return true;
    }

    /**
     * Local thumbnail key: "l" followed by the decimal id.
     */
    public static final String getThumbnailKey(final long messageId) {
        return "l" + String.valueOf(messageId);
    }

}
