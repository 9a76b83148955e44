/*
 * Copies an image behind a Uri into a new file named from the current time, decoding it and
 * turning it upright from its Exif orientation. Content Uris are resolved to a path whose file is
 * deleted after decoding. Other Uris are read straight from their path, and that file is kept.
 */
package jp.quatenex.line.barato.obs;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import unnamed.BitmapWriter;
import unnamed.FileSaver;
import unnamed.ImageFileManager;
import unnamed.StringUtils;

public final class UriImageExporter
{
    public static final File convertUriToFile(Uri uri)
    {
        File exportedFile = ImageFileManager.getImageFileById(System.currentTimeMillis());
        Bitmap converted = null;
        if ("content".equals(uri.getScheme())) {
            String path = ImageFileManager.getImagePath(uri);
            if (StringUtils.isNotEmpty(path)) {
                File file = new File(path);
                converted = decodeOriented(file);
                file.delete();
            }
        } else {
            File file = new File(uri.getPath());
            if (file.exists()) {
                converted = decodeOriented(file);
            }
        }
        // converted stays null when no path resolved, the file is missing or decoding failed, yet
        // saving still runs and the file is returned.
        FileSaver.saveBitmap(converted, exportedFile);
        if (converted != null) {
            converted.recycle();
        }
        return exportedFile;
    }
    
    private static final Bitmap decodeOriented(File file) {
        
        Float rotateValue = null;
        try
        {
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            if (exifInterface.getAttributeInt("ImageLength", -1) <= 0L) {
                file.length();
            }
            // Exif orientation 3, 6 and 8 map to 180, 90 and 270 degrees; any other value, or an
            // IOException, leaves rotation null so decodeRotated skips it.
            switch (exifInterface.getAttributeInt("Orientation", 0)) {
                case 3:
                    rotateValue = Float.valueOf(180.0F);
                    break;
                case 6:
                    rotateValue = Float.valueOf(90.0F);
                    break;
                case 8:
                    rotateValue = Float.valueOf(270.0F);
                    break;
            }
        } catch (IOException ex) {
            
        }
        
        return decodeRotated(file.getAbsolutePath(), rotateValue);
    }

    
    private static final Bitmap decodeRotated(String source, Float rotation) {
        Bitmap result = null;
        
        try {
            File sourceFile = new File(source);
            int size = 1024;
            int maxLength = Math.min(size, size);
            result = BitmapWriter.decode(sourceFile);
            if ((result != null) && (!result.isRecycled())) {
                if (rotation != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation.floatValue());
                    // For a 90 degree turn a 400 by 300 bitmap becomes 300 by 400; the filter flag
                    // smooths the resample.
                    result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
                } 
            }
        } catch (OutOfMemoryError e) {
            // Do nothing
        } catch (Exception e) {
            // Do nothing
        }
        
        return result;
    }
}
