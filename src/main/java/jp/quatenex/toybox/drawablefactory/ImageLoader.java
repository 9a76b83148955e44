package jp.quatenex.toybox.drawablefactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import unnamed.FallbackLoader;
import unnamed.ImageCacheKey;
import unnamed.ImageLoadException;
import unnamed.ImageSize;
import unnamed.ItemFilter;
import unnamed.MemoryCache;

/**
 * Loads images into ManagedDrawables. A drawable is handed out at once; its image comes from the
 * memory cache, from the disk cache of decoded images, or from the worker on the executor, and the
 * callbacks run on the main thread: prepared first, then loaded, cancelled or failed. When a load
 * fails and a fallback loader is set, the fallback loads into the same drawable.
 */
public abstract class ImageLoader {

	private static final String TAG = "ImageLoader";

	private final BitmapWorker worker;
	private final AsyncBitmapWorker asyncWorker;
	private final boolean logEnabled;
	private final MemoryCache memoryCache;
	private final ExecutorService executor;
	ImageCacheKey diskCache;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<LoadCallback> callbacks = new CopyOnWriteArrayList<LoadCallback>();
	private final Set<ManagedDrawable> loading = Collections.synchronizedSet(new HashSet<ManagedDrawable>());

	DrawableFactory drawableFactory = new DrawableFactory();
	long delay;
	private FallbackLoader fallbackLoader;
	private Context appContext;
	private volatile boolean released;
	private boolean paused;

	protected ImageLoader(BitmapWorker worker, boolean logEnabled, MemoryCache memoryCache, ExecutorService executor,
			ImageCacheKey diskCache) {
		this(worker, null, logEnabled, memoryCache, executor, diskCache);
	}

	protected ImageLoader(AsyncBitmapWorker worker, boolean logEnabled, MemoryCache memoryCache, ExecutorService executor,
			ImageCacheKey diskCache) {
		this(null, worker, logEnabled, memoryCache, executor, diskCache);
	}

	private ImageLoader(BitmapWorker worker, AsyncBitmapWorker asyncWorker, boolean logEnabled, MemoryCache memoryCache,
			ExecutorService executor, ImageCacheKey diskCache) {
		this.worker = worker;
		this.asyncWorker = asyncWorker;
		this.logEnabled = logEnabled;
		this.memoryCache = memoryCache;
		this.executor = executor;
		this.diskCache = diskCache;
	}

	/**
	 * A memory cache size: freeRatio of the heap still free, at most maxRatio of the whole heap.
	 * For example (0.5, 0.15) with 64 MB of heap of which 40 MB are free gives 9.6 MB.
	 */
	public static long calcMemorySize(float freeRatio, float maxRatio) {
		Runtime runtime = Runtime.getRuntime();
		long max = runtime.maxMemory();
		long free = max - (runtime.totalMemory() - runtime.freeMemory());
		return Math.max(1L, (long) Math.min(free * freeRatio, max * maxRatio));
	}

	public static String getKey(ManagedDrawable drawable) {
		return drawable == null ? null : drawable.key;
	}

	public final ManagedDrawable load(Context context, String key, LoadCallback callback) {
		return load(context, key, null, null, callback);
	}

	public final ManagedDrawable load(Context context, String key, Object extra, LoadCallback callback) {
		return load(context, key, extra, null, callback);
	}

	public final void load(ImageView view, String key, Object extra, BitmapFactory.Options options, LoadCallback callback) {
		view.setImageDrawable(load(view.getContext(), key, extra, options, callback));
	}

