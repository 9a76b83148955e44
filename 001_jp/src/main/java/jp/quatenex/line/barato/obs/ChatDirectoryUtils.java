package jp.quatenex.line.barato.obs;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;

import unnamed.FileUtils;
import unnamed.ImageFileException;
import unnamed.StorageDirs2;

/**
 * Where the app keeps chat data. Everything lives under the app's folder on external storage
 * ("root"): chats/ holds one folder per chat, media/ message files, obs/ downloaded objects,
 * image/ chat images, group/ group images and profile/ profile images; temp/ holds temporary
 * files. Profile images that must stay private go to the app's internal files instead.
 * A "create" argument makes the folder when it is missing.
 */
public final class ChatDirectoryUtils {

    private ChatDirectoryUtils() {
    }

    private static File ensure(final File dir, final boolean create) {
        if (create && !dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getRootDir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/"
                + ApplicationHolder.getApplication().getPackageName());
    }

    public static File getDataDir() {
        return ensure(getRootDir(), true);
    }

    public static File getStorageDirectory(final boolean create) {
        return ensure(getRootDir(), create);
    }

    /** Where chats were kept before they moved under the app's folder. */
    public static File getOldDirectory() {
        return new File(Environment.getExternalStorageDirectory(),
                ApplicationHolder.getApplication().getPackageName() + "/chats");
    }

    public static File getChatDir(final boolean create) {
        return ensure(new File(getRootDir(), "chats"), create);
    }

    public static File getDirectory(final boolean create) {
        return getChatDir(create);
    }

    public static File getChatDirectory(final String chatId) {
        return ensure(new File(getChatDir(true), chatId), true);
    }

    public static void deleteChatDirectory(final boolean external, final String chatId, final boolean recursive) {
        FileUtils.delete(new File(getChatDir(false), chatId), null, recursive);
    }

    public static File getTempDir() {
        return StorageDirs2.getTempDir();
    }

    public static File getTempDirectory(final boolean create) {
        return ensure(getTempDir(), create);
    }

    public static File getMediaDir(final boolean create) {
        return ensure(new File(getRootDir(), "media"), create);
    }

    public static File getVideoDirectory(final boolean create) {
        return ensure(new File(getRootDir(), "video"), create);
    }

    public static File getImageDirectory(final boolean create) {
        return ensure(new File(getRootDir(), "image"), create);
    }

    public static File getGroupImageDir() {
        return ensure(new File(getRootDir(), "group"), true);
    }

    /** ImageFileException when external storage is not there. */
    public static File getObjectDirectory() throws ImageFileException {
        if (!StorageDirs2.isExternalStorageAvailable()) {
            throw new ImageFileException("external storage is not available");
        }
        return ensure(new File(getRootDir(), "obs"), true);
    }

    /** The path of the downloaded object, e.g. "obs/abc.thumb"; in temp/ without storage. */
    public static String getObjectFileName(final String objectId, final String suffix) {
        File dir;
        try {
            dir = getObjectDirectory();
        } catch (ImageFileException e) {
            dir = getTempDir();
        }
        return new File(dir, joinName(objectId, suffix)).getAbsolutePath();
    }

    public static String joinName(final String name, final String suffix) {
        return suffix == null ? name : name + suffix;
    }

    public static String buildFileName(final String name, final String suffix) {
        return joinName(name, suffix);
    }

    /** The downloaded object stored under contentKey; ImageFileException when there is none. */
    public static File resolveFile(final String contentKey) throws ImageFileException {
        if (contentKey == null || contentKey.length() == 0) {
            throw new ImageFileException("no content key");
        }
        File file = new File(getObjectDirectory(), contentKey);
        if (!file.isFile()) {
            throw new ImageFileException("no file for " + contentKey);
        }
        return file;
    }

    public static File getFile(final Uri uri) {
        return new File(uri.getPath());
    }

    /** A message's file inside its chat's folder, e.g. "chats/c1/42_photo.jpg". */
    public static File getFile(final String chatId, final long messageId, final String fileName) {
        return new File(getChatDirectory(chatId), messageId + "_" + fileName);
    }

    public static File getMessageFile(final long localMessageId, final String fileName) {
        return new File(getMediaDir(true), localMessageId + "_" + fileName);
    }

    public static File getMessageImageFile(final String chatId, final String messageId, final boolean thumbnail) {
        return new File(getChatDirectory(chatId), joinName(messageId, thumbnail ? ".thumb" : null));
    }

    /** The chat's image shown in notifications. */
    public static File getImageFile(final String chatMid) {
        return new File(getImageDirectory(true), chatMid);
    }

    // ---- profile images

    /** External profile images are shared on storage; the others stay in the app's files. */
    public static File getProfileDir(final boolean external) {
        if (external) {
            return ensure(new File(getRootDir(), "profile"), true);
        }
        return ensure(new File(ApplicationHolder.getApplication().getFilesDir(), "profile"), true);
    }

    public static File getProfilePictureDir() {
        return getProfileDir(true);
    }

    public static File getProfileImageFile(final String id) {
        return new File(getProfileDir(true), id);
    }

    public static File getProfileImageFile(final String id, final boolean thumbnail) {
        return new File(getProfileDir(true), joinName(id, thumbnail ? ".thumb" : null));
    }

    public static File getProfileFile(final boolean external, final String userMid, final String oid)
            throws ImageFileException {
        if (external && !StorageDirs2.isExternalStorageAvailable()) {
            throw new ImageFileException("external storage is not available");
        }
        return new File(getProfileDir(external), oid == null ? userMid : userMid + "_" + oid);
    }

    /** Deletes the user's profile images. */
    public static void clearProfileFiles(final boolean external, final String mid, final boolean recursive) {
        File[] files = getProfileDir(external).listFiles();
        if (files == null || mid == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(mid)) {
                FileUtils.delete(file, null, recursive);
            }
        }
    }

    public static void clearDirectory(final boolean external, final String mid, final boolean recursive) {
        clearProfileFiles(external, mid, recursive);
    }

    /** Stores the downloaded profile image at the request's local path, as JPEG. */
    public static File saveProfileImage(final OBSDownloadRequest request, final Bitmap bitmap) throws IOException {
        File file = request.getLocalPath() != null ? new File(request.getLocalPath())
                : new File(getProfileDir(true), request.getKey());
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }
}
