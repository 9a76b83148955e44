package jp.quatenex.line.barato.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import lombok.SneakyThrows;
import unnamed.ImageFileManager;

public final class QrCodeSaver {

    public static File saveQrCodeToFile(Context c, Bitmap bitmap) {
        // The millisecond timestamp gives each save a distinct name.
        String fileName = "my_qrcode_" + System.currentTimeMillis();
        return saveBitmapAsJpeg(bitmap, fileName);
    }

    @SneakyThrows
    public static File saveBitmapAsJpeg(Bitmap bitmap, String fileName) {
        File file = null;
        if (ImageFileManager.writeBitmap(fileName, bitmap) != null) {
            File originFile = ImageFileManager.resolveFile(fileName);
            File jpegFile = new File(originFile.getAbsolutePath() + ".jpg");
            if (originFile.renameTo(jpegFile)) {
                file = jpegFile;
            }
        }
        return file;
    }
}
