/*
 * Sizes cache entries for the owning loader by the bytes of each BitmapDrawable's bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapMemoryCache extends MemoryCache {
	final ImageLoader owner;
	
	BitmapMemoryCache(ImageLoader loader, int size) {		
		super(size);
		owner = loader;
	}

	@Override
	protected final int sizeOf(Object object) {
		int size = 0;
		BitmapDrawable drawable = (BitmapDrawable) object;
		Bitmap bitmap = drawable.getBitmap();

		if (bitmap != null) {
			// Row bytes times height includes any row padding; a drawable with no bitmap counts as
			// zero.
			size = bitmap.getRowBytes() * bitmap.getHeight();
		}
		
		return size;
	}
}
