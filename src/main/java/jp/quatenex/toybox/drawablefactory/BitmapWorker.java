package jp.quatenex.toybox.drawablefactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import unnamed.BitmapDecodeException;
import unnamed.ImageSize;

/**
 * Synchronous worker taken by the BitmapWorker constructor of DrawableFactoryBuilder.
 */
public interface BitmapWorker {

	/**
	 * Loads the image for the given key.
	 */
	ImageSize loadDrawable(Context context, String key, Object extra, BitmapFactory.Options options);

	/**
	 * Decodes the image for the given key.
	 * @param key image key
	 * @param extra application-specific parameters
	 * @return decoded bitmap
	 */
	Bitmap decodeBitmap(Context context, String key, Object extra, BitmapFactory.Options options, Bitmap source) throws BitmapDecodeException;
	
	/**
	 * Evicts the image for the given key from the cache.
	 */
	void evictFromCache(String key);
}
