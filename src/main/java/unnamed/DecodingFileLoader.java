package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.quatenex.toybox.drawablefactory.DecodeResult;

/**
 * A file loader whose decoding can be handed to a listener; without one it decodes like any file
 * loader.
 */
public final class DecodingFileLoader extends FileLoader {
    private DecodeListener decodeListener;

    public DecodingFileLoader(FileCache fileCache, long maxPixels) {
        super(fileCache, maxPixels);
    }

    public final void setDecodeListener(DecodeListener listener) {
        this.decodeListener = listener;
    }

    @Override
    protected final Bitmap decode(String key, Object extra, BitmapFactory.Options options) {
        DecodeListener listener = this.decodeListener;
        if (listener == null) {
            return super.decode(key, extra, options);
        }
        return DecodeResult.getBitmap(listener.decode(fileCache, key, extra, options));
    }
}
