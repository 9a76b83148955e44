/*
 * Runs live QR scanning on a camera preview, and also decodes still images and encodes QR bitmaps.
 * start builds a CameraManager. Once a surface exists, initCamera creates the CaptureHandler and
 * runs InitCameraTask, which opens the camera in the background. Each preview frame is cut down to
 * the host's framing rectangle in buildLuminanceSource, and is turned to portrait for decode modes
 * 0 and 2. stop undoes these steps under the lock object, which InitCameraTask also holds while it
 * opens the camera. Still images are loaded as a downscaled bitmap and go through several fallback
 * decode passes. Encoding draws a logo over the centre of a QR matrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.Writer;

public final class CaptureController implements SurfaceHolder.Callback, CameraClient, CameraCallback {
    /**
     * Cached result of host.getFramingRect. getFramingRect fills it on first use, and
     * resetFramingRect, which stop calls, clears it so the next frame asks the host again.
     */
    private Rect framingRect;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. start reads it to choose between
     * opening the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface = false;
    /**
     * These fields are package-private so that CaptureHandler and InitCameraTask can read the
     * host, formats, camera manager and handler directly.
     */
    ScanHost host;
    CameraManager cameraManager;
    /**
     * Formats accepted from any decode. CaptureHandler checks live results against it, and
     * decodeBitmap checks still-image results against it; null accepts every format.
     */
    Set formats;
    CaptureHandler decodeHandler;
    /**
     * Guards started, cameraManager, decodeHandler and initTask. InitCameraTask holds it for the
     * whole camera open, so a stop that arrives mid-open waits for it.
     */
    final Object lock = new Object();
    /**
     * Kept only so stop can cancel a camera open that is still pending.
     */
    private AsyncTask initTask;
    /**
     * InitCameraTask tests this under the lock, so a task that runs after stop opens nothing.
     */
    boolean started = false;
    /**
     * Set through setDecodeMode. Values 0 and 2 make buildLuminanceSource rotate the frame; values
     * 1 and 3 pass the frame through unrotated.
     */
    private int decodeMode;

    private CaptureController(ScanHost host, Set formats) {
        this.host = host;
        this.formats = formats;
    }

    /**
     * The accepted format set holds only BarcodeFormat.QR_CODE, so results in any other format are dropped,
     * both live and from still images.
     */
    public static CaptureController create(ScanHost host) {
        Set formatSet = new HashSet();
        formatSet.add(BarcodeFormat.QR_CODE);
        return new CaptureController(host, formatSet);
    }

    /**
     * Each call makes a new CameraManager, passing this controller as both of its constructor
     * arguments.
     */
    public final void start(SurfaceView surfaceView) {
        synchronized (this.lock) {
            this.started = true;
            this.cameraManager = new CameraManager(this, this);
        }
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (this.hasSurface) {
            initCamera(surfaceHolder);
        } else if (surfaceView != null) {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(3);
        }
    }

    /**
     * started is cleared first so that a pending InitCameraTask skips its work. Then the task is
     * cancelled, the handler quits (which also stops the preview), and the driver is closed.
     */
    public final void stop(SurfaceView surfaceView) {
        synchronized (this.lock) {
            this.started = false;
            if (this.initTask != null) {
                this.initTask.cancel(false);
                this.initTask = null;
            }
            if (this.decodeHandler != null) {
                this.decodeHandler.quit();
                this.decodeHandler = null;
            }
            if (this.cameraManager != null) {
                this.cameraManager.closeDriver();
            }
            resetFramingRect();
            // The callback is removed only while still waiting for a surface; once surfaceCreated
            // has run it stays registered.
            if (!this.hasSurface && surfaceView != null) {
                surfaceView.getHolder().removeCallback(this);
            }
        }
        System.gc();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e("ZxingController", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.hasSurface = false;
    }

    /**
     * Does nothing before a handler exists. The handler itself restarts only when its state is
     * SUCCESS and a camera is attached, so this is the way to resume after handleResult.
     */
    public final void restartPreview() {
        synchronized (this.lock) {
            if (this.decodeHandler != null) {
                this.decodeHandler.startPreviewIfReady();
                return;
            }

        }
    }

    /**
     * The handler is created once and reused across surface callbacks; the camera itself is opened
     * later by the background task.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        synchronized (this.lock) {
            if (this.decodeHandler == null) {
                this.decodeHandler = new CaptureHandler(this, this.formats);
            }
        }
        this.initTask = new InitCameraTask(this, surfaceHolder).execute(new Void[0]);
    }

    /**
     * Returns a copy, because buildLuminanceSource rewrites the rect's fields and must not change
     * the cache. If the host returns null for a 480 by 640 frame, the result is the whole frame,
     * Rect(0, 0, 480, 640).
     */
    private synchronized Rect getFramingRect(int width, int height) {
        Rect rect = null;
        if (this.framingRect == null) {
            this.framingRect = this.host.getFramingRect(new Point(width, height));
        }
        if (this.framingRect != null) {
            rect = new Rect(this.framingRect);
        }
        if (rect == null) {
            rect = new Rect(0, 0, width, height);
        }
        return rect;
    }

    public final synchronized void resetFramingRect() {
        this.framingRect = null;
    }

    @Override
    public final synchronized boolean setDecodeMode(int mode) {
        this.decodeMode = mode;
        return true;
    }

    @Override
    public final LuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        int frameWidth = width;
        int frameHeight = height;
        switch (this.decodeMode) {
            case 0:
            case 2:
                frameHeight = width;
                frameWidth = height;
                break;
        }
        Rect rect = getFramingRect(frameWidth, frameHeight);
        byte[] cropped = null;
        if (rect.left >= 0 && rect.top >= 0 && frameWidth >= rect.right && frameHeight >= rect.bottom) {
            switch (this.decodeMode) {
                case 0:
                case 2:
                    // copy the framed area out of the landscape frame, rotated into portrait order
                    cropped = new byte[(rect.width() * rect.height())];
                    int out = 0;
                    for (int row = 0; row < rect.height(); row++) {
                        // A portrait pixel (x, y) is read from landscape row height-1-x, column y,
                        // and each step along a row moves up one landscape row. With width 640,
                        // height 480 and a rect at 0,0, row 0 reads indices 306560, 305920 and so
                        // on.
                        int src = (((height - rect.left) - 1) * width) + rect.top + row;
                        int col = 0;
                        while (col < rect.width()) {
                            cropped[out] = data[src];
                            src -= width;
                            col++;
                            out++;
                        }
                    }
                    // right and bottom must be set before left and top are zeroed, because width()
                    // and height() read left and top. The buffer now holds only the crop, so the
                    // rect moves to the origin and the frame takes the crop's size.
                    rect.right = rect.width();
                    rect.bottom = rect.height();
                    rect.left = 0;
                    rect.top = 0;
                    frameWidth = rect.width();
                    frameHeight = rect.height();
                    break;
                case 1:
                case 3:
                    // The full landscape buffer is kept, and PlanarYUVLuminanceSource crops it
                    // using the rect offsets on the unswapped frame.
                    cropped = data;
                    break;
            }
            // The last argument false asks for no horizontal mirroring.
            return new PlanarYUVLuminanceSource(cropped, frameWidth, frameHeight, rect.left, rect.top, rect.width(), rect.height(), false);
        }
        return null;
    }

    /**
     * The bitmap is recycled in finally on every path. A bitmap that fails to load gives a null
     * result, while FileNotFoundException from the source reaches the caller.
     */
    private static Result decodeStream(ImageStreamSource imageSource, Set set) throws FileNotFoundException {
        Bitmap bitmap = null;
        Result result = null;
        try {
            bitmap = loadBitmap(imageSource);
            if (bitmap != null) {
                result = decodeBitmap(bitmap, set);
            }
            return result;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Checks results against this controller's format set, which holds only QR codes when built
     * through create.
     */
    public final Result decode(ImageStreamSource is) throws FileNotFoundException {
        return decodeStream(is, formats);
    }

    /**
     * Works in two passes: first bounds only, then the real decode with inSampleSize set to the
     * larger ratio. For 1200 by 900, the height ratio is ceil(1.8) = 2 and the width ratio is
     * ceil(2.4) = 3, so the sample size is 3. An image of 500 by 500 or smaller uses 1.
     */
    private static Bitmap loadBitmap(ImageStreamSource imageSource) throws FileNotFoundException {
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = imageSource.openStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            options.inJustDecodeBounds = false;
            if (options.outWidth > 500 || options.outHeight > 500) {
                Log.w("ZxingController", "This Bitmap is too large: " + options.outWidth + " x " + options.outHeight);
                int heightRatio = (int) Math.ceil(((float) options.outHeight) / 500.0f);
                int widthRatio = (int) Math.ceil(((float) options.outWidth) / 500.0f);
                new StringBuilder("ration : ").append(heightRatio).append(" ").append(widthRatio);
                if (heightRatio > 1 || widthRatio > 1) {
                    if (heightRatio > widthRatio) {
                        options.inSampleSize = heightRatio;
                    } else {
                        options.inSampleSize = widthRatio;
                    }
                }
            } else {
                options.inSampleSize = 1;
            }
            // the bounds pass consumed the stream, so open it again for the real decode
            try {
                stream.close();
                stream = imageSource.openStream();
            } catch (IOException e) {
            }
            // Any failure other than FileNotFoundException leaves the bitmap null.
            bitmap = BitmapFactory.decodeStream(stream, new Rect(-1, -1, -1, -1), options);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Tries to decode with TRY_HARDER and every format allowed. It then keeps the first result
     * whose format is in set. Because filtering comes after the passes, a non-matching hit from an
     * earlier pass still stops the later passes and yields null.
     */
    private static Result decodeBitmap(Bitmap bitmap, Set set) {
        Throwable error;
        Result result;
        Map hints = new EnumMap(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));
        // The EnumMap copy keeps PURE_BARCODE out of hints, so the later passes run without it.
        Map pureHints = new EnumMap(hints);
        pureHints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        Collection results = new ArrayList();
        try {
            Reader reader = new MultiFormatReader();
            Throwable lastError = null;
            try {
                // Looks for several codes in one image. NotFoundException is kept only for the log
                // message.
                Result[] multiple = new com.google.zxing.multi.GenericMultipleBarcodeReader(reader).decodeMultiple(binaryBitmap, hints);
                if (multiple != null) {
                    results.addAll(Arrays.asList(multiple));
                }
            } catch (NotFoundException e) {
                lastError = e;
            }
            // fall back to single-code passes: pure barcode, plain, then the global histogram binarizer
            if (results.isEmpty()) {
                try {
                    Result single = reader.decode(binaryBitmap, pureHints);
                    if (single != null) {
                        results.add(single);
                    }
                } catch (NotFoundException e) {
                    lastError = e;
                }
            }
            if (results.isEmpty()) {
                try {
                    Result single = reader.decode(binaryBitmap, hints);
                    if (single != null) {
                        results.add(single);
                    }
                } catch (NotFoundException e) {
                    lastError = e;
                }
            }
            if (results.isEmpty()) {
                try {
                    // Same luminance source, but with a different binarizer, as the last attempt.
                    Result single = reader.decode(new BinaryBitmap(new com.google.zxing.common.GlobalHistogramBinarizer(source)), hints);
                    if (single != null) {
                        results.add(single);
                    }
                } catch (NotFoundException e) {
                    lastError = e;
                }
            }
            Result match = null;
            if (results.size() > 0) {
                Iterator it = results.iterator();
                while (it.hasNext()) {
                    Result candidate = (Result) it.next();
                    // A null set accepts the first result of any format.
                    if (set == null || set.contains(candidate.getBarcodeFormat())) {
                        match = candidate;
                        break;
                    }
                }
            }
            result = match;
            error = lastError;
        } catch (Throwable e) {
            error = e;
            result = null;
        }
        // Nothing is logged when a pass succeeded but its formats were all rejected, because then
        // no error was recorded.
        if (result == null && error != null) {
            Log.e("ZxingController", "readFromBitmap Error(" + error.getMessage() + ")");
        }
        return result;
    }

    /**
     * Encodes with UTF-8 and error correction com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H, then draws the logo over the centre. The logo
     * is recycled on every path after use. Returns null if a failure comes before the encode.
     */
    public static Bitmap encodeQrBitmap(Context context, String content) {
        Bitmap bitmap = null;
        Bitmap logo = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(R.drawable.logo_default);
            logo = BitmapFactory.decodeStream(inputStream);
            // Nulling the stream after closing stops the catch blocks from closing it a second
            // time.
            inputStream.close();
            inputStream = null;
            Hashtable hashtable = new Hashtable();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hashtable.put(EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);
            bitmap = buildQrBitmap(content, BarcodeFormat.QR_CODE, logo, hashtable);
            // A missing logo returns at once, so the recycle below only ever runs on a non-null
            // logo.
            if (logo == null) {
                return bitmap;
            }
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (logo != null) {
                logo.recycle();
            }
            return bitmap;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (logo != null) {
                logo.recycle();
            }
            throw th;
        }
        logo.recycle();
        return bitmap;
    }

    private static Bitmap buildQrBitmap(String contents, BarcodeFormat format, Bitmap overlay, Hashtable hints) {
        Writer writer = new MultiFormatWriter();
        com.google.zxing.common.BitMatrix matrix;
        try {
            // The writer is asked for a 230 by 230 matrix; the bitmap takes the matrix's own width
            // and height.
            matrix = writer.encode(contents, format, 230, 230, hints);
        } catch (com.google.zxing.WriterException e) {
            Log.e("ZxingController", "zxing encode error", e);
            matrix = null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[(width * height)];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black (-16777216, 0xFF000000) and clear ones become
                // opaque white (-1), stored row-major at y * width + x.
                pixels[offset + x] = matrix.get(x, y) ? -16777216 : -1;
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (overlay != null) {
            Canvas canvas = new Canvas(createBitmap);
            Rect rect = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
            // The overlay is drawn at its own size, centred. A 60 by 60 logo on a 230 matrix gives
            // left = (230 - 60) / 2 = 85, so it covers 85 to 145. An odd leftover is truncated
            // toward zero.
            float left = ((float) (createBitmap.getWidth() - rect.width())) / 2.0f;
            float top = ((float) (createBitmap.getHeight() - rect.height())) / 2.0f;
            canvas.drawBitmap(overlay, rect, new Rect((int) left, (int) top, ((int) left) + rect.width(), ((int) top) + rect.height()), null);
        }
        return createBitmap;
    }

    /**
     * Does nothing until start has made a CameraManager; the camera id is read from the host on
     * each call.
     */
    public final void requestPreview() {
        synchronized (this.lock) {
            if (this.cameraManager != null) {
                this.cameraManager.requestPreviewFrame(host.getCameraId());
            }
        }
    }
}
