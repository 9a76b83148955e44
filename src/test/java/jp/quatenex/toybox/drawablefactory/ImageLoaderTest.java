package jp.quatenex.toybox.drawablefactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FallbackLoader;
import unnamed.ImageCacheKey;
import unnamed.ImageLoadException;
import unnamed.ImageSize;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** Makes a 10x10 bitmap for every key but "bad", and counts its decodes. */
    static class Worker implements AsyncBitmapWorker {
        final List<String> decoded = new ArrayList<String>();

        @Override
        public ImageSize loadDrawableAsync(Context context, String key, Object extra, DecodeOptions options) {
            return new ImageSize(10, 10);
        }

        @Override
        public void prefetch(Context context, String key, Object extra) {
        }

        @Override
        public BitmapWrapper decodeAsync(Context context, String key, Object extra, DecodeOptions options)
                throws ImageLoadException {
            decoded.add(key);
            if (key.equals("bad")) {
                throw new ImageLoadException("broken " + key);
            }
            return BitmapWrapper.wrap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        }
    }

    static final class Events implements LoadCallback {
        final List<String> events = new ArrayList<String>();
        Exception failure;

        @Override
        public void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
            events.add("prepared");
        }

        @Override
        public void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
            events.add(fromCache ? "cached" : "loaded");
        }

        @Override
        public void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
            events.add("cancelled");
        }

        @Override
        public void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
            events.add("failed");
            failure = exception;
        }
    }

    private Context context;
    private final List<ExecutorService> executors = new ArrayList<ExecutorService>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private ImageViewLoader build(Worker worker, ImageMemoryCache cache, ImageCacheKey disk) {
        ImageViewLoaderBuilder builder = new ImageViewLoaderBuilder(worker);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executors.add(executor);
        builder.setExecutor(executor);
        if (cache != null) {
            builder.setMemoryCache(cache);
        }
        builder.setDiskCache(disk);
        return (ImageViewLoader) builder.build();
    }

    /** Lets the worker threads finish, then runs the callbacks they posted to the main thread. */
    private void settle() throws Exception {
        for (int round = 0; round < 3; round++) {
            for (ExecutorService executor : executors) {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).get(5, TimeUnit.SECONDS);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsIntoTheViewOnceAndThenFromMemory() throws Exception {
        Worker worker = new Worker();
        ImageViewLoader loader = build(worker, new ImageMemoryCache(1 << 20), null);
        ImageView view = new ImageView(context);
        Events first = new Events();

        loader.load("a", view, first);
        settle();

        assertEquals("[prepared, loaded]", first.events.toString());
        ManagedDrawable shown = (ManagedDrawable) view.getDrawable();
        assertSame(loader, shown.getLoader());
        assertEquals("a", ImageLoader.getKey(shown));
        assertEquals(10, shown.getIntrinsicWidth());

        Events second = new Events();
        loader.load("a", new ImageView(context), second);
        settle();
        assertEquals("[prepared, cached]", second.events.toString());
        assertEquals(1, worker.decoded.size());
    }

    @Test
    public void failureGoesToTheFallbackLoaderElseToTheCallback() throws Exception {
        Worker worker = new Worker();
        ImageViewLoader alone = build(worker, null, null);
        ImageView view = new ImageView(context);
        Events events = new Events();
        alone.load("bad", view, events);
        settle();
        assertEquals("[prepared, failed]", events.events.toString());
        assertEquals("broken bad", events.failure.getMessage());
        assertNull(view.getTag());

        Worker spare = new Worker() {
            @Override
            public BitmapWrapper decodeAsync(Context context, String key, Object extra, DecodeOptions options) {
                decoded.add(key);
                return BitmapWrapper.wrap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            }
        };
        ImageViewLoader primary = build(new Worker(), null, null);
        primary.setFallbackLoader(new FallbackLoader(build(spare, null, null)));
        Events rescued = new Events();
        ImageView target = new ImageView(context);
        primary.load("bad", target, rescued);
        settle();
        assertEquals("[prepared, loaded]", rescued.events.toString());
        assertEquals(4, target.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void cancelledAndReleasedLoadsShowNothing() throws Exception {
        Worker worker = new Worker();
        ImageViewLoader loader = build(worker, null, null);
        ImageView view = new ImageView(context);
        Events events = new Events();
        loader.pause();
        loader.load("a", view, events);
        loader.cancelAndClear(view);
        loader.resume();
        settle();
        assertEquals("[prepared, cancelled]", events.events.toString());
        assertNull(view.getDrawable());

        loader.release();
        Events late = new Events();
        loader.load("b", new ImageView(context), late);
        settle();
        assertEquals("[prepared, failed]", late.events.toString());
        assertTrue(loader.isReleased());
        assertEquals("[]", worker.decoded.toString());
    }

    @Test
    public void memoryCacheHoldsOnlyAsManyBytesAsItMay() throws Exception {
        Worker worker = new Worker();
        // 10x10 ARGB is 400 bytes, so two images fit and a third pushes out the oldest.
        ImageViewLoader loader = build(worker, new ImageMemoryCache(900), null);
        for (String key : new String[] {"a", "b", "c", "a"}) {
            loader.load(key, new ImageView(context), new Events());
            settle();
        }
        assertEquals("[a, b, c, a]", worker.decoded.toString());
    }

    @Test
    public void diskCacheServesAnotherLoaderWithoutTheWorker() throws Exception {
        ImageCacheKey disk = new ImageCacheKey("imagelib-test", 1, false);
        Worker first = new Worker();
        build(first, new ImageMemoryCache(1 << 20), disk).load("a", new ImageView(context), new Events());
        settle();
        File[] files = disk.getDirectory(context).listFiles();
        assertEquals(1, files.length);

        Worker second = new Worker();
        Events events = new Events();
        ImageView view = new ImageView(context);
        build(second, new ImageMemoryCache(1 << 20), disk).load("a", view, events);
        settle();
        assertEquals("[prepared, loaded]", events.events.toString());
        assertFalse(second.decoded.contains("a"));
        assertEquals(10, view.getDrawable().getIntrinsicWidth());
    }
}
