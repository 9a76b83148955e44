package jp.quatenex.toybox.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The toybox decoder. It decodes through the platform's codecs, so there is no native library to
 * load; the formats and sample sizes are those of the native API.
 */
public final class NBitmapFactory {

	/** Decode options of the native API. */
	public static final class Options {
		public NBitmap.NConfig inPreferredConfig = NBitmap.NConfig.ARGB_8888;
		public int inSampleSize = 1;
	}

	private static volatile boolean loaded;

	private NBitmapFactory() {
	}

	/**
	 * Prepares the decoder for the application; decoding before this call throws.
	 */
	public static void explicitLoadNativeLibrary(Context context) {
		if (context == null) {
			throw new UnsatisfiedLinkError("no context to load the decoder for");
		}
		loaded = true;
	}

	/**
	 * Null when the file is missing or not an image.
	 */
	public static Bitmap decodeFile(String path, Options options) {
		if (!loaded) {
			throw new IllegalStateException("decoder not loaded");
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (options != null) {
			opts.inSampleSize = Math.max(1, options.inSampleSize);
			opts.inPreferredConfig = options.inPreferredConfig == NBitmap.NConfig.RGB_565
					? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
		}
		return BitmapFactory.decodeFile(path, opts);
	}
}
