/*
 * Maps this library's three pixel formats to and from Android's Bitmap.Config and the native
 * decoder's NBitmap.NConfig. Every mapping falls back to RGB_565 for null or unmatched input.
 */
package jp.quatenex.toybox.drawablefactory;

import android.graphics.Bitmap;

import jp.quatenex.toybox.decoder.NBitmap;

public enum BitmapFormat {

	ALPHA_8,
	RGB_565,
	ARGB_8888;
	
	public static BitmapFormat fromBitmapConfig(Bitmap.Config config) {
		if (config == null) {
			return RGB_565;
		}
		
		switch (config) {
		case ALPHA_8:
			return ALPHA_8;
		case ARGB_8888:
			return ARGB_8888;
		default:
			return RGB_565;
		}
	}
	
	public static Bitmap.Config toBitmapConfig(BitmapFormat format) {
		if (format == null) {
			return Bitmap.Config.RGB_565;
		}
		
		switch (format) {
		case ALPHA_8:
			return Bitmap.Config.ALPHA_8;
		case ARGB_8888:
			return Bitmap.Config.ARGB_8888;
		default:
			return Bitmap.Config.RGB_565;
		}
	}
	
	/**
	 * Only ARGB_8888 gets its own native config here, so ALPHA_8, like null, becomes
	 * NConfig.RGB_565.
	 */
	public static NBitmap.NConfig toNativeConfig(BitmapFormat format) {
		if (format == null) {
			return NBitmap.NConfig.RGB_565;
		}
		
		switch (format) {
		case ARGB_8888:
			return NBitmap.NConfig.ARGB_8888;
		default:
			return NBitmap.NConfig.RGB_565;
		}
	}
}
