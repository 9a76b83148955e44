package jp.quatenex.toybox.drawablefactory;

import android.graphics.Bitmap;

import jp.quatenex.toybox.decoder.NBitmap;
import unnamed.SoundAttachable;
import unnamed.StickerSoundManager;

/**
 * A decoded image as the loaders pass it on: an Android bitmap, or a bitmap of the toybox decoder.
 * A releaser, when given, frees the pixels instead of Bitmap.recycle(). A sticker image may carry
 * its sound file.
 */
public final class BitmapWrapper implements SoundAttachable {

	/** Frees the pixels of a bitmap that a decoder allocated. */
	public interface Releaser {
		void release(Bitmap bitmap);
	}

	private final Bitmap bitmap;
	private final NBitmap nativeBitmap;
	private final Releaser releaser;
	String soundPath;

	private BitmapWrapper(Bitmap bitmap, NBitmap nativeBitmap, Releaser releaser) {
		this.bitmap = bitmap;
		this.nativeBitmap = nativeBitmap;
		this.releaser = releaser;
	}

	/**
	 * A failed decode (null) stays null.
	 */
	public static BitmapWrapper wrap(Bitmap bitmap) {
		return wrap(bitmap, null);
	}

	public static BitmapWrapper wrap(Bitmap bitmap, Releaser releaser) {
		return bitmap == null ? null : new BitmapWrapper(bitmap, null, releaser);
	}

	public static BitmapWrapper wrap(NBitmap bitmap) {
		return bitmap == null ? null : new BitmapWrapper(null, bitmap, null);
	}

	public static Bitmap getBitmap(BitmapWrapper wrapper) {
		return wrapper == null ? null : wrapper.bitmap;
	}

	public static NBitmap toNativeBitmap(BitmapWrapper wrapper) {
		return wrapper == null ? null : wrapper.nativeBitmap;
	}

	@Override
	public void attachSound(StickerSoundManager manager, String path) {
		soundPath = path;
	}

	public ImageSourceType getType() {
		return nativeBitmap != null ? ImageSourceType.NATIVE : ImageSourceType.ANDROID;
	}

	public boolean isRecycled() {
		return nativeBitmap != null ? nativeBitmap.isRecycled() : bitmap.isRecycled();
	}

	public void recycle() {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		if (releaser != null) {
			releaser.release(bitmap);
		} else {
			bitmap.recycle();
		}
	}

	public int getWidth() {
		return bitmap != null ? bitmap.getWidth() : nativeBitmap.getWidth();
	}

	public int getHeight() {
		return bitmap != null ? bitmap.getHeight() : nativeBitmap.getHeight();
	}

	/** The bytes the pixels take, which the memory cache counts. */
	public int getByteCount() {
		return bitmap != null ? bitmap.getByteCount() : nativeBitmap.getByteCount();
	}
}
