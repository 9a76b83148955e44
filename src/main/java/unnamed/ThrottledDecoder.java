/*
 * Image decoder that spaces decodes apart. Both decode methods are synchronized, so one decode
 * runs at a time per decoder, and each first waits if the previous one started too recently. File
 * decodes use the native decoder when ImageLoaderHolder.nativeLoaded is set and use BitmapFactory
 * otherwise or after any exception. Stream decodes are buffered and handed to the base class.
 * canHandle accepts only DecodeTarget extras.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.util.CpuInfo;
import jp.quatenex.toybox.decoder.NBitmapFactory;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;

public final class ThrottledDecoder extends DrawableDecoder
{

    /**
     * Static, so the missing native library is reported once per process across all decoder
     * instances.
     */
    static AtomicBoolean nativeErrorReported = new AtomicBoolean(false);
    long lastDecodeTime;
    long minIntervalMs;

    ThrottledDecoder(DrawableDownloadManager drawabledownloadmanager)
    {
        super(drawabledownloadmanager);
        // On GINGERBREAD_MR1 or later, a memory class of at least 128 with maxFrequency 1800000 or
        // unknown counts as fast and gets 80 ms; a memory class of 64 gets 150 ms. Below that API
        // level the interval is 80 ms with no checks.
        boolean fastDevice = false;
        minIntervalMs = 0L;
        lastDecodeTime = 0L;
        LineApplication application = ApplicationHolder.getApplication();
        // devices with enough memory and a fast enough CPU decode with a shorter pause
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            if (DeviceUtils.getMemoryClass(application) >= 128)
            {
                Long maxFrequency = CpuInfo.getInstance().maxFrequency;
                if (maxFrequency == null || maxFrequency.longValue() >= 1600000L)
                {
                    fastDevice = true;
                }
            }
            if (!fastDevice)
            {
                minIntervalMs = 150L;
                return;
            }
        }
        minIntervalMs = 80L;
    }

    @Override
    public final synchronized BitmapWrapper decodeFile(File file, DecodeOptions t1)
        throws InterruptedException
    {
        throttle();
        BitmapWrapper v1;
        try
        {
            if (ImageLoaderHolder.nativeLoaded)
            {
                v1 = BitmapWrapper.wrap(NBitmapFactory.decodeFile(file.getAbsolutePath(), DecodeOptions.toNativeOptions(t1)), new NativeBitmapReleaser());
            } else
            {
                if (nativeErrorReported.compareAndSet(false, true))
                {
                    NeloReporter.logError(new Exception("Could not load native library."), "LineDecoder", " ", "LineDecoder.decode()");
                }
                v1 = BitmapWrapper.wrap(BitmapFactory.decodeFile(file.getAbsolutePath(), DecodeOptions.toBitmapOptions(t1)));
            }
        }
        catch (Exception exception)
        {
            // An exception from either branch, including the native one, leads to a retry with
            // BitmapFactory; an exception from that retry propagates.
            v1 = BitmapWrapper.wrap(BitmapFactory.decodeFile(file.getAbsolutePath(), DecodeOptions.toBitmapOptions(t1)));
        }
        return v1;
    }

    @Override
    public final synchronized BitmapWrapper decodeStream(InputStream inputstream, Abortable abortable, Object obj, DecodeOptions t1)
        throws InterruptedException
    {
        throttle();
        return super.decodeStream(new BufferedAbortableInputStream(inputstream), abortable, obj, t1);
    }

    @Override
    public final boolean canHandle(Object obj)
    {
        return obj instanceof DecodeTarget;
    }

    // sleeps when the previous decode started less than the minimum interval ago
    private void throttle()
        throws InterruptedException
    {
        // Example with a 150 ms interval: decodes starting at 1000 and 1100 are 100 apart, so the
        // second sleeps a full 150 ms rather than the remaining 50. lastDecodeTime records the
        // time taken before sleeping.
        long l = System.currentTimeMillis();
        if (l - lastDecodeTime < minIntervalMs)
        {
            Thread.sleep(minIntervalMs);
        }
        lastDecodeTime = l;
    }

}
