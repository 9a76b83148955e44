package jp.quatenex.toybox.drawablefactory;

import android.graphics.BitmapFactory;

import jp.quatenex.toybox.decoder.NBitmapFactory;

/**
 * How one image is decoded: the pixel format, the sample size, whether only the bounds are read,
 * and the source size once the loader knows it (width and height of the undecoded image).
 */
public class DecodeOptions {

	public BitmapFormat format = BitmapFormat.ARGB_8888;
	public int sampleSize = 1;
	public boolean justDecodeBounds;
	public boolean recycleOnFailure;
	public boolean dither;
	public boolean scaled;
	public int density;
	public int targetDensity;
	public int screenDensity;
	/** Source width and height, -1 until known. */
	public int width = -1;
	public int height = -1;
	public String cacheKey;

	/**
	 * Copies the given Android options; null gives the defaults.
	 */
	public static DecodeOptions from(BitmapFactory.Options options) {
		DecodeOptions result = new DecodeOptions();
		if (options != null) {
			if (options.inPreferredConfig != null) {
				result.format = BitmapFormat.fromBitmapConfig(options.inPreferredConfig);
			}
			result.sampleSize = Math.max(1, options.inSampleSize);
			result.justDecodeBounds = options.inJustDecodeBounds;
			result.dither = options.inDither;
			result.scaled = options.inScaled;
			result.density = options.inDensity;
			result.targetDensity = options.inTargetDensity;
			result.screenDensity = options.inScreenDensity;
		}
		return result;
	}

	public static BitmapFactory.Options toBitmapOptions(DecodeOptions options) {
		BitmapFactory.Options result = new BitmapFactory.Options();
		if (options != null) {
			result.inPreferredConfig = BitmapFormat.toBitmapConfig(options.format);
			result.inSampleSize = options.sampleSize;
			result.inJustDecodeBounds = options.justDecodeBounds;
			result.inDither = options.dither;
			result.inScaled = options.scaled;
			result.inDensity = options.density;
			result.inTargetDensity = options.targetDensity;
			result.inScreenDensity = options.screenDensity;
		}
		return result;
	}

	public static NBitmapFactory.Options toNativeOptions(DecodeOptions options) {
		NBitmapFactory.Options result = new NBitmapFactory.Options();
		if (options != null) {
			result.inPreferredConfig = BitmapFormat.toNativeConfig(options.format);
			result.inSampleSize = options.sampleSize;
		}
		return result;
	}
}
