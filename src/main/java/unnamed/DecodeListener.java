package unnamed;

import android.graphics.BitmapFactory;

import jp.quatenex.toybox.drawablefactory.DecodeResult;

/**
 * Decodes a cached image file for a loader, e.g. to report the decode to the download's callback.
 */
public interface DecodeListener {
    DecodeResult decode(FileCache fileCache, String url, Object extra, BitmapFactory.Options options);
}
