/*
 * A builder whose two loader factories both return an ImageViewLoader, passing it the log flag,
 * memory cache and executor that build() has already filled in.
 */
package jp.quatenex.toybox.drawablefactory;

public final class ImageViewLoaderBuilder extends DrawableFactoryBuilder {

	@Override
	final ImageLoader createBitmapLoader(BitmapWorker worker) {
		return new ImageViewLoader(worker, logEnabled, memoryCache, executor);
	}

	@Override
	final ImageLoader createAsyncLoader(AsyncBitmapWorker worker) {
		return new ImageViewLoader(worker, logEnabled, memoryCache, executor);
	}

	public ImageViewLoaderBuilder(BitmapWorker worker) {
		super(worker);
	}

	public ImageViewLoaderBuilder(AsyncBitmapWorker worker) {
		super(worker);
	}
}
