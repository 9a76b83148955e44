/*
 * Decodes bitmaps straight from a stream with BitmapFactory; decode passes no options, and
 * subclasses may override decodeWithOptions. canHandle always reports false, and getUnsupported
 * always throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class DefaultBitmapDecoder implements BitmapDecoder3 {

    @Override
    public final Object getUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean canHandle(Object result) {
        return false;
    }

    @Override
    public final Object decode(InputStream stream, Object key) {
        return decodeWithOptions(stream, key, null);
    }
    
    public Bitmap decodeWithOptions(InputStream stream, Object key, BitmapFactory.Options options) {
        // BitmapFactory.decodeStream returns null when the data cannot be decoded.
        return BitmapFactory.decodeStream(stream, null, options);
    }

}