	/**
	 * Returns the drawable at once; its image follows. A released loader fails every load.
	 */
	public final ManagedDrawable load(Context context, String key, Object extra, BitmapFactory.Options options,
			LoadCallback callback) {
		if (appContext == null) {
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		ManagedDrawable drawable = drawableFactory.createDrawable(context, key, extra, new CachedDrawable(), callback);
		drawable.loader = this;
		drawable.key = key;
		drawable.loading = true;
		loading.add(drawable);
		CachedDrawable cached = memoryCache == null ? null : (CachedDrawable) memoryCache.get(cacheKey(key));
		drawable.fromCache = cached != null && cached.getSource() != null && !cached.getSource().isRecycled();
		onPrepared(drawable);
		if (released) {
			finish(drawable, null, new IllegalStateException("loader released"));
			return drawable;
		}
		if (drawable.fromCache) {
			finish(drawable, cached, null);
			return drawable;
		}
		submit(drawable, context, key, extra, DecodeOptions.from(options));
		return drawable;
	}

	final void submit(ManagedDrawable drawable, Context context, String key, Object extra, DecodeOptions options) {
		drawable.loader = this;
		try {
			drawable.task = executor.submit(new LoadTask(this, drawable, context.getApplicationContext() != null
					? context.getApplicationContext() : context, key, extra, options));
		} catch (RejectedExecutionException e) {
			finish(drawable, null, e);
		}
	}

	/**
	 * Runs on the executor: waits the delay, reads the disk cache, else asks the worker for the
	 * source size and then the decoded image, stores it and posts the result.
	 */
	final void run(ManagedDrawable drawable, Context context, String key, Object extra, DecodeOptions options) {
		CachedDrawable entry = null;
		Exception error = null;
		try {
			if (delay > 0) {
				Thread.sleep(delay);
			}
			waitWhilePaused();
			if (drawable.cancelled) {
				return;
			}
			BitmapWrapper image = readDisk(context, key, options);
			if (image == null) {
				image = decode(context, key, extra, options);
				if (image == null) {
					throw new ImageLoadException("no image for " + key);
				}
				writeDisk(context, key, image);
			}
			entry = new CachedDrawable(image);
			if (memoryCache != null && !drawable.cancelled) {
				memoryCache.put(cacheKey(key), entry);
			}
		} catch (Exception e) {
			error = e;
		} catch (OutOfMemoryError e) {
			error = new ImageLoadException("out of memory", e);
		}
		if (logEnabled && error != null) {
			Log.w(TAG, "load failed: " + key, error);
		}
		final CachedDrawable result = entry;
		final Exception failure = error;
		final ManagedDrawable target = drawable;
		final Context ctx = context;
		final String k = key;
		final Object x = extra;
		final DecodeOptions o = options;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (failure != null && fallbackLoader != null && !target.cancelled && !released) {
					loading.remove(target);
					ImageLoader fallback = fallbackLoader.getLoader();
					fallback.loading.add(target);
					fallback.submit(target, ctx, k, x, o);
					return;
				}
				finish(target, result, failure);
			}
		});
	}

	private BitmapWrapper decode(Context context, String key, Object extra, DecodeOptions options) throws Exception {
		if (asyncWorker != null) {
			measure(asyncWorker.loadDrawableAsync(context, key, extra, options), options);
			return asyncWorker.decodeAsync(context, key, extra, options);
		}
		measure(worker.loadDrawable(context, key, extra, DecodeOptions.toBitmapOptions(options)), options);
		return BitmapWrapper.wrap(worker.decodeBitmap(context, key, extra, DecodeOptions.toBitmapOptions(options), null));
	}

	private static void measure(ImageSize size, DecodeOptions options) {
		if (size != null) {
			options.width = size.width;
			options.height = size.height;
		}
	}

	/**
	 * On the main thread: shows the image, or tells of the failure or cancellation, once per load.
	 */
	final void finish(ManagedDrawable drawable, CachedDrawable entry, Exception error) {
		if (!drawable.loading) {
			return;
		}
		drawable.loading = false;
		loading.remove(drawable);
		if (drawable.cancelled) {
			onCancelled(drawable);
		} else if (entry == null) {
			onFailed(drawable, error);
		} else {
			entry.acquire();
			drawable.setImage(entry);
			onSuccess(drawable, drawable.fromCache);
		}
	}

	/**
	 * Stops the drawable's load, if it still runs; the cancel callbacks follow on the main thread.
	 */
	public final void cancel(final ManagedDrawable drawable) {
		if (drawable == null || !drawable.loading || drawable.cancelled) {
			return;
		}
		drawable.cancelled = true;
		if (drawable.task != null) {
			drawable.task.cancel(false);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				drawable.loader.finish(drawable, null, null);
			}
		});
	}

	public final void cancelAll() {
		ManagedDrawable[] all;
		synchronized (loading) {
			all = loading.toArray(new ManagedDrawable[loading.size()]);
		}
		for (ManagedDrawable drawable : all) {
			cancel(drawable);
		}
	}

	/**
	 * The drawable no longer needs its image: its load stops and it drops its reference to the
	 * cached image, which it still shows until it is drawn no more.
	 */
	public final void release(ManagedDrawable drawable) {
		if (drawable == null) {
			return;
		}
		cancel(drawable);
		drawable.state.holder.release();
	}

	/** True when the drawable came from this loader. */
	public final boolean contains(ManagedDrawable drawable) {
		return drawable != null && drawable.loader == this;
	}

	/**
	 * Ends the loader: pending loads are cancelled, the memory cache emptied and later loads fail.
	 */
	public final void release() {
		released = true;
		resume();
		cancelAll();
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	/** Loads not yet decoding wait until resume(). */
	public final synchronized void pause() {
		paused = true;
	}

	public final synchronized void resume() {
		paused = false;
		notifyAll();
	}

	private synchronized void waitWhilePaused() throws InterruptedException {
		while (paused && !released) {
			wait();
		}
	}

	public final boolean isReleased() {
		return released;
	}

	/** Drops the cached images that at most one drawable still uses. */
	public final void clearMemory() {
		removeCache(new SingleReferenceFilter(), false);
	}

	/** Drops the cached images whose keys, as they were loaded, the filter accepts, and their copies on disk. */
	public final void removeCache(ItemFilter filter) {
		removeCache(filter, true);
	}

	private void removeCache(ItemFilter filter, boolean fromDisk) {
		if (memoryCache == null) {
			return;
		}
		String own = cacheKey("");
		for (Iterator it = memoryCache.snapshot().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String key = (String) e.getKey();
			String loaded = key.substring(own.length());
			if (filter.accept(loaded, e.getValue())) {
				memoryCache.remove(key);
				File file = fromDisk ? diskFile(appContext, loaded) : null;
				if (file != null) {
					file.delete();
				}
			}
		}
	}

	/** Puts an image into the memory cache, so loads of the key find it at once. */
	public final void put(String key, CachedDrawable entry) {
		if (memoryCache != null && entry.getSource() != null) {
			memoryCache.put(cacheKey(key), entry);
		}
	}

	/** Lets the worker fetch the key's image ahead of its first load. */
	public final void prefetch(final String key) {
		final Context context = appContext;
		if (asyncWorker == null || context == null || released) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				asyncWorker.prefetch(context, key, null);
			}
		});
	}

	/** Called for every load of this loader, after the load's own callback. */
	public final void addLoadCallback(LoadCallback callback) {
		callbacks.add(callback);
	}

	public final void setFallbackLoader(FallbackLoader fallbackLoader) {
		this.fallbackLoader = fallbackLoader;
	}

	private String cacheKey(String key) {
		return diskCache == null ? key : diskCache.name + '/' + key;
	}

	private void onPrepared(ManagedDrawable drawable) {
		if (drawable.callback != null) {
			drawable.callback.onLoadPrepared(this, drawable);
		}
		for (LoadCallback c : callbacks) {
			c.onLoadPrepared(this, drawable);
		}
	}

	private void onSuccess(ManagedDrawable drawable, boolean fromCache) {
		if (drawable.callback != null) {
			drawable.callback.onLoadSuccess(this, drawable, fromCache);
		}
		for (LoadCallback c : callbacks) {
			c.onLoadSuccess(this, drawable, fromCache);
		}
	}

	private void onCancelled(ManagedDrawable drawable) {
		if (drawable.callback != null) {
			drawable.callback.onLoadCancelled(this, drawable);
		}
		for (LoadCallback c : callbacks) {
			c.onLoadCancelled(this, drawable);
		}
	}

	private void onFailed(ManagedDrawable drawable, Exception error) {
		if (drawable.callback != null) {
			drawable.callback.onLoadFailed(this, drawable, error);
		}
		for (LoadCallback c : callbacks) {
			c.onLoadFailed(this, drawable, error);
		}
	}

	// Disk cache of decoded images: one file a key, the oldest files go once the folder passes its
	// limit.

	private File diskFile(Context context, String key) {
		if (diskCache == null || key == null) {
			return null;
		}
		return new File(diskCache.getDirectory(context), digestName(key) + '_' + key.length());
	}

	private static String digestName(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private BitmapWrapper readDisk(Context context, String key, DecodeOptions options) {
		File file = diskFile(context, key);
		if (file == null || !file.isFile()) {
			return null;
		}
		file.setLastModified(System.currentTimeMillis());
		BitmapFactory.Options opts = DecodeOptions.toBitmapOptions(options);
		opts.inSampleSize = 1;
		return BitmapWrapper.wrap(BitmapFactory.decodeFile(file.getPath(), opts));
	}

	private void writeDisk(Context context, String key, BitmapWrapper image) {
		File file = diskFile(context, key);
		Bitmap bitmap = BitmapWrapper.getBitmap(image);
		if (file == null || bitmap == null) {
			return;
		}
		File dir = file.getParentFile();
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return;
		}
		File temp = new File(dir, file.getName() + ".tmp");
		OutputStream out = null;
		try {
			out = new FileOutputStream(temp);
			bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			out = null;
			if (!temp.renameTo(file)) {
				temp.delete();
			}
		} catch (IOException e) {
			temp.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
		trimDisk(dir);
	}

	private void trimDisk(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File f : files) {
			total += f.length();
		}
		if (total <= diskCache.getMaxBytes()) {
			return;
		}
		List<File> byAge = new ArrayList<File>(Arrays.asList(files));
		Collections.sort(byAge, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (File f : byAge) {
			if (total <= diskCache.getMaxBytes()) {
				break;
			}
			long length = f.length();
			if (f.delete()) {
				total -= length;
			}
		}
	}

	private static final class LoadTask implements Runnable {
		private final ImageLoader loader;
		private final ManagedDrawable drawable;
		private final Context context;
		private final String key;
		private final Object extra;
		private final DecodeOptions options;

		LoadTask(ImageLoader loader, ManagedDrawable drawable, Context context, String key, Object extra,
				DecodeOptions options) {
			this.loader = loader;
			this.drawable = drawable;
			this.context = context;
			this.key = key;
			this.extra = extra;
			this.options = options;
		}

		@Override
		public void run() {
			loader.run(drawable, context, key, extra, options);
		}
	}
}
