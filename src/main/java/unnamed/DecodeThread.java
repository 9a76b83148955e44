package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes preview frames off the main thread. Its handler takes message 2 with a frame's
 * luminance source and answers the capture handler with message 2 and the result (null when
 * nothing was found); message 1 ends the thread.
 */
final class DecodeThread extends Thread {

    private final CaptureHandler captureHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureHandler captureHandler, Collection formats) {
        this.captureHandler = captureHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (formats != null && !formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        reader.setHints(hints);
    }

    /** Waits until the thread's looper runs. */
    final Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Looper.myLooper().quit();
                } else if (msg.what == 2) {
                    Message.obtain(captureHandler, 2, decode((LuminanceSource) msg.obj)).sendToTarget();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    private Result decode(LuminanceSource source) {
        if (source == null) {
            return null;
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
