package jp.quatenex.toybox.drawablefactory;

import android.content.Context;

import unnamed.CancelledException;
import unnamed.ImageLoadException;
import unnamed.ImageSize;

/**
 * Worker taken by the AsyncBitmapWorker constructor of DrawableFactoryBuilder. Decoding may be
 * abandoned with CancelledException.
 */
public interface AsyncBitmapWorker {

	/**
	 * Loads the image for the given key.
	 */
	ImageSize loadDrawableAsync(Context context, String key, Object extra, DecodeOptions options) throws ImageLoadException;

	/**
	 * Prefetches the image for the given key.
	 * 
	 * @param key image key
	 * @param extra application-specific parameters
	 */
	void prefetch(Context context, String key, Object extra);
	
	/**
	 * Decodes the image for the given key with the given options.
	 * @param key image key
	 * @param extra application-specific parameters
	 * @return decoded image
	 */
	BitmapWrapper decodeAsync(Context context, String key, Object extra, DecodeOptions options)
		throws ImageLoadException, CancelledException;
}
