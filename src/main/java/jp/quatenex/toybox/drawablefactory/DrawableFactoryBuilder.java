/*
 * Collects image-loader settings and turns them into an ImageLoader in build(). Each constructor
 * takes one worker, synchronous or async, and leaves the other null. Subclasses supply the
 * concrete loader through createBitmapLoader or createAsyncLoader, and build then copies the disk
 * cache key, the optional drawable factory and the delay onto it. A memory cache and a memory size
 * cannot both be given, and neither can an executor and a thread count: whichever of a pair is set
 * second throws.
 */
package jp.quatenex.toybox.drawablefactory;

import java.util.concurrent.ExecutorService;

import unnamed.ImageCacheKey;
import unnamed.MemoryCache;
import unnamed.NamedThreadPoolExecutor;

public abstract class DrawableFactoryBuilder {

	private final BitmapWorker bitmapWorker;
	private final AsyncBitmapWorker asyncWorker;

	MemoryCache memoryCache;
	ImageCacheKey diskCache;
	ExecutorService executor;

	/**
	 * -1 marks this as unset; build replaces it with 5242880 when it has to create the cache
	 * itself.
	 */
	long maxMemorySize = -1;
	float sampleRatio = 0f;

	/**
	 * -1 marks this as unset; build uses 4 threads when it creates the pool.
	 */
	int maxThreadCount = -1;
	String threadName = "DrawableFactory";
	boolean daemonThreads = false;

	boolean noMemoryCache;
	boolean logEnabled;

	DrawableFactory drawableFactory;
	long delay;

	public DrawableFactoryBuilder(BitmapWorker worker) {
		noMemoryCache = false;
        logEnabled = false;

		this.bitmapWorker = worker;
		this.asyncWorker = null;
	}

	public DrawableFactoryBuilder(AsyncBitmapWorker worker) {
		noMemoryCache = false;
        logEnabled = false;

		this.bitmapWorker = null;
		this.asyncWorker = worker;
	}
	
	public final void setNoMemoryCache() {
		this.noMemoryCache = true;
	}
	
	public final void setLogEnabled(boolean logEnabled) {
		this.logEnabled = logEnabled;
	}
	
	public final void setMemoryCache(MemoryCache memoryCache) {
		// Giving a cache also undoes an earlier setNoMemoryCache.
		noMemoryCache = false;
		if (maxMemorySize != -1) {
			throw new IllegalArgumentException("To set memory cache is wrong. Already be set max memory cache size.");
		}
		this.memoryCache = memoryCache;
	}

	public final void setExecutor(ExecutorService executor) {
		if (maxThreadCount != -1) {
			throw new IllegalArgumentException("To set executor is wrong. Already be set max thread count.");
		}
		this.executor = executor;
	}
	
	public final void setDrawableFactory(DrawableFactory drawableFactory) {
		this.drawableFactory = drawableFactory;
	}

	/** Each load waits this many milliseconds on its thread before it starts. */
	public final void setDelay(long delay) {
		this.delay = delay;
	}

	/** false is setNoMemoryCache(). */
	public final void setUseMemoryCache(boolean use) {
		noMemoryCache = !use;
	}

	/**
	 * Keeps decoded images on disk as the key says, and names this loader's part of a shared
	 * memory cache.
	 */
	public final void setDiskCache(ImageCacheKey diskCache) {
		this.diskCache = diskCache;
	}

	public final void setMaxMemorySize(long size) {
		if (memoryCache != null) {
			throw new IllegalArgumentException("To set max memory is wrong. Already be set memory cache.");
		}
		// Zero and negative sizes are rejected, which also keeps -1 reserved as the unset marker.
		if (size <= 0) {
			throw new IllegalArgumentException("Wrong memory cache size. "
					+ "If you do not want to use a memory cache then call builder.setNoMemoryCache().");
		}
		this.maxMemorySize = size;
	}

	public final void setMaxThreadCount(int maxThreadCount) {
		if (executor != null) {
			throw new IllegalArgumentException("To set max thread count is wrong. Already be set executor.");
		}
		this.maxThreadCount = maxThreadCount;
	}

	public final ImageLoader build() {
		if (bitmapWorker == null && asyncWorker == null) {
			throw new IllegalArgumentException("RequestBitmapRunnable must be not null.");
		}

		// noMemoryCache only stops a default cache from being created here; a cache given through
		// setMemoryCache is still handed to the loader.
		if (memoryCache == null && !noMemoryCache) {
			if (maxMemorySize == -1) {
				maxMemorySize = 5242880L;
			}
			memoryCache = new ImageMemoryCache(maxMemorySize);
		}

		if (executor == null) {
			if (maxThreadCount == -1) {
				maxThreadCount = 4;
			}
			// threadName and daemonThreads keep their field defaults here, because nothing in this
			// builder changes them.
			executor = new NamedThreadPoolExecutor(threadName, maxThreadCount, daemonThreads);
		}

		final ImageLoader l;
		if (bitmapWorker != null) {
			l = createBitmapLoader(bitmapWorker);
		} else if (asyncWorker != null) {
			l = createAsyncLoader(asyncWorker);
		} else {
			throw new IllegalStateException("Worker is null.");
		}
		l.diskCache = diskCache;
		// A null factory leaves the loader's own value untouched.
		if (drawableFactory != null) {
			l.drawableFactory = drawableFactory;
		}
		l.delay = delay;
		return l;
	}
	
	
	abstract ImageLoader createBitmapLoader(BitmapWorker worker);
	abstract ImageLoader createAsyncLoader(AsyncBitmapWorker worker);
}
