/*
 * Bitmap decoder bound to the ImageContentManager that builds it; decodeWithOptions hands the call
 * unchanged to the parent's BitmapFactory decode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class HeaderCheckingDecoder extends DefaultBitmapDecoder {

    protected final ImageContentManager verifier;

    public HeaderCheckingDecoder(ImageContentManager verifier) {
        this.verifier = verifier;
    }

    @Override
    public final Bitmap decodeWithOptions(InputStream stream, Object key,
            BitmapFactory.Options options) {
        return super.decodeWithOptions(stream, key, options);
    }

}
