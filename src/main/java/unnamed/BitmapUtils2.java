/*
 * Bitmap helpers for avatars and message images: clipping a bitmap to a rounded rectangle or a
 * centered circle, framing one bitmap inside another, loading a device contact's photo, and sizing
 * images to dp-based limits. The clipping methods share one technique: they paint an opaque shape
 * on a transparent ARGB_8888 canvas, switch the paint to SRC_IN, then draw the source so only
 * pixels under the shape survive. The size limits and the density scale are static fields computed
 * on first use and then kept, and computeScaledSize reads both. The decodeSize methods read only
 * image headers and decode no pixels.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;

import jp.quatenex.line.barato.ApplicationHolder;

public final class BitmapUtils2
{

    /**
     * Zero means the limits are not yet computed; initLimits fills all four together, so this one
     * field serves as the check.
     */
    private static int maxHeight = 0;
    private static int minHeight = 0;
    private static int maxWidth = 0;
    private static int minWidth = 0;
    /**
     * Negative means not yet read; getDensityScale replaces it with the device density divided by
     * 240.
     */
    private static float densityScale = -1F;

    /**
     * Returns a new width by height bitmap with the source stretched into it and corners of the
     * radius cut away; on out of memory the source comes back unchanged.
     */
    private static Bitmap createRoundedBitmap(Bitmap bitmap, int width, int height, int radius)
    {
        try
        {
            Bitmap bitmap1 = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap1);
            Paint paint = new Paint(2);
            Rect rect = new Rect(0, 0, width, height);
            RectF rectf = new RectF(rect);
            paint.setAntiAlias(true);
            paint.setColor(0xff424242);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectf, radius, radius, paint);
            Rect rect1 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The mode must be set after the shape is drawn and before the bitmap: SRC_IN keeps
            // the source only where the destination is already opaque, so drawing the bitmap
            // first, or without the mode, would leave the corners filled.
            paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect1, rect, paint);
            bitmap = bitmap1;
        }
        // out of memory: the original bitmap is returned
        catch (OutOfMemoryError outofmemoryerror) { }
        return bitmap;
    }

    /**
     * The photo of the device contact with this id, or null when the id is not a number or the
     * contact has no photo.
     */
    public static final Bitmap loadContactPhoto(Context context, String contactId)
    {
        long id;
        try
        {
            id = Long.parseLong(contactId);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
        if (in == null)
        {
            return null;
        }
        try
        {
            return BitmapFactory.decodeStream(in);
        }
        finally
        {
            // The stream is closed whether or not decoding succeeds, and a failure to close is
            // ignored because the result, a bitmap or null from an undecodable stream, is already
            // settled.
            try
            {
                in.close();
            }
            catch (IOException ignored) { }
        }
    }

    /**
     * Keeps the source's own size, so only the corners change; a null bitmap gives null, and the
     * radius i is in pixels, as drawRoundRect takes it.
     */
    public static final Bitmap roundCorners(Bitmap bitmap, int i)
    {
        if (bitmap != null)
        {
            return createRoundedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), i);
        } else
        {
            return null;
        }
    }

    /**
     * The output is a square whose side is the shorter source edge, so it is smaller than the
     * source whenever the source is not square; a null bitmap gives null.
     */
    public static final Bitmap cropToCircle(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            try
            {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int side = Math.min(width, height);
                Bitmap bitmap1 = Bitmap.createBitmap(side, side, android.graphics.Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap1);
                Paint paint = new Paint(2);
                Rect rect = new Rect(0, 0, side, side);
                paint.setAntiAlias(true);
                paint.setColor(0xff424242);
                canvas.drawARGB(0, 0, 0, 0);
                // For a 300 by 200 source, side is 200, the circle has radius 100 and the source
                // square is (50, 0, 250, 200).
                canvas.drawCircle((float)side / 2.0F, (float)side / 2.0F, (float)side / 2.0F, paint);
                // centered square part of the source
                Rect rect1 = new Rect((width - side) / 2, (height - side) / 2, (width - side) / 2 + side, (height - side) / 2 + side);
                paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect1, rect, paint);
                bitmap = bitmap1;
            }
            // out of memory: the original bitmap is returned
            catch (OutOfMemoryError outofmemoryerror) { }
        } else
        {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Builds a new bitmap the size of bitmap1 with bitmap scaled into that area shrunk by i dp on
     * every side and bitmap1 on top at full size. For a 100 by 100 frame and an inset of 10 px,
     * the picture fills (10, 10, 90, 90). If either bitmap is null, nothing is drawn or recycled
     * and null is returned.
     */
    public static final Bitmap drawInset(Bitmap bitmap, Bitmap bitmap1, int i)
    {
        Bitmap bitmap2;
        if (bitmap != null && bitmap1 != null)
        {
            int j = bitmap1.getWidth();
            int k = bitmap1.getHeight();
            bitmap2 = Bitmap.createBitmap(j, k, android.graphics.Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            int l = DisplayUtils.dpToPx((float)i);
            // Drawn first so the frame drawn next covers its edges; a null source rectangle takes
            // the whole bitmap.
            canvas.drawBitmap(bitmap, null, new Rect(l, l, j - l, k - l), null);
            canvas.drawBitmap(bitmap1, new Matrix(), null);
            // bitmap1 is recycled here, so the caller must not use it afterwards.
            bitmap1.recycle();
        } else
        {
            bitmap2 = null;
        }
        return bitmap2;
    }

    /**
     * Fills the limits while maxHeight is still zero, converting fixed dp values (width 65 to 160,
     * height 65 to 215) to pixels for this display.
     */
    private static final void initLimits()
    {
        if (maxHeight == 0)
        {
            ApplicationHolder.getApplication();
            maxHeight = DisplayUtils.dpToPx(215F);
            minHeight = DisplayUtils.dpToPx(65F);
            maxWidth = DisplayUtils.dpToPx(160F);
            minWidth = DisplayUtils.dpToPx(65F);
        }
    }

    public static final int getMaxWidth()
    {
        if (maxWidth == 0)
        {
            initLimits();
        }
        return maxWidth;
    }

    /**
     * Scales the bitmap to computeScaledSize's result, then passes the scaled copy to
     * BitmapUtils.roundCorners with a radius read from a dimension resource; a null bitmap throws
     * NullPointerException.
     */
    @Deprecated
    public static final Bitmap shrinkToScreen(Bitmap bitmap)
    {
        ImageSize imagesize = computeScaledSize(bitmap.getWidth(), bitmap.getHeight());
        return BitmapUtils.roundCorners(BitmapUtils.scale(bitmap, imagesize.width, imagesize.height),
                (int)ApplicationHolder.getApplication().getResources().getDimension(0x7f0a0055));
    }

    private static final float getDensityScale()
    {
        if (densityScale < 0.0F)
        {
            densityScale = (float)ApplicationHolder.getApplication().getResources().getDisplayMetrics().densityDpi / 240F;
        }
        return densityScale;
    }

    /**
     * Allocates a new ImageSize; the three-argument form fills one supplied by the caller instead.
     */
    public static final ImageSize computeScaledSize(int i, int j)
    {
        ImageSize imagesize = new ImageSize();
        computeScaledSize(i, j, imagesize);
        return imagesize;
    }

    /**
     * Scales the raw pixels by density/240, takes the single factor that fits both maxima, then
     * clamps each side into its own range, so the clamps can change the aspect ratio. The factor
     * can exceed 1, so small images are enlarged. For example, at a scale of 1 with limits of 160
     * by 215, a 320 by 200 image gives f = min(0.5, 1.075) = 0.5 and comes out 160 by 100. A zero
     * side makes its ratio infinite, so the other limit decides; with both sides zero the product
     * is NaN, which casts to 0, and the minimums are returned.
     */
    public static final void computeScaledSize(int i, int j, ImageSize imagesize)
    {
        if (maxHeight == 0)
        {
            initLimits();
        }
        i = (int)((float)i * getDensityScale());
        j = (int)((float)j * getDensityScale());
        float f = Math.min((float)maxWidth / (float)i, (float)maxHeight / (float)j);
        int k = Math.max(minWidth, Math.min(maxWidth, (int)((float)i * f)));
        i = Math.max(minHeight, Math.min(maxHeight, (int)((float)j * f)));
        imagesize.width = k;
        imagesize.height = i;
    }

    /**
     * Treats i and j as width and height, and k and l as the maximum width and height, shrinking
     * to fit while keeping the aspect ratio; Size takes height first. For 400 by 200 into 100 by
     * 100, the ratio 2 is above 1, so the width becomes 100 and the height 100*200/400 = 50. The
     * division is on ints and truncates before Math.round. An image already within both limits
     * comes back at its own size.
     */
    public static Size computeFittedSize(int i, int j, int k, int l)
    {
        if (i > k && j > l)
        {
            if ((float)i / (float)j > (float)k / (float)l)
            {
                return new Size(Math.round(k * j / i), k);
            } else
            {
                return new Size(l, Math.round(l * i / j));
            }
        }
        if (i > k)
        {
            return new Size(Math.round(k * j / i), k);
        }
        if (j > l)
        {
            return new Size(l, Math.round(l * i / j));
        } else
        {
            return new Size(j, i);
        }
    }

    /**
     * inJustDecodeBounds makes BitmapFactory read only the header and fill outWidth and outHeight
     * without allocating pixels; a null array throws NullPointerException at abyte0.length.
     */
    public static ImageSize decodeSizeFromBytes(byte abyte0[])
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length, options);
        return new ImageSize(options.outWidth, options.outHeight);
    }

    /**
     * The same header-only read, from a file path.
     */
    public static ImageSize decodeSizeFromFile(String s)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(s, options);
        return new ImageSize(options.outWidth, options.outHeight);
    }
}
