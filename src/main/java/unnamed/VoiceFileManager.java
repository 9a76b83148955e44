/*
 * Places voice clips (.aac) in per-chat directories and in temporary locations. saveVoiceFromUri
 * copies either the file behind a URI or the fixed temp recording into the chat directory as
 * voice_<id>.aac, deleting only the temp source. getVoicePath builds that same path for reading,
 * and deleteVoiceFile removes the file. createVoiceFile copies a clip into a Temp folder under the
 * voice root after deleting files there older than one day.
 */
package unnamed;

import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

public final class VoiceFileManager extends BaseFileManager {
    
    public static ImageInfo saveVoiceFromUri(String groupId, long voiceId, Uri uri) throws MovieException {
        File src = null;

        if (uri != null) {
            // Only the path component of the URI is used as the file path.
            src = new File(uri.getPath());
        } else {
            src = new File(getTempVoicePath());
        }

        File dst = ChatDirectoryUtils.getChatDirectory(groupId);
        String fileName = getVoiceFileName(voiceId);
        dst = new File(dst, fileName);
        try {
            //新しい位置にコピー
            copyFile(src, dst);

            //古い位置は削除
            if (uri  == null) {
                // Only the temp recording is deleted; a caller-supplied file stays in place.
                src.delete();
            }
        } catch (FileNotFoundException e) {
            // A failed copy is logged, not thrown; the method returns null either way.
            Log.w("VoiceFileManager", "failed copy file", e);
        }

        return null;
    }
    
    public static String getTempVoicePath() {
        // The directory is created on first use. The file name inside it is fixed, so every call
        // returns the same path.
        File baseDir = new File(StorageUtils.getDataDir(), "voice_temp");
        if (!baseDir.exists()) {
            StorageUtils.createDirectory(baseDir, true);
        }
        StringBuilder path = new StringBuilder();
        path.append(baseDir.getAbsolutePath());
        path.append(File.separator);
        path.append("line_voice_temp.aac");

        return path.toString();
    }

    public static String getVoicePath(String groupId, long voiceId) {
        File src = ChatDirectoryUtils.getChatDirectory(groupId);
        String fileName = getVoiceFileName(voiceId);

        StringBuilder path = new StringBuilder();
        path.append(src.getAbsolutePath());
        path.append(File.separator);
        path.append(fileName);

        return path.toString();
    }

    public static String getVoiceFileName(long voiceId) {
        // Example: voiceId 42 gives voice_42.aac. getVoicePath and saveVoiceFromUri share this
        // name.
        return "voice_" + voiceId + ".aac";
    }
    public static void saveVoiceFile(long objectId, String path) throws FileNotFoundException, MovieException {
        String fileName = getVoiceFileName(objectId);
        //コピー
        copyFile(new File(path), new File(StorageDirs.getVoiceRoot().getAbsolutePath() + File.separator + fileName));
    }

    public static File createVoiceFile(String filePath, Date date, String contactId) throws FileNotFoundException, MovieException {
        File existDir = getVoiceTempDir();
        File[] voiceFiles = existDir.listFiles();
        // Files last modified more than one day before now are deleted before the new copy is
        // made.
        long limit = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
        for (File file : voiceFiles) {
            if (file.lastModified() < limit) {
                file.delete();
            }
        }
        // Minute resolution: two clips for the same contact in one minute get the same
        // contactId_yyyyMMddHHmm.aac name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        String timeStamp = dateFormat.format(date);

        File dist = VoiceFileManager.getVoiceTempDir();
        String fileName = contactId + "_" + timeStamp + ".aac";

        dist = new File(dist, fileName);
        copyFile(new File(filePath), dist);

        return dist;
    }
    public static boolean copyToTemp(String filePath) {
        boolean result = false;
        try {
            File tempDir = new File(VoiceFileManager.getTempVoicePath());
            File file = new File(filePath);
            // Copies the given file onto the fixed path from getTempVoicePath.
            copyFile(file, tempDir);
            result = true;
        } catch (MovieException e) {
            Log.w("VoiceFileManager", "NotAvailableExternalStorageException : " + e);
        } catch (FileNotFoundException e) {
            Log.w("VoiceFileManager", "failed copy file : " + e);
        }
        return result;
    }

    private static final File getVoiceTempDir() throws MovieException {
        File dir = new File(StorageDirs.getVoiceRoot(), "Temp");
        // Created if missing; a MovieException from the storage lookup propagates to the caller.
        if (dir.isDirectory() == false) {
            StorageUtils.createDirectory(dir, false);
        }
        return dir;
    }

    public static final boolean deleteVoiceFile(String groupId, long objectId) {
        String filePath = getVoicePath(groupId, objectId);
        File file = new File(filePath);
        // Returns false when the file is absent, otherwise the result of delete.
        if (file.exists() == false) {
            return false;
        }
        return file.delete();
    }
}
