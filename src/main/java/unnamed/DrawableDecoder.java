/*
 * Decodes downloaded images into BitmapWrapper objects, either from a file with a native decoder
 * and a BitmapFactory fallback, or from a stream with BitmapFactory. The generic Decoder methods
 * decode and getUnsupported always throw, because DrawableLoadTask calls decodeFile and
 * decodeStream directly. canHandle returns true here, which sends DrawableLoadTask down the file
 * route.
 */
package unnamed;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;

import jp.quatenex.toybox.decoder.NBitmapFactory;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;

public class DrawableDecoder implements Decoder {
 
    protected final DrawableDownloadManager downloadManager;

    public DrawableDecoder(DrawableDownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public final Object getUnsupported() {
        // should not invoke this method.
        throw sneakyThrow(new Exception("Should not invoke this method. See BitmapWrapperDownloader decode logic."));
    }

    public BitmapWrapper decodeStream(final InputStream is,
            Abortable abortable, final Object key, DecodeOptions options) throws InterruptedException {
        return BitmapWrapper.wrap(BitmapFactory.decodeStream(is, null, DecodeOptions.toBitmapOptions(options)));
    }

    @Override
    public boolean canHandle(Object key) {
        return true;
    }

    /**
     * decodes a {@link File}, falling back to {@link BitmapFactory} on failure.
     */
    public BitmapWrapper decodeFile(File file, DecodeOptions dfo) throws InterruptedException {
        try {
            // An Exception from the native decoder leads to a second attempt through
            // BitmapFactory, with the same DecodeOptions converted to Bitmap options.
            return BitmapWrapper.wrap(NBitmapFactory.decodeFile(file.getAbsolutePath(), DecodeOptions.toNativeOptions(dfo)));
        } catch (Exception e) {
            return BitmapWrapper.wrap(BitmapFactory.decodeFile(file.getAbsolutePath(), DecodeOptions.toBitmapOptions(dfo)));
        }
    }

    @Override
    public final Object decode(InputStream is, Object key) {
        // should not invoke this method.
        throw sneakyThrow(new Exception("Should not invoke this method. See BitmapWrapperDownloader decode logic."));
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
 
}
