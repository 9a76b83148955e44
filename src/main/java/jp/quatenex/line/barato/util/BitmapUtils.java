/*
 * Decodes an image file into a Bitmap sized to about the given box, using power-of-two subsampling
 * for large files, and then turns it upright by its EXIF rotation. decodeScaledBitmap does the
 * work, calculateFitRect sizes the image for both orientations of the box, and rotateBitmap
 * applies the rotation, with the unrotated image kept if rotating fails.
 */
package jp.quatenex.line.barato.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.File;

import unnamed.ExifUtils;

public final class BitmapUtils
{
    /**
     * Returns null when the file cannot be decoded; the result can still exceed the box, because
     * subsampling only divides by powers of two and no final resize is done.
     */
    public static Bitmap decodeScaledBitmap(String original, int maxWidth, int maxHeight)
    {
        Bitmap bitmap = null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the dimensions are read into opts and no pixels are
        // allocated.
        BitmapFactory.decodeFile(original, opts);

        if (opts.outWidth * opts.outHeight > maxWidth * maxHeight) {
            int targetWidth = opts.outWidth;
            int targetHeight = opts.outHeight;

            int widthSampleSize = targetWidth / maxWidth;
            int heightSampelSize = targetHeight / maxHeight;

            // The larger ratio wins: a 4000x3000 image and a 1000x1000 box give ratios 4 and 3, so
            // the sample size is 4, while a ratio of 3 alone would round down to 2.
            int sampleSize = Math.max(widthSampleSize, heightSampelSize);

            // round down to a power of two
            sampleSize = (int)Math.pow(2.0D, Math.floor(Math.log(sampleSize) / Math.log(2.0D)));

            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            decodeOpts.inSampleSize = sampleSize;

            bitmap = BitmapFactory.decodeFile(original, decodeOpts);
        } else {
            bitmap = BitmapFactory.decodeFile(original, new BitmapFactory.Options());
        }

        if (bitmap != null)
        {
            Rect rect = calculateFitRect(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight);

            // The box is also tried turned 90 degrees, and the fit with the larger area is kept.
            Rect altRect = calculateFitRect(bitmap.getWidth(), bitmap.getHeight(), maxHeight, maxWidth);
            int maxRectWidth;
            int maxRectHeight;
            if (rect.width() * rect.height() > altRect.width() * altRect.height())
            {
                maxRectWidth = rect.width();
                maxRectHeight = rect.height();
            }
            else
            {
                maxRectWidth = altRect.width();
                maxRectHeight = altRect.height();
            }

            // Rotation is applied only when the chosen fit has a positive size on both sides.
            if ((maxRectWidth > 0) && (maxRectHeight > 0))
            {
                float degrees = ExifUtils.getRotationDegrees(new File(original));

                if (degrees != 0.0F)
                {
                    Bitmap rotatedBitmap = rotateBitmap(bitmap, degrees);

                    // If rotating failed, the unrotated decode is returned as it is.
                    if (rotatedBitmap == null)
                    {
                        return bitmap;
                    }

                    // createBitmap may hand back the same instance, so the source is recycled only
                    // when a new bitmap was made.
                    if ((bitmap != rotatedBitmap) && (!bitmap.isRecycled()))
                    {
                        bitmap.recycle();
                    }

                    bitmap = rotatedBitmap;
                }
            }
        }

        return bitmap;
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, float degree)
    {
        Bitmap rotaingBitmap = null;
        try
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);

            // The true filter flag smooths the rotated pixels; catching Throwable also covers
            // out-of-memory errors, which then yield null.
            rotaingBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        catch (Throwable t)
        {
        }

        return rotaingBitmap;
    }

    private static Rect calculateFitRect(int width, int height, int dstWidth, int dstHeight)
    {
        // Scales by the smaller of the two rates so the whole image fits: 400x300 into 200x100
        // gives rates 0.5 and 0.33, so the width becomes 133 and the rect is 133x100.
        float widthRate = (float) dstWidth / width;
        float heightRate = (float) dstHeight / height;

        if (widthRate > heightRate)
        {
            dstWidth = (int)(width * heightRate);
        }
        else
        {
            dstHeight = (int)(height * widthRate);
        }

        return new Rect(0, 0, dstWidth, dstHeight);
    }
}
