/*
 * Decode listener for AlbumImageLoaderHolder: each decode calls FileCache.decode with the
 * DownloadCallback the holder stored for that key in loadImage, or null if none.
 */
package unnamed;

import android.graphics.BitmapFactory;

import jp.quatenex.toybox.drawablefactory.DecodeResult;

final class CallbackBridge implements DecodeListener
{
    final AlbumImageLoaderHolder holder;
    
    CallbackBridge(final AlbumImageLoaderHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final DecodeResult decode(final FileCache fileCache, final String s, final Object o, final BitmapFactory.Options options) {
        return fileCache.decode(s, o, this.holder.getCallback(s), options);
    }
}
