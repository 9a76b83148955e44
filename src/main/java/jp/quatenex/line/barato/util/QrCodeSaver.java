/*
 * Stores a QR bitmap through the image file manager under a time-stamped name, then renames the
 * stored file to add a .jpg extension and returns it.
 */
package jp.quatenex.line.barato.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import lombok.SneakyThrows;
import unnamed.ImageFileException;
import unnamed.ImageFileManager;
import unnamed.MovieException;

public final class QrCodeSaver {

    public static File saveQrCodeToFile(Context c, Bitmap bitmap) throws ImageFileException {
        // The name depends only on the millisecond clock, so two saves in the same millisecond
        // share it.
        String fileName = "my_qrcode_" + System.currentTimeMillis();
        try {
            return saveBitmapAsJpeg(bitmap, fileName);
        } catch (MovieException e) {
            throw new ImageFileException(e);
        }
    }

    @SneakyThrows
    public static File saveBitmapAsJpeg(Bitmap bitmap, String fileName) throws MovieException {
        // Stays null when saving or renaming fails, so callers must check the result.
        File file = null;
        if (ImageFileManager.saveImageByName(fileName, bitmap) != null) {
            File originFile = ImageFileManager.getImageFileByName(fileName);
            File jpegFile = new File(originFile.getAbsolutePath() + ".jpg");
            if (originFile.renameTo(jpegFile)) {
                file = jpegFile;
            }
        }
        return file;
    }
}
