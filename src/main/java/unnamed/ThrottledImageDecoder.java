/*
 * Decoder that spaces out bitmap decodes and uses native decoding when it is enabled. Both decode
 * methods are synchronized on the instance and call throttle first. Decodes through one decoder
 * therefore run one at a time and sleep when they follow the previous one too closely. The minimum
 * gap is chosen once, from the API level, memory class and CPU clock, and canHandle limits this
 * decoder to DecodeTarget sources.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.util.CpuInfo;
import jp.quatenex.line.barato.util.MemoryUtils;
import jp.quatenex.toybox.decoder.NBitmapFactory;

public final class ThrottledImageDecoder extends DrawableDecoder {
    long minIntervalMs;
    long lastDecodeTime;
    /** ネイティブライブラリ未ロードの報告済みフラグ */
    static AtomicBoolean nativeWarningReported = new AtomicBoolean(false);
    
    ThrottledImageDecoder(final DrawableDownloadManager imageCacheConfig) {
        super(imageCacheConfig);
        this.minIntervalMs = 0;
        this.lastDecodeTime = 0;
        
        LineApplication app = ApplicationHolder.getApplication();
        // The interval is 150 ms only on API 10 and later when the memory class is under 128, or
        // the CPU clock is known and below 1.6 GHz; otherwise it is 80 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            final boolean ok1 = MemoryUtils.getMemoryClass(app) >= 128;
            boolean ok2 = false;
            if(ok1) {
                final CpuInfo cpu = CpuInfo.getInstance();
                // An unknown clock (null) counts as fast. For example, memory class 192 with a
                // maxFrequency of 1200000 gives ok1 true and ok2 false, so the interval is 150 ms.
                ok2 = cpu.maxFrequency == null || cpu.maxFrequency >= 1600000L;
            }
            
            if (!(ok1 && ok2)) {
                this.minIntervalMs = 150;
            } else {
                this.minIntervalMs = 80;
            }
        } else {
            this.minIntervalMs = 80;
        }
    }
    
    @Override
    public synchronized jp.quatenex.toybox.drawablefactory.BitmapWrapper decodeFile(final File imageFile,
            final jp.quatenex.toybox.drawablefactory.DecodeOptions imageConfiguration) throws InterruptedException {
        throttle();
        jp.quatenex.toybox.drawablefactory.BitmapWrapper drawableResult = null;
        try {
            // The native path is taken only when ImageCacheHolder.nativeDecodeEnabled is set, and
            // its bitmap is wrapped with a NativeBitmapReleaser.
            if (ImageCacheHolder.nativeDecodeEnabled) {
                Bitmap bitmap = NBitmapFactory.decodeFile(imageFile.getAbsolutePath(),
                        jp.quatenex.toybox.drawablefactory.DecodeOptions.toNativeOptions(imageConfiguration));
                drawableResult = jp.quatenex.toybox.drawablefactory.BitmapWrapper.wrap(bitmap, new NativeBitmapReleaser());
            } else {
                // compareAndSet on the static flag means only the first non-native decode in the
                // process logs the warning, across all instances and threads.
                if (ThrottledImageDecoder.nativeWarningReported.compareAndSet(false, true)) {
                    NeloReporter.logWarning(new Exception("Could not load native library."), "LineDecoder", " ", "LineDecoder.decode()");
                }
                drawableResult = jp.quatenex.toybox.drawablefactory.BitmapWrapper.wrap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(),
                        jp.quatenex.toybox.drawablefactory.DecodeOptions.toBitmapOptions(imageConfiguration)));
            }
        } catch (Exception e) {
            // Any exception from the block above, native path included, falls back to a platform
            // decode of the same file; an exception thrown here is not caught.
            drawableResult = jp.quatenex.toybox.drawablefactory.BitmapWrapper.wrap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(),
                    jp.quatenex.toybox.drawablefactory.DecodeOptions.toBitmapOptions(imageConfiguration)));   
        }
        return drawableResult;
    }
    
    @Override
    public synchronized jp.quatenex.toybox.drawablefactory.BitmapWrapper decodeStream(final InputStream imageStream,
            final Abortable cancellationSignal, final Object imageSource,
            final jp.quatenex.toybox.drawablefactory.DecodeOptions imageConfiguration) throws InterruptedException {
        throttle();
        
        // The stream is wrapped so the superclass reads through a BufferedAbortableInputStream.
        BufferedAbortableInputStream ais = new BufferedAbortableInputStream(imageStream);
        return super.decodeStream(ais, cancellationSignal, imageSource, imageConfiguration);
    }
    
    /** 前回のデコードから間隔が短ければ待機する */
    private void throttle() throws InterruptedException {
        final long now = System.currentTimeMillis();
        // Sleeps the full interval, not the remainder. With a 150 ms interval and a decode 40 ms
        // after the last, the wait is 150 ms rather than 110.
        if (now - this.lastDecodeTime < this.minIntervalMs) {
            Thread.sleep(this.minIntervalMs);
        }
        
        // Records the time taken before any sleep, so the next check measures from the start of
        // this wait.
        this.lastDecodeTime = now;
    }
    
    @Override
    public final boolean canHandle(final Object imageSource) {
        // Only DecodeTarget sources are decoded by this class.
        return imageSource instanceof DecodeTarget;
    }

}
