/*
 * Saves, locates and deletes the images a chat app keeps on external storage, and mirrors chosen
 * images into the device gallery. Message images live in a chat's directory, named by the server
 * message id (or a given name) plus the type's suffix. Group images go in a "g" folder, loose
 * images in an "image" folder, and gallery copies in the public Pictures folder as name plus
 * ".jpg". Incoming pictures go through resolveAndSaveImage, which finds a readable source file for
 * a Uri, writes a screen-bounded FULL copy and a JPEG THUMBNAIL, and returns their ImageInfo. All
 * members are static and the class holds no fields, so the only shared state is the file system
 * and the MediaStore.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jp.quatenex.line.barato.ImageSize2;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.chathistory.ImageResizeException;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.common.access.ScreenSize;


public final class ImageFileManager extends BaseFileManager {

    /**
     * Throws ImageFileException although the signature declares none, by routing it through
     * sneakyThrow. Because it is undeclared, a caller that wants to handle it has to catch
     * Exception, since the compiler rejects a catch of a checked type the try body cannot throw.
     */
    public static final Bitmap saveImageByName(final String fileName, final Bitmap bitmap) {
        try {
            if (!StorageUtils.isExternalStorageWritable()) {
                throw new ImageFileException("not writable external storage.");
            }

            // The storage check runs first, so an unwritable card is reported even when the bitmap
            // is null.
            if (bitmap == null)
                return null;

            saveBitmapAsJpeg(getImageFileByName(fileName), bitmap);

            return bitmap;
        } catch (ImageFileException e) {
            throw ImageFileManager.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Any older file for imageType is replaced. Only PRIVATE, FULL and THUMBNAIL have a path, and
     * an empty chatId or a null serverMessageId makes getImageFileForType throw
     * IllegalArgumentException. The bitmap passed in is returned as is and is not recycled.
     */
    public static final Bitmap saveImage(final String chatId, final Long serverMessageId,
                                         final Bitmap bitmap, final jp.quatenex.line.barato.ImageType imageType)
            throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        if (bitmap == null)
            return null;

        File imageFile = getImageFileForType(chatId, serverMessageId, imageType);
        saveBitmapAsJpeg(imageFile, bitmap);

        return bitmap;
    }

    /**
     * Replaces any gallery entry for fileName with a fresh copy of imageFile at
     * Pictures/<fileName>.jpg and returns that copy.
     */
    public static final File addImageToGallery(Context context, File imageFile, String fileName) throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        // The existing entry is looked up before the insert so that the lookup cannot match the
        // row about to be added. The old row shares the new copy's path, so it is removed before the copy is written.
        final Long id = findGalleryImageId(context, fileName);
        if (id != null) {
            deleteGalleryImage(context, id);
        }
        File newFile = insertIntoGallery(context, imageFile, fileName);

        return newFile;
    }

    /**
     * Copies the image into the gallery directory and registers it with the MediaStore.
     */
    private static File insertIntoGallery(Context context, File imageFile, String fileName) throws ImageFileException {
        // The copy goes to Pictures/<fileName>.jpg, or to a millisecond-timestamp name when
        // fileName is null. This is the same path findGalleryImageId matches on.
        File dst = createTempImageFile(fileName);
        try {
            FileInputStream in = new FileInputStream(imageFile);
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
            copyStream(in, out);
            // SIZE is read from dst only after copyStream has run, so it counts the copied bytes.
            // DATA stores the full path that findGalleryImageId, and through it delete, later
            // query by.
            ContentValues values = new ContentValues(5);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, dst.getName());
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, dst.getPath());
            values.put(MediaStore.Images.Media.SIZE, dst.length());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return dst;
        } catch (FileNotFoundException | MovieException e) {
            throw new ImageFileException("failed insert image.", e);
        }
    }

    /**
     * Queries for the MediaStore row whose DATA equals Pictures/<fileName>.jpg, the path
     * insertIntoGallery writes. It returns the _ID of the first row, or null when the resolver
     * gives no cursor or no rows. Computing that path also creates the Pictures directory when it
     * is missing.
     */
    private static final Long findGalleryImageId(Context context, String fileName) {
        Cursor cursor = null;
        try {
            File tmpFile = createTempImageFile(fileName);
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?",
                    new String[]{tmpFile.getAbsolutePath()},
                    null
            );
            if (cursor == null || !cursor.moveToFirst())
                return null;

            return cursor.getLong(0);
        } finally {
            // The cursor is closed on every path, including the early null return.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Deletes by _ID and returns true whenever the resolver call returns without throwing, even if
     * no row matched. Any exception is logged and turned into false.
     */
    private static final boolean deleteGalleryImage(Context context, long id) {
        try {
            context.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?",
                    new String[]{String.valueOf(id)}
            );
            return true;
        } catch (final Exception e) {
            Log.e("ImageFileManager", "deletePictureImageFromGallary() error", e);
            return false;
        }
    }

    /**
     * The byte array is written unchanged, with no decoding or re-encoding.
     */
    public static final void writeImageBytes(final String chatId, final Long serverMessageId, final String fileName,
                                             final byte[] bytes, final jp.quatenex.line.barato.ImageType imageType)
            throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        if (bytes == null) {
            return;
        }

        File imageFile;
        // A non-negative serverMessageId names the file by id; a negative one uses fileName
        // instead. For example, id 42 with FULL gives "42" plus FULL's suffix, while id -1 with
        // name "abc" gives "abc" plus that suffix. serverMessageId must be non-null, since it is
        // unboxed here.
        if (serverMessageId >= 0) {
            imageFile = getImageFileForType(chatId, serverMessageId, imageType);
        } else {
            imageFile = getImageFileForName(chatId, fileName, imageType);
        }

        OutputStream out = null;
        try {
            // Any older file is removed first so the new bytes never mix with old content. A file
            // that exists but can't be deleted aborts the write with ImageFileException.
            if (imageFile.exists() && !imageFile.delete()) {
                throw new ImageFileException("failed delete file.(path=" + imageFile.getAbsolutePath());
            }
            // When createNewFile reports false, the method returns without writing and without an
            // error.
            if (!imageFile.createNewFile()) {
                return;
            }
            out = new FileOutputStream(imageFile);
            out.write(bytes);
        } catch (FileNotFoundException e) {
            Log.w(ImageFileManager.class.getSimpleName(), e);
            throw new ImageFileException(e);
        } catch (IOException e) {
            Log.w(ImageFileManager.class.getSimpleName(), e);
            throw new ImageFileException(e);
        } finally {
            if (out != null) {
                // Close errors are swallowed, because by this point the write has already
                // succeeded or an exception is already on its way out.
                try {
                    out.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * For a content Uri, the work goes to resolveAndSaveImage with no file and no bitmap.
     * Otherwise the source is the file named by legacyMessageId in the image directory. That file
     * is turned into the FULL and THUMBNAIL images and then deleted.
     */
    @Deprecated
    public static final ImageInfo saveImageFromUri(Context context, String chatId,
                                                   Long serverMessageId, long legacyMessageId, Uri uri)
            throws ImageFileException, ImageResizeException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        final ImageInfo imageInfo;
        if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            imageInfo = resolveAndSaveImage(context, chatId, serverMessageId, uri, null, null);
        } else {
            imageInfo = buildImageInfo(chatId, serverMessageId, ImageFileManager.getImageFileByName(String.valueOf(legacyMessageId)));
            if (!StorageUtils.isExternalStorageWritable()) {
                throw new ImageFileException("not writable external storage.");
            }
            // The source is removed only after buildImageInfo has returned. If the resize throws,
            // the source file is left in place.
            File selectImageFile = ImageFileManager.getImageFileByName(String.valueOf(legacyMessageId));
            if (selectImageFile.exists())
                selectImageFile.delete();
        }

        return imageInfo;
    }

    /**
     * Used when only a source file is known. It writes the screen-bounded FULL copy, then decodes,
     * saves and measures the thumbnail.
     */
    private static ImageInfo buildImageInfo(String chatId, Long serverMessageId, File sourceFile) throws ImageResizeException, ImageFileException {
        File fullImage = getImageFileForType(chatId, serverMessageId, jp.quatenex.line.barato.ImageType.FULL);
        // A failed resize stops here, before any thumbnail is written.
        if (!resizeImageFile(sourceFile, fullImage)) {
            Log.e("ImageFileManager", "Image resize fail");
            throw new ImageResizeException("Image resize fail");
        }

        Bitmap thumbnail = decodeThumbnail(sourceFile);
        saveImage(chatId, serverMessageId, thumbnail, jp.quatenex.line.barato.ImageType.THUMBNAIL);
        // The ImageInfo has to be built before the thumbnail is recycled, because createImageInfo
        // reads the thumbnail's width and height.
        ImageInfo info = createImageInfo(fullImage, thumbnail);
        thumbnail.recycle();
        return info;
    }

    /**
     * Scales src so its area is about the thumbnail pixel target, keeping the aspect ratio. Both
     * sides are multiplied by sqrt(target / original area). When filter is non-zero, the result is
     * then rotated by filter degrees.
     */
    public static final Bitmap scaleBitmap(Bitmap src, int filter) {
        Bitmap scaled;
        try {
            int originalWidth = src.getWidth();
            int originalHeight = src.getHeight();

            int pixTarget = (DisplayUtils.dpToPx((float) 133.33)
                    * (DisplayUtils.dpToPx((float) 133.33)));
            int pixOriginal = (originalWidth * originalHeight);
            int dstWidth = (int) (originalWidth * Math.sqrt((double) pixTarget / pixOriginal));
            int dstHeight = (int) (originalHeight * Math.sqrt((double) pixTarget / pixOriginal));

            // Suppose the target is 160,000 px and src is 4000x3000 (12,000,000 px). The factor is
            // sqrt(0.01333) ≈ 0.1155, which gives 461x346; that is smaller, so a scaled copy is
            // made. For a 200x100 src (20,000 px), the factor is sqrt(8) ≈ 2.83, which gives
            // 565x282. That is larger than the original, so src is kept and never enlarged.
            if (pixOriginal < (dstWidth * dstHeight)) {
                scaled = src;
            } else {
                scaled = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
            }
        } catch (Throwable e) {
            return null;
        }

        try {
            if (filter == 0) {
                // src is recycled only when a new bitmap has replaced it, so the caller holds just
                // the returned bitmap and does not need to recycle src.
                if (!scaled.equals(src)) {
                    src.recycle();
                }
                return scaled;
            }

            // Each intermediate bitmap is recycled only if it is not the one being returned.
            Bitmap filtered = rotate(scaled, filter);

            if (!scaled.equals(src)) {
                src.recycle();
            }
            if (!filtered.equals(scaled)) {
                scaled.recycle();
            }

            return filtered;
        } catch (Throwable e) {
            // On a failure in this block, a rotation request returns null, while filter 0 falls
            // back to src.
            if (filter != 0) {
                return null;
            } else {
                return src;
            }
        }
    }

    /**
     * Resolves a Uri to a local File. Content Uris go through the MediaStore DATA column; anything
     * else is taken by its path. Returns null when the content row is missing or its DATA is null
     * or an http/https address.
     */
    public static final File getFileFromUri(Context context, Uri uri) {
        File file = null;
        if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor c = null;
            try {
                c = context.getContentResolver().query(
                        uri,
                        new String[]{MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATA},
                        null,
                        null,
                        null);
                if (c.moveToNext()) {
                    final String filePath = c.getString(1);
                    if (filePath != null && !filePath.startsWith("http://") && !filePath.startsWith("https://")) {
                        file = new File(filePath);
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        } else {
            // A non-content Uri, such as one with the file scheme, is taken by its path without
            // checking that the file exists.
            file = new File(uri.getPath());
        }

        return file;
    }

    /**
     * The pixel budget is the square of the pixel size for 133.33 dp, the same target scaleBitmap
     * uses, so thumbnails made either way come out at the same area.
     */
    public static final Bitmap decodeThumbnail(File file) {
        int reqPixel = (DisplayUtils.dpToPx((float) 133.33)
                * (DisplayUtils.dpToPx((float) 133.33)));
        return BitmapUtils.decodeFile(file, reqPixel);
    }

    /**
     * Takes a ready source file, or resolves one from a content Uri. A supplied bitmap is used as
     * the thumbnail; otherwise one is decoded from the source file.
     */
    public static final ImageInfo resolveAndSaveImage(Context context, String chatId, Long serverMessageId, Uri uri,
                                                      File imageFile, Bitmap bitmap)
            throws ImageResizeException, ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        // The FULL path is computed up front, so its argument checks throw before any query or
        // copy takes place.
        final File fullFile = getImageFileForType(chatId, serverMessageId, jp.quatenex.line.barato.ImageType.FULL);

        // set when the image had to be fetched into a local copy, which is deleted at the end
        boolean isContent = false;
        String path = null;
        if (imageFile == null
                && uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor c = null;
            try {
                c = context.getContentResolver().query(
                        uri,
                        new String[]{MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATA},
                        null,
                        null,
                        null);
                if (c.moveToNext()) {
                    c.getString(0);
                    path = c.getString(1);
                    // When DATA gives no local path, the Uri's content is copied to a temporary
                    // file through saveUriToFile, and isContent marks it for removal at the end.
                    if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
                        isContent = true;
                        path = saveUriToFile(true, uri);
                    }
                    // If the cursor has no row, imageFile stays null and the Uri's own path is
                    // used below instead.
                    imageFile = new File(path);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }

        final ImageInfo imageInfo;
        if (imageFile != null) {
            if (!resizeImageFile(imageFile, fullFile)) {
                Log.e("ImageFileManager", "Image resize fail");
                throw new ImageResizeException("Image resize fail");
            }

            if (bitmap == null) {
                bitmap = decodeThumbnail(imageFile);
            }

            saveImage(chatId, serverMessageId, bitmap, jp.quatenex.line.barato.ImageType.THUMBNAIL);

            imageInfo = createImageInfo(fullFile, bitmap);
        } else {
            // This branch handles a non-content Uri or an empty query; buildImageInfo reads the
            // Uri's path directly.
            imageInfo = buildImageInfo(chatId, serverMessageId, new File(uri.getPath()));
        }

        // The temporary copy is removed once both images have been written and the ImageInfo
        // built.
        if (isContent && path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }

        return imageInfo;
    }

    /**
     * Width and height come from BitmapUtils.calculateSize applied to the bitmap's dimensions. The
     * byte size is the full file's length cast to int, or 0 when there is no file.
     */
    public static ImageInfo createImageInfo(File fullFile, Bitmap bitmap) {
        Size size = BitmapUtils.calculateSize(bitmap.getWidth(), bitmap.getHeight());
        if (fullFile != null) {
            return new ImageInfo(size.getWidth(), size.getHeight(), (int) fullFile.length());
        } else {
            return new ImageInfo(size.getWidth(), size.getHeight(), 0);
        }
    }

    /**
     * The full image is bounded by the screen width and height from ScreenSizeUtils; the returned
     * boolean is BitmapUtils.resizeTo's result.
     */
    private static final boolean resizeImageFile(File src, File dst) {
        ScreenSize screenSize = ScreenSizeUtils.getScreenSize();
        return BitmapUtils.resizeTo(src, dst, screenSize.width, screenSize.height);
    }

    /**
     * Copies the file at the Uri's path, byte for byte and without resizing, into the group image
     * slot for imageType. A null uri does nothing. A missing source file is only logged, while a
     * copy failure throws ImageFileException.
     */
    public static final void saveGroupImage(final String mid, final Uri uri, final jp.quatenex.line.barato.ImageSize2 imageType)
            throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        if (uri == null) {
            return;
        }

        File imageFile = getGroupImageFile(mid, imageType);
        try {
            copyStream(new FileInputStream(new File(uri.getPath())), new FileOutputStream(imageFile));
        } catch (FileNotFoundException e) {
            Log.w("ImageFileManager", "failed save group image.", e);
        } catch (MovieException e) {
            throw new ImageFileException(e);
        }
    }

    /**
     * Deletes the image file, and its gallery entry when the gallery holds it under fileName (the
     * file's own name when null).
     */
    public static final void delete(Context context, File file, String fileName) throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }
        final Long id = findGalleryImageId(context, fileName != null ? fileName : file.getName());
        if (id != null) {
            deleteGalleryImage(context, id);
        }
        // The local file is removed after its gallery entry; a file that is already missing counts
        // as done.
        deleteFile(file);
    }

    /**
     * Returns true only when dir/fileName existed and was deleted. A missing dir is created first;
     * in that case the file can't be there, so the result is false.
     */
    public static final boolean removeFileFromDir(File dir, String fileName) throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        if (!dir.exists()) {
            FileUtils.createDir(dir, true);
        }

        File toRemove = new File(dir, fileName);
        if (!toRemove.exists() || !toRemove.delete()) {
            return false;
        }

        return true;
    }

    /**
     * Deletes every entry directly inside the chat directory, then the directory itself. It
     * returns false if any deletion failed but keeps going after a failure. A subdirectory that
     * still holds files can't be removed by File.delete and counts as a failure. A mid that
     * StringUtils.isNotEmpty rejects throws IllegalArgumentException.
     */
    public static final boolean deleteChatImages(String mid) throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        if (!StringUtils.isNotEmpty(mid)) {
            throw new IllegalArgumentException("chatId is empty.");
        }

        boolean success = true;

        File chatDir = ChatDirectoryUtils.getChatDirectory(mid);
        File[] files = chatDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Log.w("ImageFileManager", "failed delete file.(path=" + file.getAbsolutePath() + ")");
                    success = false;
                }
            }
        }

        // the directory is renamed before it is deleted
        File deleteFile = new File(chatDir.getAbsolutePath() + "delete");
        // A leftover from an earlier call is removed first so the rename has a free target. For
        // example, /s/chat/abc is renamed to /s/chat/abcdelete.
        if (deleteFile.exists()) {
            deleteFile.delete();
        }

        chatDir.renameTo(deleteFile);
        // If the rename failed, nothing is at the new path, so this delete returns false and the
        // method reports failure.
        if (!deleteFile.delete()) {
            Log.w("ImageFileManager", "failed delete directory.(path=" + chatDir.getAbsolutePath() + ")");
            success = false;
        }

        return success;
    }

    private static boolean deleteImageFile(String chatId, Long serverMessageId, jp.quatenex.line.barato.ImageType imageType)
            throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        // A missing file counts as deleted, because deleteFile returns true for it.
        return deleteFile(getImageFileForType(chatId, serverMessageId, imageType));
    }

    /**
     * Deletes the FULL, THUMBNAIL and transcoded-video files of one message, plus PRIVATE in
     * private chats. Returns true unless an existing file failed to delete. Every deletion is
     * attempted even after an earlier one fails; the ternaries only make a false result stick.
     */
    public static final boolean hasImageFiles(String chatId, Long serverMessageId) throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        boolean success = deleteImageFile(chatId, serverMessageId, jp.quatenex.line.barato.ImageType.FULL);
        success = !deleteImageFile(chatId, serverMessageId, jp.quatenex.line.barato.ImageType.THUMBNAIL) ? false : success;
        // getImageFileForType returns null for VIDEO_TRANSCODED, so its path comes from
        // getVideoTranscodedFile.
        success = !deleteFile(getVideoTranscodedFile(chatId, serverMessageId)) ? false : success;

        if (ChatUtils.isPrivateChat(chatId)) {
            success = !deleteImageFile(chatId, serverMessageId, jp.quatenex.line.barato.ImageType.PRIVATE) ? false : success;
        }

        return success;
    }

    private static boolean deleteGroupImage(String mid, jp.quatenex.line.barato.ImageSize2 imageType) throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        return deleteFile(getGroupImageFile(mid, imageType));
    }

    /**
     * Same pattern for a group's FULL, LARGE_THUMBNAIL and MIDDLE_THUMBNAIL files: each is
     * attempted, and any failure makes the result false.
     */
    public static final boolean hasGroupImages(String mid) throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        boolean success = deleteGroupImage(mid, jp.quatenex.line.barato.ImageSize2.FULL);
        success = !deleteGroupImage(mid, jp.quatenex.line.barato.ImageSize2.LARGE_THUMBNAIL) ? false : success;
        success = !deleteGroupImage(mid, jp.quatenex.line.barato.ImageSize2.MIDDLE_THUMBNAIL) ? false : success;
        return success;
    }

    /**
     * Deletes the whole app-specific tree under <external root>/Android/data/<package name>, not
     * just the images.
     */
    public static final void clearAppExternalData(Context context) throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        File root = new File(
                Environment.getExternalStorageDirectory(),
                "Android/data/" + context.getPackageName()
        );

        deleteRecursively(root);
    }

    public static final void clearCache() throws ImageFileException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new ImageFileException("not writable external storage.");
        }

        // getImageDirectory creates the image directory if it is absent just before it is deleted,
        // so the call has a real directory to remove.
        deleteRecursively(getImageDirectory());
    }

    /**
     * A null or missing file counts as success, so callers see false only when an existing file
     * could not be deleted.
     */
    private static final boolean deleteFile(File file) {
        if (file != null && file.exists()) {
            return file.delete();
        }
        return true;
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory. Anything that still can't be deleted is marked with deleteOnExit, so another
     * attempt is made when the runtime exits. When listFiles returns null, the directory itself is
     * still tried.
     */
    private static final void deleteRecursively(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }

        if (dir.isFile()) {
            if (dir.exists() && !dir.delete()) {
                dir.deleteOnExit();
            }
        } else {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            if (dir.exists() && !dir.delete()) {
                dir.deleteOnExit();
            }
        }
    }

    /**
     * Rewrites imageFile as a JPEG at quality 90 out of 100.
     */
    private static final void saveBitmapAsJpeg(File imageFile, Bitmap bitmap)
            throws ImageFileException {
        OutputStream out = null;
        try {
            if (imageFile.exists() && !imageFile.delete()) {
                throw new ImageFileException("failed delete file.(path=" + imageFile.getAbsolutePath());
            }
            // When createNewFile reports false, the method returns without writing and without an
            // error.
            if (!imageFile.createNewFile()) {
                return;
            }
            out = new FileOutputStream(imageFile);
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            // The compress result is checked after the stream is closed, so a failed compression
            // throws ImageFileException only once the file handle is released.
            if (!success) {
                throw new ImageFileException("failed compress bitmap.");
            }
        } catch (FileNotFoundException e) {
            Log.w(ImageFileManager.class.getSimpleName(), e);
            throw new ImageFileException(e);
        } catch (IOException e) {
            Log.w(ImageFileManager.class.getSimpleName(), e);
            throw new ImageFileException(e);
        } finally {
            // This second close matters when an exception skipped the close above; after a normal
            // run it repeats that close.
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * The id's decimal text is the whole file name, with no suffix. For example, 42 maps to 42
     * inside the image directory.
     */
    public static final File getImageFileById(long serverMessageId) {
        return getImageFileByName(String.valueOf(serverMessageId));
    }

    public static final File getImageFileByName(String fileName) {
        File imageDirectory = getImageDirectory();
        return new File(imageDirectory, fileName);
    }

    /**
     * Unlike getImageFileForName, invalid arguments throw IllegalArgumentException instead of
     * returning null. For example, chat "c1", id 42 and THUMBNAIL give c1's chat directory / "42"
     * followed by THUMBNAIL's suffix.
     */
    public static final File getImageFileForType(String chatId, Long serverMessageId, jp.quatenex.line.barato.ImageType imageType) {
        if (!StringUtils.isNotEmpty(chatId)
                || serverMessageId == null
                || imageType == null) {
            throw new IllegalArgumentException("chatId or serverMessageId or imageType is empty.");
        }

        File imageFile = null;
        switch (imageType) {
            case PRIVATE:
            case FULL:
            case THUMBNAIL:
                File parent = ChatDirectoryUtils.getChatDirectory(chatId);
                String fileName = (serverMessageId + imageType.getSuffix());
                imageFile = new File(parent, fileName);
                break;
            // Any other type, such as VIDEO_TRANSCODED, has no path here and returns null.
            default:
                return null;
        }

        return imageFile;
    }

    /** As getImageFileForType, once external storage is found writable; MovieException without it. */
    public static final File getImageFile(String chatId, Long serverMessageId, jp.quatenex.line.barato.ImageType imageType)
            throws MovieException {
        if (!StorageUtils.isExternalStorageWritable()) {
            throw new MovieException("not writable external storage.");
        }
        return getImageFileForType(chatId, serverMessageId, imageType);
    }

    /**
     * Returns null instead of throwing for an empty chatId, an empty fileName or a null imageType.
     * It also returns null for types other than PRIVATE, FULL and THUMBNAIL.
     */
    public static final File getImageFileForName(String chatId, String fileName, jp.quatenex.line.barato.ImageType imageType) {
        if (!StringUtils.isNotEmpty(chatId)
                || !StringUtils.isNotEmpty(fileName)
                || imageType == null) {
            return null;
        }

        File imageFile = null;
        switch (imageType) {
            case PRIVATE:
            case FULL:
            case THUMBNAIL:
                File parent = ChatDirectoryUtils.getChatDirectory(chatId);
                String name = (fileName + imageType.getSuffix());
                imageFile = new File(parent, name);
                break;
            default:
                return null;
        }

        return imageFile;
    }

    /**
     * Builds the name by string concatenation of the id and the VIDEO_TRANSCODED suffix, without
     * validating its arguments.
     */
    public static final File getVideoTranscodedFile(String chatId, Long serverMessageId) {
        final File parent = ChatDirectoryUtils.getChatDirectory(chatId);
        final String fileName = serverMessageId + jp.quatenex.line.barato.ImageType.VIDEO_TRANSCODED.getSuffix();
        return new File(parent, fileName);
    }

    /**
     * Builds only the path and creates the Pictures directory; the file itself is not created
     * here. For example, "photo" gives Pictures/photo.jpg, and null gives the current time in
     * milliseconds plus ".jpg".
     */
    public static final File createTempImageFile(String fileName) {
        if (fileName == null)
            fileName = String.valueOf(System.currentTimeMillis());

        File imageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        imageDirectory.mkdirs();
        return new File(imageDirectory, fileName + ".jpg");
    }

    /**
     * All group images share one "g" folder under the storage directory, created on demand, and
     * are named mid plus the size's suffix. An empty mid or a null size throws
     * IllegalArgumentException.
     */
    private static File getGroupImageFile(String mid, jp.quatenex.line.barato.ImageSize2 imageType) {
        if (!StringUtils.isNotEmpty(mid) || imageType == null) {
            throw new IllegalArgumentException("mid or imageType is empty.");
        }

        File imageFile = null;
        switch (imageType) {
            case FULL:
            case LARGE_THUMBNAIL:
            case MIDDLE_THUMBNAIL:
                File parent = new File(ChatDirectoryUtils.getStorageDirectory(true), "g");
                if (!parent.exists()) {
                    FileUtils.createDir(parent, true);
                }
                String fileName = (mid + imageType.getSuffix());
                imageFile = new File(parent, fileName);
                break;
            default:
                return null;
        }

        return imageFile;
    }

    /**
     * getImagePath and getImageFilePath both delegate to BaseFileManager.saveUriToFile and differ
     * only in the boolean they pass.
     */
    public static String getImagePath(Uri uri) {
        return BaseFileManager.saveUriToFile(true, uri);
    }

    public static String getImageFilePath(Uri uri) {
        return BaseFileManager.saveUriToFile(false, uri);
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown
        // unchanged. Callers write throw sneakyThrow(e) so the compiler sees that branch end.
        throw (T) thrown;
    }

    /** Where the chats' images are kept, created on first use. */
    private static File getImageDirectory() {
        // An existing directory is reused; otherwise it is created along with any missing parents.
        File dir = new File(ChatDirectoryUtils.getStorageDirectory(true), "image");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The bitmap turned by the degrees of its orientation; null when it can't be made. */
    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Catches Throwable, so an OutOfMemoryError while building the rotated copy also returns
        // null.
        try {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Throwable t) {
            return null;
        }
    }
}
