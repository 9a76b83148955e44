/*
 * Runs on the main handler after ChatCallback.onThumbnail and hands the bitmap, its numeric id and
 * the fromCache flag to the activity's image factory for caching.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.graphics.Bitmap;

final class ImageDisplayTask
    implements Runnable
{

    final Bitmap bitmap;
    final boolean fromCache;
    final long chatId;
    final ChatCallback parent;

    ImageDisplayTask(ChatCallback parent, long chatId, Bitmap bitmap, boolean fromCache)
    {
        this.parent = parent;
        this.chatId = chatId;
        this.bitmap = bitmap;
        this.fromCache = fromCache;
    }

    @Override
    public final void run()
    {
        parent.activity.imageFactory.cacheThumbnail(chatId, bitmap, fromCache);
    }
}
