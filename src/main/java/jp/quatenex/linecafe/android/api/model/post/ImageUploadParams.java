/*
 * Holds the limits for one media upload. forFile fills only the file and the two long limits.
 * create fills the target width and height, a quality, and either a dimension cap or a pixel cap
 * chosen by device checks. Fields are set only inside these two factories, so callers read them
 * through the getters.
 */
package jp.quatenex.linecafe.android.api.model.post;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.ImageSize;

import unnamed.DeviceUtils;

public final class ImageUploadParams {

	private int maxFileSize = 0;

	private int maxDuration = 0;

	private int maxPixels = 0;
	
	private long maxFileSize2 = 0;
	
	private long maxDuration2 = 0;
	
	private File file;
	
	private int quality = 0;
	
	private int maxDimension = 0;
	
	private boolean limitDimension = false;

	public final long getMaxFileSize() {
		return maxFileSize2;
	}

	public final long getMaxDuration() {
		return maxDuration2;
	}

	public final int getMaxPixels() {
		return this.maxPixels;
	}
	
	/**
	 * Returns maxFileSize, which create fills with the width after any halving; after forFile it
	 * is 0.
	 */
	public final int getWidth() {
		return maxFileSize;
	}

	public final int getHeight() {
		return maxDuration;
	}
	
	public final File getFile() {
		return file;
	}
	
	public final int getQuality() {
		return quality;
	}

	public final int getMaxDimension() {
		return maxDimension;
	}
	
	public final boolean isLimitDimension() {
		return limitDimension;
	}
	
	public static ImageUploadParams forFile(File file) {
		ImageUploadParams params = new ImageUploadParams();
		params.maxFileSize2 = 209715200L;
		params.maxDuration2 = 180000L;
		params.file = file;
		return params;
	}

	public static ImageUploadParams create(ImageSize size, int width, int height, File file) {

		ImageUploadParams params = new ImageUploadParams();
		params.file = file;
		// When DeviceUtils.useHalfSize() is true, both sides are halved by integer division, e.g.
		// 1081 x 721 becomes 540 x 360.
		params.maxFileSize = DeviceUtils.useHalfSize() ? width / 2 : width;
		params.maxDuration = DeviceUtils.useHalfSize() ? height / 2 : height;
		
		// Exactly one cap is set and the other stays 0, so limitDimension tells readers which one
		// applies.
		if( DeviceUtils.useDimensionLimit(ApplicationHolder.getContext()) ) {
			params.maxDimension = 1280;
			params.limitDimension = true;
		} else {
			// 1280 * 1280 gives a cap of 1638400 pixels.
			params.maxPixels = 1280 * 1280;
			params.limitDimension = false;
		}

		// SMALL gets quality 50 and every other ImageSize gets 90; a null size throws
		// NullPointerException in this switch.
		switch (size) {
		case SMALL:
			params.quality = 50;
			break;
		default:
			params.quality = 90;
			break;
		}
		return params;
	}
	
}
