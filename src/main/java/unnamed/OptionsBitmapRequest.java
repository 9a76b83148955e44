/*
 * Bitmap download with optional BitmapFactory.Options, which control three things: an empty result
 * is allowed only for bounds-only decodes, cancelling also asks a running decode to stop, and
 * files are read through a BufferedInputStream whenever options are set. setDecoder accepts only
 * BitmapDecoder3 decoders.
 */
package unnamed;

import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class OptionsBitmapRequest extends BasicDownload implements BitmapRequest {

    private final BitmapFactory.Options options;

    public OptionsBitmapRequest(String url, Object param,
            ProgressListener progressListener, BitmapFactory.Options options) {
        super(url, param, progressListener);
        this.options = options;
    }

    @Override
    protected final boolean allowsEmptyResult() {
        return
                options != null &&
                options.inJustDecodeBounds;
    }

    @Override
    public final void setDecoder(Decoder decoder) {
        if (!(decoder instanceof BitmapDecoder3)) {
            throw new IllegalArgumentException("decoder must be an instance of BitmapDecoder");
        }
        super.setDecoder(decoder);
    }

    @Override
    public final void cancel2() {
        super.cancel2();
        if (options != null) {
            // requestCancelDecode asks BitmapFactory to abort a decode that uses these options, so
            // a long decode stops along with the download.
            options.requestCancelDecode();
        }
    }
    
    @Override
    protected final InputStream openStream(File file) throws FileNotFoundException {
        return options == null ?
                super.openStream(file) : new BufferedInputStream(new FileInputStream(file));
    }

}
