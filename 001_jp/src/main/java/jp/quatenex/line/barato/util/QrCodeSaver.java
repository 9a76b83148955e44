package jp.quatenex.line.barato.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import lombok.SneakyThrows;
import unnamed.ImageFileException;
import unnamed.ImageFileManager;

public final class QrCodeSaver {

    public static File saveQrCodeToFile(Context c, Bitmap bitmap) throws ImageFileException {
        // The millisecond timestamp gives each save a distinct name.
        String fileName = "my_qrcode_" + System.currentTimeMillis();
        return saveBitmapAsJpeg(bitmap, fileName);
    }

    @SneakyThrows
    public static File saveBitmapAsJpeg(Bitmap bitmap, String fileName) {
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
