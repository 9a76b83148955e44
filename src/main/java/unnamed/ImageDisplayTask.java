/*
 * Puts a loaded bitmap into the request's view, or the owner's default image when the bitmap is
 * null, unless owner.isViewReused returns true for the request.
 */
package unnamed;

import android.graphics.Bitmap;

final class ImageDisplayTask implements Runnable {
	final ImageLoader owner;
	Bitmap bitmap;
	ImageLoader.PhotoRequest request;

	public ImageDisplayTask(ImageLoader loader, Bitmap bitmap, ImageLoader.PhotoRequest request) {
		this.owner = loader;
		this.bitmap = bitmap;
		this.request = request;
	}

	@Override
	public final void run() {
		if (!owner.isViewReused(request)) {
			if (bitmap != null) {
				request.view.setImageBitmap(bitmap);
			} else {
				request.view.setImageResource(owner.defaultImageRes);
			}
		}
	}
}
