/*
 * Download that turns a cached file into a BitmapWrapper through a DrawableDecoder, which
 * setDecoder enforces. Decoding uses the file route when the decoder's canHandle accepts the key,
 * and otherwise opens a stream, buffered whenever decode options exist. The
 * DrawableDownloadManager decides retries through shouldCache, and the DecodeOptions decide
 * whether an empty result is allowed and whether a failed bitmap is recycled.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;

/**
 * a {@link Download} for {@link BitmapWrapper}.
 * decoding by using {@link DrawableDecoder}.
 *
 */
public final class DrawableLoadTask extends BasicDownload {

    private final DrawableDownloadManager manager;
    private final DecodeOptions options;

    public DrawableLoadTask(String url, Object param,
            ProgressListener progressListener, DecodeOptions options,
            DrawableDownloadManager manager) {
        super(url, param, progressListener);
        this.options = options;
        this.manager = manager;
    }

    @Override
    public final void setDecoder(Decoder decoder) {
        if (!(decoder instanceof DrawableDecoder)) {
            throw new IllegalArgumentException("decoder must be an instance of BitmapDecoder");
        }
        super.setDecoder(decoder);
    }

    @Override
    protected final void onFailure(Object result) {
        BitmapWrapper wrapper = (BitmapWrapper) result;
        // The base failure handling runs first; the bitmap is then recycled only when options ask
        // for it and it is not already recycled, while a null result or null options skip
        // recycling.
        super.onFailure(wrapper);
        if (wrapper != null
                && options != null
                && options.recycleOnFailure && !wrapper.isRecycled()) {
            wrapper.recycle();
        }
    }


    @Override
    protected final Object decodeFile(File file) throws FileNotFoundException,
            InterruptedException {
        return decodeWithRetry(file);
    }

    @Override
    protected final InputStream openStream(File file) throws FileNotFoundException {
        return options == null ? super.openStream(file) : new BufferedInputStream(new FileInputStream(file));
    }

    private BitmapWrapper decodeWithRetry(File file) throws FileNotFoundException, InterruptedException {
        BitmapWrapper result;
        // DrawableDecoder.canHandle returns true, so the stream branch is taken only for
        // subclasses whose canHandle returns false.
        if (decoder.canHandle(key)) {
            result = ((DrawableDecoder) decoder).decodeFile(file, options);
        } else {
            InputStream is = null;
            try {
                is = openStream(file);
                result = ((DrawableDecoder) decoder)
                        .decodeStream(is, this, key, options);
            } finally {
                // The stream is closed even when decoding throws, including InterruptedException.
                IoUtils.closeQuietly(is);
            }
        }
        return result;
    }

    @Override
    protected final boolean isRetryable() {
        return manager.shouldCache(url, key);
    }

    @Override
    protected final boolean allowsEmptyResult() {
        // A bounds-only decode produces no bitmap, so an empty result is accepted only in that
        // case, and null options never allow one.
        return
                options != null &&
                options.justDecodeBounds;
    }

}
