/*
 * Provides bitmap operations for UI images: masking to rounded corners or a circle, framing,
 * sizing thumbnails within dp-based bounds, computing fit sizes, reading image bounds without
 * decoding pixels, and decoding or rewriting files at reduced resolution. The thumbnail bounds and
 * the density scale are static, filled in lazily on first use and shared by every caller. The
 * masking methods draw a mask first and then the source with SRC_IN. When allocation fails with
 * OutOfMemoryError, they return the input bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;

public final class BitmapUtils {
    /**
     * Zero means the pixel bounds below are not computed yet; initDimensions fills all four
     * together.
     */
    private static int maxHeight = 0;
    private static int minHeight = 0;
    private static int maxWidth = 0;
    private static int minWidth = 0;
    /**
     * A negative value marks the density scale as not computed yet; getDensityScale caches it on
     * first call.
     */
    private static float densityScale = -1.0f;

    /**
     * Draws the rounded rectangle as a mask, then draws the whole source stretched into w x h with
     * SRC_IN, so only pixels inside the mask survive and the corners stay transparent.
     */
    private static Bitmap roundedBitmap(Bitmap originalBitmap, int w, int h, int cornerRadius) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(2);
            Rect rect = new Rect(0, 0, w, h);
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            paint.setColor(-12434878);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectF, (float) cornerRadius, (float) cornerRadius, paint);
            Rect rectSRC = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            // The transfer mode is set only after the mask is drawn; set earlier, the mask itself
            // would be drawn with SRC_IN onto an empty canvas and nothing would show.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(originalBitmap, rectSRC, rect, paint);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // Returns the input itself, unrounded, so callers can't count on getting a new bitmap
            // back.
            return originalBitmap;
        }
    }

        /** The bytes the bitmap's pixels take in memory. */
    public static final int getByteSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

