package unnamed;

import android.content.Context;

import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;

/**
 * The DrawableLoader under ImageLoaderWrapper. Its loads fail with a checked exception only when
 * external storage is missing or the download was cancelled, which ImageLoaderWrapper reports;
 * any other failure still reaches the image loader, unchecked.
 */
public class StorageDrawableLoader extends DrawableLoader {

    public StorageDrawableLoader(DrawableRequestFactory factory) {
        super(factory);
    }

    @Override
    public ImageSize loadDrawableAsync(Context context, String url, Object extra, DecodeOptions options)
            throws NotAvailableExternalStorageException {
        try {
            return super.loadDrawableAsync(context, url, extra, options);
        } catch (NotAvailableExternalStorageException e) {
            throw e;
        } catch (ImageLoadException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public BitmapWrapper decodeAsync(Context context, String url, Object extra, DecodeOptions options)
            throws NotAvailableExternalStorageException, CancelledException2 {
        try {
            return super.decodeAsync(context, url, extra, options);
        } catch (NotAvailableExternalStorageException | CancelledException2 e) {
            throw e;
        } catch (ImageLoadException | CancelledException e) {
            throw new IllegalStateException(e);
        }
    }
}
