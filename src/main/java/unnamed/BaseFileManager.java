/*
 * Static helpers for subclasses that move bytes into files. getTempDir finds or creates a "temp"
 * folder under the storage data directory, and copyStream pumps one stream into another and closes
 * both. copyFile opens two files and hands them to copyStream, while saveUriToFile copies the
 * content behind a Uri into a fixed temp file. Failures in the copy helpers surface as
 * MovieException, but saveUriToFile reports failure by returning null.
 */
package unnamed;

import jp.quatenex.line.barato.obs.net.StreamUtils;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.quatenex.line.barato.ApplicationHolder;

public class BaseFileManager {
    private static final String LOG_TAG = "BaseFileManager";
    /**
     * Chunk size for each read in copyStream: 30720 bytes, which is 30 × 1024.
     */
    private static final int BUFFER_SIZE = 30720;

    protected static final File getTempDir() {
        // getDataDir and createDirectory can throw MovieException unchecked, so this method can
        // fail without declaring it.
        File dir = new File(StorageUtils.getDataDir(), "temp");
        if (!dir.exists()) {
        	// With force set to true, a plain file named temp is deleted and replaced by a
        	// directory.
        	StorageUtils.createDirectory(dir, true);
        }
        return dir;
    }

    protected static int copyStream(InputStream input, OutputStream output) throws MovieException {
        // Total bytes copied, which is returned. For a 70000-byte input, full reads give 30720,
        // 30720 and 8560, so the result is 70000.
        int count = 0;
        byte data[] = new byte[BUFFER_SIZE];
        try {
            int len;
            while ((len = input.read(data, 0, BUFFER_SIZE)) != -1) {
                count += len;
                output.write(data, 0, len);
            }
            output.flush();
        } catch(IOException e) {
            Log.w(LOG_TAG, e);
            // Callers see only MovieException, and the finally block still closes both streams.
            throw new MovieException(e);
        } finally {
            // Both streams are closed whether or not the copy succeeded, so callers must not reuse
            // either one. Close failures are only printed.
            try {
                input.close();
            } catch(IOException ignore) {
            	ignore.printStackTrace();
            }
            try {
                output.close();
            } catch(IOException ignore) {
            	ignore.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Copies src into dst as copyStream does. When dst cannot be opened, the already opened src
     * is closed before the FileNotFoundException is rethrown.
     */
    protected static int copyFile(File src, File dst) throws FileNotFoundException, MovieException {
        // Opened first; if this throws, nothing is open yet, so there is nothing to close.
        FileInputStream in = new FileInputStream(src);
        FileOutputStream out;
        try {
            out = new FileOutputStream(dst);
        } catch (FileNotFoundException e) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        // copyStream takes over both streams and closes them.
        return copyStream(in, out);
    }

    protected static String saveUriToFile(boolean imageFlag, Uri uri) {
        InputStream inputStream = null;
        File tempFile = null;
        FileOutputStream fos = null;
        ContentResolver cr = ApplicationHolder.getApplication().getContentResolver();
        try {
            // A Uri that cannot be opened throws here and is caught below. tempFile is still null
            // then, so the method returns null.
            inputStream = cr.openInputStream(uri);
            File temp = getTempDir();
            
            String ext = imageFlag ? ".jpg" : ".mp4";
            // The name is fixed (download.jpg or download.mp4), so each call overwrites the
            // previous result.
            tempFile = new File(temp.getPath() + File.separator + "download"+ ext);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
            
            fos = new FileOutputStream(tempFile);
            StreamUtils.copy(inputStream,fos,false);
            
        } catch(Exception e) {
            // Any partial file is removed and tempFile is nulled, so the caller gets null rather
            // than a truncated path.
            if (tempFile != null) {
                if (tempFile.exists()) tempFile.delete();
                tempFile = null;
            }
        } catch (OutOfMemoryError ee) {
            if (tempFile != null) {
                if (tempFile.exists()) tempFile.delete();
                tempFile = null;
            }
			// OutOfMemoryError is handled like other failures, and a garbage collection is
			// requested as well.
			System.gc();
        } finally {
        	if (inputStream != null) {
                try { inputStream.close(); } catch (IOException ignore) { }
            }
            if (fos != null) {
                try { fos.close(); } catch (IOException ignore) { }
            }
        	
        }
        return tempFile != null ? tempFile.getAbsolutePath() : null;
    }
}
