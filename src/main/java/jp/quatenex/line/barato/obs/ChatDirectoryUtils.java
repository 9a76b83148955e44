package jp.quatenex.line.barato.obs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;

import unnamed.BitmapIO;
import unnamed.FileUtils;
import unnamed.ImageFileException;
import unnamed.MovieException;
import unnamed.StorageDirs2;

/**
 * Where the app keeps chat data. Everything lives under the app's folder on external storage
 * ("root"): chats/ holds one folder per chat, media/ message files, obs/ downloaded objects,
 * image/ chat images, g/ group images (where ImageFileManager saves them) and profile/ profile
 * images; temp/ holds temporary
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

    /** ImageFileException when the folder is to be made and cannot be, e.g. without storage. */
    public static File getTempDirectory(final boolean create) throws ImageFileException {
        File dir = ensure(getTempDir(), create);
        if (create && !dir.isDirectory()) {
            throw new ImageFileException("cannot create " + dir);
        }
        return dir;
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
        return ensure(new File(getRootDir(), "g"), true);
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

    /** The folder of the chat that contentKey names, which keeps its thumbnails; ImageFileException without it or storage. */
    public static File resolveFile(final String contentKey) throws ImageFileException {
        if (contentKey == null || contentKey.length() == 0 || !StorageDirs2.isExternalStorageAvailable()) {
            throw new ImageFileException("no content key or no external storage");
        }
        return getChatDirectory(contentKey);
    }

    public static File getFile(final Uri uri) {
        return new File(uri.getPath());
    }

    /**
     * A message's file inside its chat's folder, e.g. "chats/c1/42_photo.jpg"; MovieException when
     * external storage is not there.
     */
    public static File getFile(final String chatId, final long messageId, final String fileName) throws MovieException {
        if (!StorageDirs2.isExternalStorageAvailable()) {
            throw new MovieException("external storage is not available");
        }
        return new File(getChatDirectory(chatId), messageId + "_" + fileName);
    }

    /** A message's file as its chat's folder keeps it (getFile): its name there, e.g. "42_notes.txt". */
    public static File getMessageFile(final long localMessageId, final String fileName) {
        return new File(localMessageId + "_" + fileName);
    }

    /** ImageFileException when external storage is not there. */
    public static File getMessageImageFile(final String chatId, final String messageId, final boolean thumbnail)
            throws ImageFileException {
        if (!StorageDirs2.isExternalStorageAvailable()) {
            throw new ImageFileException("external storage is not available");
        }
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
                : request.getResourceId() != null ? getProfileImageFile(request.getResourceId(), request.isPreview())
                : new File(getProfileDir(true), toFileName(request.getKey()));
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

    // ---- group images

    /** Full group image and its ".thumb" beside it; MovieException without external storage. */
    public static File getGroupImageFile(final String groupId, final boolean thumbnail) throws MovieException {
        checkStorage();
        return new File(getGroupImageDir(), joinName(groupId, thumbnail ? ".thumb" : null));
    }

    /**
     * Makes the preview of a picked image: decoded at most 200 by 200 (the preview size the
     * downloader uses), resized for the type and written to a temp file, whose path is returned.
     */
    public static String buildPreviewPath(final ImageType type, final Uri source) throws IOException, ImageFileException {
        final String sourcePath = source.getPath();
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + sourcePath);
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= 200 && bounds.outHeight / (options.inSampleSize * 2) >= 200) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + sourcePath);
        }
        final Bitmap resized = PreviewImageResizer.resizeByType(type, bitmap);
        if (resized != null) {
            bitmap = resized;
        }
        final File preview = new File(getTempDirectory(true), "preview_" + System.currentTimeMillis() + ".jpg");
        BitmapIO.save(bitmap, Bitmap.CompressFormat.JPEG, 90, preview);
        return preview.getAbsolutePath();
    }

    /** Moves a preview made by buildPreviewPath into place as the group's thumbnail. */
    public static void registerPreview(final String groupId, final String previewPath) throws MovieException, IOException {
        final File preview = new File(previewPath);
        final File target = getGroupImageFile(groupId, true);
        if (target.exists()) {
            target.delete();
        }
        if (!preview.renameTo(target)) {
            copy(preview, target);
            preview.delete();
        }
    }

    // ---- storage-checked places (MovieException when external storage is missing)

    private static void checkStorage() throws MovieException {
        if (!StorageDirs2.isExternalStorageAvailable()) {
            throw new MovieException("external storage is not available");
        }
    }

    /** Downloaded objects ("obs/"), the same folder as getObjectDirectory. */
    public static File getCacheDir() throws MovieException {
        checkStorage();
        return ensure(new File(getRootDir(), "obs"), true);
    }

    /** The chat's folder, holding its message files and thumbnails. */
    public static File getMessageDir(final String chatId) throws MovieException {
        checkStorage();
        return getChatDirectory(chatId);
    }

    /** A received file message's file, as getFile(chatId, messageId, fileName). */
    public static File getObsFile(final String chatId, final long messageId, final String fileName) throws MovieException {
        checkStorage();
        return getFile(chatId, messageId, fileName);
    }

    /** The user's profile image as it is kept on storage. */
    public static File getLocalFile(final String mid) throws MovieException {
        checkStorage();
        return getProfileImageFile(mid);
    }

    /** Where the camera writes a photo taken at the given time, e.g. "capture/1400000000000.jpg". */
    public static File getCaptureFile(final long timestamp) throws MovieException {
        checkStorage();
        return new File(ensure(new File(getRootDir(), "capture"), true), timestamp + ".jpg");
    }

    /** A home post's image by its object path; previews get ".thumb". */
    public static File getMyhomeImageFile(final String path, final boolean preview) {
        return new File(ensure(new File(getRootDir(), "myhome"), true), joinName(toFileName(path), preview ? ".thumb" : null));
    }

    // ---- OBS downloads

    /** Object keys are paths or urls; anything but letters, digits, '.', '-' and '_' becomes '_'. */
    private static String toFileName(final String key) {
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * Where a download is kept: the request's own local path when it has one, the profile or
     * group image file for those types, the home image file for home images, otherwise obs/.
     */
    public static File getFile(final OBSDownloadRequest request) throws MovieException {
        if (request.getLocalPath() != null) {
            return new File(request.getLocalPath());
        }
        final ImageType type = request.getType();
        if (type != null && request.getResourceId() != null) {
            switch (type) {
                case IMAGE_PROFILE:
                case IMAGE_PROFILE_PREVIEW:
                    checkStorage();
                    return getProfileImageFile(request.getResourceId(), request.isPreview());
                case IMAGE_GROUP:
                case IMAGE_GROUP_PREVIEW:
                    return getGroupImageFile(request.getResourceId(), request.isPreview());
                case IMAGE_MESSAGE_MYHOME:
                case IMAGE_MESSAGE_MYHOME_PREVIEW:
                    checkStorage();
                    return getMyhomeImageFile(request.getResourceId(), request.isPreview());
                default:
                    break;
            }
        }
        return new File(getCacheDir(), toFileName(request.getKey()));
    }

    private static final Map<String, File> TEMP_FILES = new HashMap<String, File>();

    /**
     * The file a download is written to before finishDownload moves it into place. One request key
     * always gets the same File object, so callers can lock on it.
     */
    public static File getTempFile(final OBSDownloadRequest request) throws MovieException {
        final File target = getFile(request);
        synchronized (TEMP_FILES) {
            File temp = TEMP_FILES.get(request.getKey());
            if (temp == null) {
                temp = new File(target.getParentFile(), target.getName() + ".download");
                TEMP_FILES.put(request.getKey(), temp);
            }
            return temp;
        }
    }

    /** Replaces the kept file by the finished temp file. */
    public static void finishDownload(final OBSDownloadRequest request) throws MovieException, IOException {
        final File temp = getTempFile(request);
        final File target = getFile(request);
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            copy(temp, target);
            temp.delete();
        }
        synchronized (TEMP_FILES) {
            TEMP_FILES.remove(request.getKey());
        }
    }

    /** Keeps a decoded download as JPEG (PNG for previews, which may be transparent). */
    public static void saveBitmap(final OBSDownloadRequest request, final Bitmap bitmap) throws MovieException, IOException {
        final File file = getFile(request);
        makeParent(file);
        BitmapIO.save(bitmap, request.isPreview() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, file);
    }

    /** Keeps downloaded bytes as they came. */
    public static void saveData(final OBSDownloadRequest request, final byte[] data) throws MovieException, IOException {
        final File file = getFile(request);
        makeParent(file);
        final OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /** A kept file counts when it is a non-empty regular file. */
    public static boolean isValidFile(final File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    private static void makeParent(final File file) {
        final File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
    }

    private static void copy(final File from, final File to) throws IOException {
        makeParent(to);
        final InputStream in = new FileInputStream(from);
        try {
            final OutputStream out = new FileOutputStream(to);
            try {
                final byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
