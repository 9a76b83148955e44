/*
 * Reports whether a name in the app's private files directory is a regular file holding at least
 * one byte.
 */
package unnamed;

import android.content.Context;

import java.io.File;

final class FileHelper {
    protected static boolean isFileNonEmpty(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        return file.isFile() && file.length() > 0;
    }
}