/**
     * 角丸処理
     */
    public static final Bitmap roundCorners(Bitmap originalBitmap, int roundPixels) {
        if (originalBitmap != null) {
            return roundedBitmap(originalBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), roundPixels);
        }
        return null;
    }

    /**
     * 正方形でクロップし、円形に切り抜く
     */
    public static final Bitmap cropToCircle(Bitmap originalBitmap) {
        if (originalBitmap != null) {
            try {
                int width = originalBitmap.getWidth();
                int height = originalBitmap.getHeight();
                int newSize = Math.min(width, height);
                Bitmap output = Bitmap.createBitmap(newSize, newSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint(2);
                Rect rectDST = new Rect(0, 0, newSize, newSize);
                paint.setAntiAlias(true);
                paint.setColor(-12434878);
                canvas.drawARGB(0, 0, 0, 0);
                // A circle whose radius is half the side touches each edge of the square; the
                // corners outside it end up transparent after SRC_IN.
                canvas.drawCircle(((float) newSize) / 2.0f, ((float) newSize) / 2.0f, ((float) newSize) / 2.0f, paint);
                // Crops the centered square of the shorter side. For 300x200, newSize is 200, left
                // is 50 and top is 0, so the source rect (50,0,250,200) maps one to one onto the
                // square.
                int left = (width - newSize) / 2;
                int top = (height - newSize) / 2;
                Rect rect = new Rect(left, top, left + newSize, top + newSize);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(originalBitmap, rect, rectDST, paint);
                return output;
            } catch (OutOfMemoryError e) {
                return originalBitmap;
            }
        }
        return null;
    }

    /**
     * Bitmapをフレームに入れる
     *
     * @param bm         フレームに入れるbitmap
     * @param frame      フレーム枠
     * @param frameWidth 枠の幅
     */
    public static final Bitmap frameBitmap(Bitmap bm, Bitmap frame, int frameWidth) {
        if (bm == null || frame == null) {
            return null;
        }

        // The result takes the frame's size. bm is stretched into the frame, inset by frameWidth
        // dp on each side, then the frame is drawn over it so bm shows only through the frame's
        // transparent middle.
        Bitmap resultBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        int borderPx = DisplayUtils.dpToPx((float) frameWidth);
        Rect rectSRC = new Rect(borderPx, borderPx, frame.getWidth() - borderPx, frame.getHeight() - borderPx);
        canvas.drawBitmap(bm, null, rectSRC, null);
        canvas.drawBitmap(frame, new Matrix(), null);
        // The frame is recycled here, so callers must not draw or reuse it afterwards; bm is left
        // alone.
        frame.recycle();
        return resultBitmap;
    }

    private static final void initDimensions() {
        if (maxHeight == 0) {
            ApplicationHolder.getApplication();
            maxHeight = DisplayUtils.dpToPx(215.0f);
            minHeight = DisplayUtils.dpToPx(65.0f);
            maxWidth = DisplayUtils.dpToPx(160.0f);
            minWidth = DisplayUtils.dpToPx(65.0f);
        }
    }

    public static final int getMaxWidth() {
        if (maxWidth == 0) {
            initDimensions();
        }
        return maxWidth;
    }

    @Deprecated
    public static final Bitmap toRoundedThumbnail(Bitmap fullsizeImage) {
        // Scales to calculateSize's bounds, then rounds the corners with the radius from the
        // thumb_corner dimension.
        Size newSize = calculateSize(fullsizeImage.getWidth(), fullsizeImage.getHeight());
        return roundCorners(Bitmap.createScaledBitmap(fullsizeImage, newSize.width, newSize.height, true), (int) ApplicationHolder.getApplication().getResources().getDimension(R.dimen.thumb_corner));
    }

    private static final float getDensityScale() {
        if (densityScale < 0.0f) {
            // Scale relative to 240 dpi: 480 dpi gives 2.0 and 160 dpi about 0.667.
            densityScale = ((float) ApplicationHolder.getApplication().getResources().getDisplayMetrics().densityDpi) / 240.0f;
        }
        return densityScale;
    }

    public static final Size calculateSize(int originalWidth, int originalHeight) {
        Size size = new Size();
        fitSizeInto(originalWidth, originalHeight, size);
        return size;
    }

    public static final void fitSizeInto(int originalWidth, int originalHeight, Size sizeOut) {
        if (maxHeight == 0) {
            initDimensions();
        }
        // Scales the source size by the density ratio and takes the smaller of maxWidth/w and
        // maxHeight/h so both sides fit. It then clamps each side into its own min..max range, so
        // extreme aspect ratios are not kept. With bounds 320 by 430, minimums of 130 and scale
        // 1.0, a 640x480 image gives ratios 0.5 and about 0.896, so 320x240. A 1000x100 image
        // gives 320x32, which is clamped to 320x130.
        int w = (int) (((float) originalWidth) * getDensityScale());
        int h = (int) (((float) originalHeight) * getDensityScale());
        // Despite the local names, width is bounded by maxWidth and height by maxHeight.
        int maxSide = maxWidth;
        int minSide = maxHeight;
        float maxSideBoundsRatio = ((float) maxSide) / ((float) w);
        float minSideBoundsRatio = ((float) minSide) / ((float) h);
        float ratio = Math.min(maxSideBoundsRatio, minSideBoundsRatio);
        int newW = Math.max(minWidth, Math.min(maxWidth, (int) (((float) w) * ratio)));
        int newH = Math.max(minHeight, Math.min(maxHeight, (int) (((float) h) * ratio)));
        sizeOut.width = newW;
        sizeOut.height = newH;
    }

    public static ScaledSize computeFitSize(int originalWidth, int originalHeight, int fitWidth, int fitHeight) {
        // Fits into fitWidth x fitHeight keeping the aspect ratio, never enlarging. If one side
        // already fits, only the other side can force scaling; if both exceed, the aspect ratios
        // decide which side binds. Each branch passes the height value first and the width value
        // second.
        if (originalWidth <= fitWidth || originalHeight <= fitHeight) {
            if (originalWidth > fitWidth) {
                // The product is divided as ints before Math.round, so the result is truncated:
                // 500x301 into 400x400 gives 400*301/500 = 240, not 240.8.
                return new ScaledSize(Math.round((float) ((fitWidth * originalHeight) / originalWidth)), fitWidth);
            } else if (originalHeight > fitHeight) {
                return new ScaledSize(fitHeight, Math.round((float) ((fitHeight * originalWidth) / originalHeight)));
            } else {
                return new ScaledSize(originalHeight, originalWidth);
            }
        }
        float ratioOvelWidth = ((float) originalWidth) / ((float) originalHeight);
        float ratioFittedWidth = ((float) fitWidth) / ((float) fitHeight);
        // An image wider than the box fits its width. For 800x400 into 400x300 the ratios are 2.0
        // and 1.333, so the height becomes 400*400/800 = 200; otherwise the height binds.
        if (ratioOvelWidth > ratioFittedWidth) {
            return new ScaledSize(Math.round((float) ((fitWidth * originalHeight) / originalWidth)), fitWidth);
        }
        return new ScaledSize(fitHeight, Math.round((float) ((fitHeight * originalWidth) / originalHeight)));
    }

    public static Size decodeBounds(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so no pixel memory is allocated and outWidth/outHeight carry the
        // size. The callers below treat non-positive sizes as an unreadable image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return new Size(options.outWidth, options.outHeight);
    }

    public static Size decodeBounds(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * Decodes the file at the largest power-of-two reduction that still keeps at least reqPixel
     * pixels; null when it can't be read.
     */
    public static Bitmap decodeFile(java.io.File file, int reqPixel) {
        Size bounds = decodeBounds(file.getPath());
        if (bounds.width <= 0 || bounds.height <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still leaves at least reqPixel pixels;
        // the long cast makes the product long arithmetic. For 4000x3000 and reqPixel 1,000,000, a
        // size of 4 would leave 750,000 pixels, so it stays at 2. reqPixel must be positive, or
        // the product never drops below it.
        while ((long) (bounds.width / (options.inSampleSize * 2)) * (bounds.height / (options.inSampleSize * 2)) >= reqPixel) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Writes src to dst as JPEG, scaled down to fit in width x height (never enlarged). False when
     * src can't be decoded or dst can't be written.
     */
    public static boolean resizeTo(java.io.File src, java.io.File dst, int width, int height) {
        Size bounds = decodeBounds(src.getPath());
        if (bounds.width <= 0 || bounds.height <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles while both halved sides still cover the target, so the decoded image is not
        // smaller than width x height unless the source already is. For 4000x3000 into 800x600,
        // sample 4 decodes about 1000x750, because 8 would give 500x375.
        while (bounds.width / (options.inSampleSize * 2) >= width && bounds.height / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(src.getPath(), options);
        if (decoded == null) {
            return false;
        }
        // Capped at 1, so a small source is written at its own size; 1000x750 into 800x600 gives
        // 0.8, so 800x600. The max(1, ...) keeps each side at least one pixel.
        float scale = Math.min(1f, Math.min((float) width / decoded.getWidth(), (float) height / decoded.getHeight()));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                Math.max(1, Math.round(decoded.getHeight() * scale)), true) : decoded;
        java.io.OutputStream out = null;
        try {
            out = new java.io.FileOutputStream(dst);
            return scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (java.io.IOException ignored) {
                }
            }
            // Both bitmaps are recycled only after the stream is closed; scaled is recycled
            // separately only when it is a distinct bitmap.
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The memory the bitmap's pixels take. */
    public static int getSizeInBytes(Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
